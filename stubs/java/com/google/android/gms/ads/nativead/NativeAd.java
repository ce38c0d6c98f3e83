// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads): the test network's
// native ad, whose headline is "Ad"; it has no body, call to action, advertiser or icon.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.OnPaidEventListener;

public class NativeAd {
    private final String headline;
    private OnPaidEventListener onPaidEventListener;

    private NativeAd(String headline) {
        this.headline = headline;
    }

    /** For the stand-in's AdLoader: the test network's ad. */
    public static NativeAd testAd() {
        return new NativeAd("Ad");
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
