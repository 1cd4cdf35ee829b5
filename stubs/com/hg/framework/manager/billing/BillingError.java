// Stand-in for the billing framework's error type (no store is connected in this build).
package com.hg.framework.manager.billing;

public enum BillingError {
    /** No store answers: nothing can be bought. */
    BILLING_UNAVAILABLE
}
