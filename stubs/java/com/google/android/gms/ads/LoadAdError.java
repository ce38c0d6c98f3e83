// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads).
package com.google.android.gms.ads;

/**
 * Unlike the SDK's LoadAdError, this stub carries no ResponseInfo.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
