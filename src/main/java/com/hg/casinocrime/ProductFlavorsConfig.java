package com.hg.casinocrime;

import com.hg.framework.FrameworkWrapper;

/**
 * Set-up of this build's product flavour: the free flavour is the one whose package name says
 * so; it needs no interstitial or virtual-currency modules beyond the defaults.
 */
class ProductFlavorsConfig {

    void init() {
        ProductFlavorsManager.setGameData(ProductFlavorsManager.GAME_DATA_KEY_FREE_VERSION,
                String.valueOf(FrameworkWrapper.getPackageName().contains("free")));
    }

    void initInterstitials() {
    }

    void initVirtualCurrency() {
    }
}
