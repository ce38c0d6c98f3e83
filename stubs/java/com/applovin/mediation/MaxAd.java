// Stand-in for com.applovin.mediation.MaxAd (AppLovin SDK 12): the ad a MAX callback reports.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    double getRevenue();

    MaxNativeAd getNativeAd();
}
