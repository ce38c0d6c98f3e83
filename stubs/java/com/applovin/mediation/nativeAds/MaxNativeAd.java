// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAd (AppLovin SDK 12): the test network's
// native ad, whose title is "Ad"; it has no body, advertiser, icon, media, options or call to action.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

public class MaxNativeAd {
    private final String title;

    private MaxNativeAd(String title) {
        this.title = title;
    }

    /** For the stand-in's MaxNativeAdLoader: the test network's ad. */
    public static MaxNativeAd testAd() {
        return new MaxNativeAd("Ad");
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public MaxNativeAdImage getIcon() {
        return null;
    }

    public View getMediaView() {
        return null;
    }

    public View getOptionsView() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public static class MaxNativeAdImage {
        private final Drawable drawable;
        private final Uri uri;

        public MaxNativeAdImage(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
