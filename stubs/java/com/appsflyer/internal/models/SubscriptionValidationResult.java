// Stand-in for com.appsflyer.internal.models.SubscriptionValidationResult (AppsFlyer purchase
// connector 2.x): one validated subscription.
package com.appsflyer.internal.models;

public final class SubscriptionValidationResult {
    private final Boolean success;
    /**
     * This is typed Object in this stub, where the connector uses its own subscription model type.
     */
    private final Object subscriptionPurchase;
    private final Object failureData;

    public SubscriptionValidationResult(Boolean success, Object subscriptionPurchase, Object failureData) {
        this.success = success;
        this.subscriptionPurchase = subscriptionPurchase;
        this.failureData = failureData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Object getSubscriptionPurchase() {
        return subscriptionPurchase;
    }

    public Object getFailureData() {
        return failureData;
    }
}
