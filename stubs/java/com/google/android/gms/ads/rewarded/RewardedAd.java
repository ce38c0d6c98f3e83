// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (play-services-ads): a load succeeds
// on the main thread's next turn; show reports shown, then the reward (1 "reward"), then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        postLoaded(() -> callback.onAdLoaded(new RewardedAd(adUnitId)));
    }

    /**
     * Every show here grants the fixed reward, while the SDK calls the listener only once the user
     * has earned it.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showThen(() -> {
            if (listener != null) listener.onUserEarnedReward(REWARD);
        });
    }
}
