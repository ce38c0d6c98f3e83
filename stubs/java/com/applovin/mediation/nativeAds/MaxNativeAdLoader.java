// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader (AppLovin SDK 12): a load
// succeeds on the main thread's next turn with the test network's ad (title "Ad"), handed back
// with the view it was given; destroy stops further callbacks.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.TestMaxAd;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoaded(view, new TestMaxAd(adUnitId, MaxNativeAd.testAd()));
        });
    }

    public void destroy(MaxAd nativeAd) {
    }

    public void destroy() {
        listener = null;
    }
}
