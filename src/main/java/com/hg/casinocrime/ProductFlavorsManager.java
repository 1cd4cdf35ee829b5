/*
 * Holds the game's product-flavor settings: module name constants, game data keys, and a shared
 * map of game data whose entries drive the free, billing and offline checks. The init methods all
 * go through init, which creates a single ProductFlavorsConfig and runs its setup once. After
 * that, each method hands off to that config for interstitials or virtual currency. Values are
 * stored with setGameData and read back through FrameworkWrapper.getBooleanProperty, which is
 * passed the key, this map and a fallback value.
 */
package com.hg.casinocrime;

import com.hg.framework.FrameworkWrapper;
import com.hg.framework.manager.InterstitialManager;

import java.util.HashMap;

public class ProductFlavorsManager {

	// Modules for product flavors
	public static final String BILLING_MODULE = "MyBilling";
	
	public static final String ADS_MODULE = "MyAds";
	
	public static final String ANALYTICS_MODULE = "MyAnalytics";
	
	public static final String LICENSING_MODULE = "GoogleLicensing";
	
	public static final String INTERSTITIAL_MODULE_CHARTBOOST = "ChartboostInterstitials";
	public static final String INTERSTITIAL_MODULE_ADCOLONY = "AdColonyInterstitials";
	public static final String INTERSTITIAL_MODULE_ADMOB = "AdmobInterstitials";
	public static final String INTERSTITIAL_MODULE_DEFAULT = "DefaultInterstitials";
	
	public static final String VIRTUALCURRENCY_MODULE_FYBER = "FyberVirtualCurrency";
	public static final String VIRTUALCURRENCY_MODULE_IRONSOURCE = "IronSourceVirtualCurrency";
	
	// Modules
	public static final String MOREGAMES_MODULE = "MyMoreGames";
	
	// Dialogs
	public static final String DIALOG_MODULE_RATEME = "MyRateMe";
	public static final String DIALOG_MODULE_INFO = "MyInfoDialog";
	public static final String DIALOG_MODULE_PURCHASE = "MyPurchaseDialog";
	public static final String DIALOG_MODULE_FACEBOOK_LIKE = "MyFacebookLikeDialog";
	public static final String DIALOG_MODULE_DEFAULT = "DefaultDialog";
	
	// GameData keys
	public static final String GAME_DATA_KEY_FREE_VERSION = "free.version";
	public static final String GAME_DATA_KEY_OFFLINE_VERSION = "offline.version";
	public static final String GAME_DATA_KEY_USE_BILLING_BACKEND = "use.billing.backend";
	public static final String GAME_DATA_KEY_DISABLE_MENU_GLITTER = "disable.menu.glitter";
	public static final String GAME_DATA_KEY_USE_RATE_ME = "use.rate.me";
	public static final String GAME_DATA_KEY_USE_VIRTUAL_CURRENCY = "use.virtual.currency";
	public static final String GAME_DATA_KEY_USE_ONLINE_CONFIG_PLIST = "use.online.config.plist";
	
	/**
	 * Shared by every caller. setGameData writes it, the is* checks read it, and getGameData
	 * exposes the same instance.
	 */
	private static HashMap<String, String> gameData = new HashMap<String, String>();
	/**
	 * Stays null until init runs; the other init methods rely on init to fill it before they use
	 * it.
	 */
	static ProductFlavorsConfig productFlavorsConfigInstance;
	
	public static void init() {
		// Makes repeated calls a no-op, so initInterstitials and initVirtualCurrency can each call
		// init without setting up the config twice.
		if (productFlavorsConfigInstance != null) {
			return;
		}
		productFlavorsConfigInstance = new ProductFlavorsConfig();
		productFlavorsConfigInstance.init();
	}
	
	/**
	 * The config's interstitials are set up first, and the default interstitial module is
	 * registered afterwards as the fallback.
	 */
	public static void initInterstitials() {
		init();
		productFlavorsConfigInstance.initInterstitials();
		// Interstitial fallback initialization
		InterstitialManager.init(ProductFlavorsManager.INTERSTITIAL_MODULE_DEFAULT);
	}
	
	public static void initVirtualCurrency() {
		init();
		productFlavorsConfigInstance.initVirtualCurrency();
	}
	
	/**
	 * Sets the specific game data.
	 *
	 * @param key the data key
	 * @param value the data value
	 */
	public static void setGameData(String key, String value) {
		// A second put with the same key replaces the earlier value, so the latest setting wins.
		gameData.put(key, value);
	}

	/**
	 * Gets the specific game data.
	 *
	 * @return the game data
	 */
	public static HashMap<String, String> getGameData() {
		// Returns the field itself rather than a copy, so a caller that changes this map also
		// changes what the is* checks see.
		return gameData;
	}

	/**
	 * Check if the current game version is a free one.
	 * @return true in case of a free game version, false otherwise
	 */
	public static boolean isFreeVersion() {
		return FrameworkWrapper.getBooleanProperty(GAME_DATA_KEY_FREE_VERSION, gameData, false);
	}
	
	public static boolean isBillingEnabled() {
		// Unlike the other two checks, the fallback here is true, so billing counts as enabled
		// unless the key is set otherwise.
		return FrameworkWrapper.getBooleanProperty(GAME_DATA_KEY_USE_BILLING_BACKEND, gameData, true);
	}
	
	public static boolean isOfflineVersion() {
		return FrameworkWrapper.getBooleanProperty(GAME_DATA_KEY_OFFLINE_VERSION, gameData, false);
	}
	
}
