// Stand-in for the legacy AdMob SDK's SimpleAdListener (base of AdListener, which nothing creates).
package com.admob.android.ads;

public class SimpleAdListener {
}
