// Stand-in for com.google.android.gms.ads.ResponseInfo (play-services-ads): which adapter served an ad.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String mediationAdapterClassName;

    ResponseInfo(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    /** The stand-in answers every request itself, as the AdMob network would. */
    static ResponseInfo admob() {
        return new ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter");
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
