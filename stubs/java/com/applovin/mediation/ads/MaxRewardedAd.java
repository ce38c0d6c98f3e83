// Stand-in for com.applovin.mediation.ads.MaxRewardedAd (AppLovin SDK 12): one instance per ad
// unit; a load succeeds on the main thread's next turn; showAd reports displayed, then the reward
// (1 "reward") to a MaxRewardedAdListener, then hidden.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.TestMaxAd;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends TestMaxAd.FullScreen {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }
}
