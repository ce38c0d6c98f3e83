package com.google.ads.pro.application

import ads.MaxAppOpenAds
import ads.admob.AdTagBuilder
import ads.manager.AdsManager
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AppOpenAdsImpl
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.callback.ShowAdsCallback
import premium.PremiumManager

/**
 * Shows an app-open ad when the app comes back to the foreground. The ad is loaded on the first
 * return and shown on the next ones, then reloaded. Nothing is shown while [disable] is set, without
 * an ad id, for premium users, on the screens registered with [addDisabledShowActivityByClass],
 * while another full-screen ad is showing, or right after the user clicked an ad.
 */
class AppOpenAdsManager private constructor() : Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /** True while app-open ads are switched off. */
    var disable = false

    private var appOpenId: String? = null
    private var initialized = false
    private var currentActivity: Activity? = null
    private var ads: InterstitialAds<*>? = null
    private val disabledActivities = mutableSetOf<Class<*>>()

    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setAppOpenId(id: String?) {
        appOpenId = id
    }

    fun disable() {
        disable = true
    }

    fun addDisabledShowActivityByClass(cls: Class<*>) {
        disabledActivities.add(cls)
    }

    fun removeDisabledShowActivityByClass(cls: Class<*>) {
        disabledActivities.remove(cls)
    }

    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity ?: return
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        val id = appOpenId
        if (disable || id.isNullOrEmpty() || isFullScreenAdShowing || PremiumManager.isPremium() ||
            activity.javaClass in disabledActivities
        ) return
        val current = ads
        if (current != null && current.isAvailable() && !current.isShowing()) {
            current.setCurrentActivity(activity)
            current.show(ShowAdsCallback())
        } else if (current == null || !current.isLoading()) {
            val newAds = if (AdsManager.getAdsType() == "max") {
                MaxAppOpenAds(activity, id, 0, AdTagBuilder.build("Max", "AppOpen"))
            } else {
                AppOpenAdsImpl(activity, id, 0, AdTagBuilder.build("Admob", "AppOpen"))
            }
            newAds.turnOnAutoReload()
            ads = newAds
            newAds.load()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    companion object {
        val instance: AppOpenAdsManager by lazy { AppOpenAdsManager() }

        /** A full-screen ad (interstitial, rewarded or app-open) is on screen. */
        @JvmStatic
        var isFullScreenAdShowing = false

        private var skipNextResume = false

        /** After an ad click the user leaves for the advertiser; their return shows no app-open ad. */
        @JvmStatic
        fun skipNextResumeAd() {
            skipNextResume = true
        }
    }
}
