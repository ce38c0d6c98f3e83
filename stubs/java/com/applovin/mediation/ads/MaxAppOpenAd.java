// Stand-in for com.applovin.mediation.ads.MaxAppOpenAd (AppLovin SDK 12): a load succeeds on the
// main thread's next turn; showAd reports displayed, then hidden.
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.TestMaxAd;

public class MaxAppOpenAd extends TestMaxAd.FullScreen {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId);
    }
}
