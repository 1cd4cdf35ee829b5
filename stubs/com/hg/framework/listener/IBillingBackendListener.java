// Stand-in for the billing framework's backend listener (no store is connected in this build).
package com.hg.framework.listener;

import com.hg.framework.manager.billing.BillingError;

public interface IBillingBackendListener {
    void onRequestPurchaseFailure(String providerId, String productId, BillingError billingError);

    void onRequestPurchaseSuccess(String providerId, String productId, int versionCode);

    void onTransactionRestored(String providerId, String itemIdentifier, int versionCode);

    void onCreateNativeItemInformation(String providerId, String itemIdentifier, String nativeItemIdentifier,
                                       String itemSKU);

    void onReceivedItemInformation(String infos);

    void onInAppPurchaseSupported(String providerId, boolean isInAppPurchaseSupported);
}
