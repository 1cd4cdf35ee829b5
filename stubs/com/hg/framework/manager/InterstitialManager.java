// Stand-in for the ad framework's InterstitialManager: no interstitial ads are shown.
package com.hg.framework.manager;

public class InterstitialManager {

    public static void init(String moduleId) {
    }
}
