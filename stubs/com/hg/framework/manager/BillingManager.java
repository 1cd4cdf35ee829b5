// Stand-in for the billing framework's BillingManager. No store is connected: it answers unpaid,
// so every purchase fails and nothing is restored. Answers arrive on the UI thread.
package com.hg.framework.manager;

import android.os.Handler;
import android.os.Looper;

import com.hg.framework.listener.IBillingBackendListener;
import com.hg.framework.manager.billing.BillingError;

import java.util.ArrayList;
import java.util.List;

public class BillingManager {

    private static final List<IBillingBackendListener> listeners = new ArrayList<IBillingBackendListener>();

    public static void init(String moduleId) {
    }

    public static void registerBackendListener(IBillingBackendListener listener) {
        listeners.add(listener);
    }

    public static void unregisterBackendListener(IBillingBackendListener listener) {
        listeners.remove(listener);
    }

    public static void requestInAppPurchaseSupported(final String moduleId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (IBillingBackendListener listener : new ArrayList<IBillingBackendListener>(listeners)) {
                    listener.onInAppPurchaseSupported(moduleId, false);
                }
            }
        });
    }

    public static void requestPurchase(final String moduleId, final String productId) {
        post(new Runnable() {
            @Override
            public void run() {
                for (IBillingBackendListener listener : new ArrayList<IBillingBackendListener>(listeners)) {
                    listener.onRequestPurchaseFailure(moduleId, productId, BillingError.BILLING_UNAVAILABLE);
                }
            }
        });
    }

    /** Nothing was ever bought, so nothing is restored. */
    public static void requestRestorePurchases(String moduleId) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
