/*
 * Tracks which in-app products the user owns, using the framework BillingManager under the
 * provider id "MyBilling". init registers a BillingListener and asks whether purchases are
 * supported. The reply stores that flag and requests a restore, and every restored or newly bought
 * item then passes through handlePurchaseSuccess. That method records the remove-ads product in
 * the static ownedItems set and notifies HG. isItemPurchased only reads the set, so it returns
 * false until a restore or a purchase has been delivered. onDestroy unregisters the listener.
 */
package com.hg.casinocrime.util;

import android.widget.Toast;

import com.hg.casinocrime.HG;
import com.hg.casinocrime.R;
import com.hg.framework.FrameworkWrapper;
import com.hg.framework.listener.IBillingBackendListener;
import com.hg.framework.manager.BillingManager;
import com.hg.framework.manager.billing.BillingError;

import java.util.HashSet;
import java.util.Set;

/**
 * This is the Android version of our in-app billing.
 * 
 */
public class InAppBilling
{
	/** Check if in-app billing is supported */
	private static boolean isBillingSupported = false;

	/** Map with all the owned items (product ids) */
	private static Set<String> ownedItems = new HashSet<String>();
	
	public static final String INAPP_PURCHASE_REMOVE_ADS = "com.hg.casinocrime.remove_ads";
	
	private static InAppBilling instance = null;
	private static IBillingBackendListener billingBackendListener;

	private InAppBilling()
	{
	}
	
	/**
	 * Creates the shared instance on the first call; all billing state lives in static fields, so
	 * every caller sees the same set.
	 */
	public static InAppBilling getInstance()
	{
		if(instance == null)
			instance = new InAppBilling();
		return instance;
	}
	
	/**
	 * Check if the user has an owned item.
	 * @param productId
	 * the product id
	 * @return boolean indicating if the user has the item
	 */
	public boolean isItemPurchased(String productId)
	{
		if (ownedItems.contains(productId))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Only starts the purchase; the result arrives later through
	 * BillingListener.onRequestPurchaseSuccess.
	 */
	public void requestPurchase(String productId, String developerPayload)
	{
		BillingManager.requestPurchase("MyBilling", productId);
	}

	public static boolean isBillingSupported()
	{
		return isBillingSupported;
	}
	
	public void init()
	{
		BillingManager.init("MyBilling");

		/* Register a IBillinBackendListener */
		billingBackendListener = new BillingListener();
		BillingManager.registerBackendListener(billingBackendListener);

		/* 
		 * The answer arrives in the listener's onInAppPurchaseSupported,
		 * which then requests the restore of earlier purchases.
		 */
		BillingManager.requestInAppPurchaseSupported("MyBilling");
	}

	private void handlePurchaseSuccess(String itemId, boolean userpurchase)
	{
		// Product ids other than INAPP_PURCHASE_REMOVE_ADS are ignored: they are not added to
		// ownedItems and HG is not notified.
		if(itemId.equals(INAPP_PURCHASE_REMOVE_ADS))
		{
			ownedItems.add(itemId);
			// The thank-you toast appears for a fresh purchase (called with false from
			// onRequestPurchaseSuccess) but not for a restored transaction (called with true).
			if(!userpurchase)
			{
				Toast.makeText(FrameworkWrapper.getActivity(), 
						FrameworkWrapper.getActivity().getResources().getString(R.string.T_INAPP_THANKS), Toast.LENGTH_LONG).show();
			}
			HG.onPurchaseStateChanged(itemId);
		}
	}
	
	public void onDestroy()
	{
		// Setting the field to null makes a second onDestroy call do nothing.
		if(billingBackendListener != null)
		{
			BillingManager.unregisterBackendListener(billingBackendListener);
			billingBackendListener = null;
		}
	}

	/**
	 * An inner (non-static) class, so its callbacks can reach handlePurchaseSuccess on the
	 * enclosing InAppBilling.
	 */
	private class BillingListener implements IBillingBackendListener
	{
		@Override
		public void onRequestPurchaseFailure(String providerId, String productId, BillingError billingError)
		{
		}

		@Override
		public void onRequestPurchaseSuccess(String providerId, String productId, int versionCode)
		{
			InAppBilling.this.handlePurchaseSuccess(productId, false);
		}

		@Override
		public void onTransactionRestored(String providerId, String itemIdentifier, int versionCode)
		{
			InAppBilling.this.handlePurchaseSuccess(itemIdentifier, true);
		}

		@Override
		public void onCreateNativeItemInformation(String providerId, String itemIdentifier,
				String nativeItemIdentifier, String itemSKU)
		{
		}

		@Override
		public void onReceivedItemInformation(String infos)
		{
		}

		@Override
		public void onInAppPurchaseSupported(String providerId, boolean isInAppPurchaseSupported)
		{
			isBillingSupported = isInAppPurchaseSupported;
			// The restore is requested whether or not billing was reported as supported.
			BillingManager.requestRestorePurchases("MyBilling");
		}
	}
}
