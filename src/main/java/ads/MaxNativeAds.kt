/*
 * Loads an AppLovin MAX native ad into a view inflated from a caller-given layout and places it in
 * a FrameLayout. loadAds inflates the layout, binds its fixed view ids and asks a
 * MaxNativeAdLoader to render into that view. The loader's listener logs timing and errors to
 * Firebase Analytics, fills the returned view through bindNativeAd and removes the shimmer
 * placeholder. showAds records the target layout, and on the next UI frame attachAdView moves the
 * ad view into it, keeping it hidden behind the shimmer while a load is still running. destroyAds
 * releases the loaded ad and the loader, and paid impressions go to AdValueLogger.
 */
package ads

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.ads.pro.application.AppOpenAdsManager
import com.google.ads.pro.base.NativeAds
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.brinedor.proxads.R
import revenue.AdValueLogger
import text.TextFormatter

class MaxNativeAds : NativeAds<MaxNativeAdView> {

    private var tag: String
    private var layoutId: Int
    /**
     * When true, each load result logs a "<tag>_request" event with the elapsed milliseconds and
     * whether the ad loaded.
     */
    private var logTiming: Boolean = false
    /**
     * Set by showAds and cleared by attachAdView, so repeated showAds calls made before the posted
     * attach runs are ignored.
     */
    private var showing = false
    /**
     * The loader and the last loaded ad are kept so destroyAds can release the ad through the
     * loader that produced it.
     */
    private var nativeAdLoader: MaxNativeAdLoader? = null
    private var loadedAd: MaxAd? = null

    /**
     * Same as the main constructor with logTiming set to false.
     */
    constructor(
        activity: Activity,
        container: FrameLayout?,
        layoutId: Int,
        adsId: String,
        tagAds: String
    ) : this(activity, container, layoutId, adsId, false, tagAds)

    constructor(
        activity: Activity,
        container: FrameLayout?,
        @LayoutRes layoutId: Int,
        adsId: String,
        logTiming: Boolean,
        tagAds: String
    ) : super(activity, container, layoutId, adsId) {
        this.layoutId = layoutId
        this.logTiming = logTiming
        tag = tagAds
    }

    override fun destroyAds() {
        super.destroyAds()
        StringBuilder().append(tag).append(" destroyAds: ")
        // Callbacks are cleared and the view is dropped so a destroyed instance no longer reports
        // or shows anything; the loaded ad and its loader are released with it.
        clearAllAdsCallback()
        ads = null
        loadedAd?.let { nativeAdLoader?.destroy(it) }
        nativeAdLoader?.destroy()
        loadedAd = null
        nativeAdLoader = null
    }

