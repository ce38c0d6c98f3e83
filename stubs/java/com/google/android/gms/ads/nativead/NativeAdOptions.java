// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (play-services-ads): the options
// object the app passes along; the stand-in reads none of them.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
