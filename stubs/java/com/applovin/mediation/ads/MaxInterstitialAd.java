// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (AppLovin SDK 12): a load succeeds on
// the main thread's next turn; showAd reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.TestMaxAd;

public class MaxInterstitialAd extends TestMaxAd.FullScreen {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
