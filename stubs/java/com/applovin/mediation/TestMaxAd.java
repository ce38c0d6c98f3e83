// Part of the AppLovin SDK stand-in (no class of the SDK): the ad the test network serves, and
// the full-screen behaviour the interstitial, rewarded and app-open stand-ins share. A load
// succeeds on the main thread's next turn; a show reports displayed, then the reward for a
// rewarded ad, then hidden, each on a later turn; an ad shows once per load.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public class TestMaxAd implements MaxAd {
    private final String adUnitId;
    private final MaxNativeAd nativeAd;

    public TestMaxAd(String adUnitId, MaxNativeAd nativeAd) {
        this.adUnitId = adUnitId;
        this.nativeAd = nativeAd;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public MaxNativeAd getNativeAd() {
        return nativeAd;
    }

    /** The full-screen part shared by MaxInterstitialAd, MaxRewardedAd and MaxAppOpenAd. */
    public abstract static class FullScreen {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String adUnitId;
        private MaxAdListener listener;
        private TestMaxAd loaded;

        protected FullScreen(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setListener(MaxAdListener listener) {
            this.listener = listener;
        }

        public void setRevenueListener(MaxAdRevenueListener listener) {
        }

        public boolean isReady() {
            return loaded != null;
        }

        public void loadAd() {
            handler.post(() -> {
                loaded = new TestMaxAd(adUnitId, null);
                if (listener != null) listener.onAdLoaded(loaded);
            });
        }

        public void showAd() {
            final TestMaxAd ad = loaded;
            if (ad == null) {
                handler.post(() -> {
                    if (listener != null) listener.onAdDisplayFailed(null, new Error(-24, "Ad not ready"));
                });
                return;
            }
            loaded = null;
            handler.post(() -> {
                if (listener != null) listener.onAdDisplayed(ad);
            });
            handler.post(() -> {
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onUserRewarded(ad, REWARD);
                }
            });
            handler.post(() -> {
                if (listener != null) listener.onAdHidden(ad);
            });
        }

        public void destroy() {
            handler.removeCallbacksAndMessages(null);
            loaded = null;
        }
    }

    private static final MaxReward REWARD = new MaxReward() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getLabel() {
            return "reward";
        }
    };

    static final class Error implements MaxError {
        private final int code;
        private final String message;

        Error(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
