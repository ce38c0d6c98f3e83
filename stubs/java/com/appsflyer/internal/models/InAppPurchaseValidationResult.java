// Stand-in for com.appsflyer.internal.models.InAppPurchaseValidationResult (AppsFlyer purchase
// connector 2.x): one validated in-app purchase.
package com.appsflyer.internal.models;

public final class InAppPurchaseValidationResult {
    private final Boolean success;
    /**
     * This is typed Object in this stub, where the connector uses its own purchase model type.
     */
    private final Object productPurchase;
    private final Object failureData;

    public InAppPurchaseValidationResult(Boolean success, Object productPurchase, Object failureData) {
        this.success = success;
        this.productPurchase = productPurchase;
        this.failureData = failureData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Object getProductPurchase() {
        return productPurchase;
    }

    public Object getFailureData() {
        return failureData;
    }
}
