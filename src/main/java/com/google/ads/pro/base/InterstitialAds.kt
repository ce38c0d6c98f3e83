/*
 * Base for interstitial ad wrappers. It exposes a load status as LiveData and shows a spinner
 * dialog from the moment the ad is shown until it closes.
 */
package com.google.ads.pro.base

import android.app.Activity
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import ads.utils.ActivityUtils
import progress.SpinnerDialog
import core.BaseAds

@Keep
abstract class InterstitialAds<T>(activity: Activity, adsId: String) : BaseAds<T>(activity, adsId) {

    /**
     * Starts at NONE and is returned as MutableLiveData, so callers can also set it.
     */
    private val readyStatus = MutableLiveData(Status.NONE)

    fun isReadyShowAds(): MutableLiveData<Status> = readyStatus

    private var hud: SpinnerDialog? = null

    @Keep
    enum class Status {
        NONE,
        LOADING,
        LOADED,
        ERROR
    }

    override fun onShowSuccess() {
        super.onShowSuccess()
        // The dialog is created only for a live activity; any previous hud is overwritten without
        // being dismissed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            hud = ActivityUtils.createHud(activity, false)
            if (hud != null) {
                hud?.show()
            }
        }
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // The dialog is dismissed unless the activity is already destroyed; a finishing activity
        // still has its window.
        if (!activity.isDestroyed) {
            if (hud != null) {
                hud?.dismiss()
            }
            // When the activity is already destroyed, the reference is kept.
            hud = null
        }
    }

}