    override fun loadAds() {
        super.loadAds()
        // The container supplies layout params but the view is not attached to it; the MAX view
        // wraps the inflated view instead.
        val adView =
            LayoutInflater.from(activity).inflate(layoutId, container, false)
        // The layout passed in is expected to carry these R.id views, which name the slots MAX
        // fills with ad content.
        val viewBinder = MaxNativeAdViewBinder.Builder(adView).apply {
            setTitleTextViewId(R.id.ad_headline)
            setBodyTextViewId(R.id.ad_body)
            setAdvertiserTextViewId(R.id.ad_advertiser)
            setIconImageViewId(R.id.ad_app_icon)
            setMediaContentViewGroupId(R.id.ad_media)
            setOptionsContentViewGroupId(R.id.ad_options_view)
            setCallToActionButtonId(R.id.ad_call_to_action)
        }.build()
        // ads is set before the request, so loadAd has a view to render into and attachAdView has
        // something to place while the load runs.
        ads = MaxNativeAdView(viewBinder, activity)
        val nativeAdLoader = MaxNativeAdLoader(adsId, activity)
        this.nativeAdLoader = nativeAdLoader
        nativeAdLoader.setRevenueListener {
            onRevenuePaid(it)
        }
        nativeAdLoader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(maxNativeAdView: MaxNativeAdView?, maxAd: MaxAd) {
                if (logTiming) {
                    val bundle = Bundle()
                    bundle.putBoolean("isLoaded", true)
                    // timeStartLoadAds is set just before loadAd below, so this is the
                    // request-to-callback time in milliseconds.
                    bundle.putLong("time", System.currentTimeMillis() - timeStartLoadAds)
                    Firebase.analytics.logEvent(tag + "_request", bundle)
                }
                StringBuilder().append(tag).append(" onNativeAdLoaded ").append(maxAd.networkName)
                loadedAd = maxAd
                onLoadSuccess()
                // The view returned by the loader is filled by hand and then replaces the one
                // created in loadAds.
                bindNativeAd(maxAd.nativeAd, maxNativeAdView)
                ads = maxNativeAdView
                ads?.visibility = View.VISIBLE
                try {
                    // Once content is present, the shimmer placeholder is dropped from whichever
                    // layout is the current container.
                    container?.removeView(shimmer)
                } catch (e: Exception) {
                    return
                }
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                if (logTiming) {
                    val bundle = Bundle()
                    bundle.putBoolean("isLoaded", false)
                    bundle.putLong("time", System.currentTimeMillis() - timeStartLoadAds)
                    Firebase.analytics.logEvent(tag + "_request", bundle)
                }
                val bundle = Bundle()
                bundle.putString("error_ads", tag)
                bundle.putString("error_id_ads", adsId)
                bundle.putString("error_event", "onNativeAdLoadFailed")
                bundle.putInt("error_code", error.code)
                if (error.message.length < 100) {
                    bundle.putString("error_message", error.message)
                } else {
                    bundle.putString("error_message", error.message.substring(0, 100))
                }
                Firebase.analytics.logEvent("DEV_ads_error", bundle)
                StringBuilder().append(tag).append(" onNativeAdLoadFailed: ").append(error.message)
                // Failures are not retried here; onLoadFailed is reported once per request.
                onLoadFailed(error.message)
            }

            override fun onNativeAdClicked(maxAd: MaxAd) {
                StringBuilder().append(tag).append(" onNativeAdClicked")
                // Each click also calls AppOpenAdsManager.skipNextResumeAd.
                AppOpenAdsManager.skipNextResumeAd()
            }

            override fun onNativeAdExpired(maxAd: MaxAd) {
                StringBuilder().append(tag).append(" onNativeAdExpired")
            }
        })
        StringBuilder().append(tag).append(" loadAds")
        timeStartLoadAds = System.currentTimeMillis()
        // The loader renders into the view held in ads, and turnOffAutoReload follows once the
        // request is issued.
        nativeAdLoader.loadAd(ads)
        turnOffAutoReload()

    }


    private fun onRevenuePaid(impressionData: MaxAd) {
        StringBuilder().append(tag).append(" onPaidEvent")
        AdValueLogger.logAdValue(activity, impressionData)
    }

    /**
     * Each slot is filled in its own try block, so a missing view or field skips only that slot
     * and the rest are still bound. A null field hides its slot with INVISIBLE, which keeps its
     * space in the layout. A null argument makes the !! check throw inside every block, leaving
     * all slots unchanged.
     */
    fun bindNativeAd(nativeAd: MaxNativeAd?, nativeAdView: MaxNativeAdView?) {
        try {
            nativeAdView!!.titleTextView.text = nativeAd!!.title
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (nativeAd!!.body == null) {
                nativeAdView!!.bodyTextView.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.bodyTextView.visibility = View.VISIBLE
                nativeAdView.bodyTextView.text = nativeAd.body
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (nativeAd!!.advertiser == null) {
                nativeAdView!!.advertiserTextView.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.advertiserTextView.visibility = View.VISIBLE
                nativeAdView.advertiserTextView.text = nativeAd.advertiser
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (nativeAd!!.icon == null) {
                nativeAdView!!.iconImageView.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.iconImageView.visibility = View.VISIBLE
                nativeAdView.iconImageView.setImageURI(nativeAd.icon!!.uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (nativeAd!!.mediaView == null) {
                nativeAdView!!.mediaContentViewGroup.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.mediaContentViewGroup.visibility = View.VISIBLE
                // Children are cleared first so a view bound again does not stack the new media on
                // the old.
                nativeAdView.mediaContentViewGroup.removeAllViews()
                nativeAdView.mediaContentViewGroup.addView(nativeAd.mediaView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (nativeAd!!.optionsView == null) {
                nativeAdView!!.optionsContentViewGroup.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.optionsContentViewGroup.visibility = View.VISIBLE
                nativeAdView.optionsContentViewGroup.removeAllViews()
                nativeAdView.optionsContentViewGroup.addView(nativeAd.optionsView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (nativeAd!!.callToAction == null) {
                nativeAdView!!.callToActionButton.visibility = View.INVISIBLE
            } else {
                nativeAdView!!.callToActionButton.visibility = View.VISIBLE
                // Only the text before the first comma goes to TextFormatter.format. For
                // "Install,Now", only "Install" is passed.
                nativeAdView.callToActionButton.text = TextFormatter.format(
                    nativeAd.callToAction!!.split(",")
                        .toTypedArray()[0])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Runs in the frame posted by showAds. While a load is running, the shimmer is enabled and the
     * ad view stays invisible; otherwise the view is shown. The view is first detached from any
     * previous parent, since Android refuses to add a view that already has one. With no view yet,
     * nothing is added, but showing is still reset.
     */
    fun attachAdView(frameLayout: FrameLayout) {
        if (ads != null) {
            if (isLoading())
             {
                 enableShimmer()
                 ads?.visibility = View.INVISIBLE
             }
            else {
                 ads?.visibility = View.VISIBLE
             }
            (ads?.parent as ViewGroup?)?.removeView(ads)
            frameLayout.addView(ads)
        }
        showing = false
    }

    override fun showAds(layout: FrameLayout?) {
        super.showAds(layout)
        if (showing) return
        showing = true
        // A null layout clears the flag again so a later call with a real layout can go ahead.
        if (layout == null) {
            showing = false
            return
        }
        // The old content is cleared and container is switched to this layout, so the shimmer
        // removal after a load targets it.
        layout.removeAllViews()
        container = layout
        // Attaching is deferred to the layout's message queue, and attachAdView clears showing
        // when it runs.
        layout.post { attachAdView(layout) }
    }
}
