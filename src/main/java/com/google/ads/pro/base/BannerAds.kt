/*
 * Base for banner ad wrappers built on BaseAds. It keeps the host container, offers empty destroy,
 * resume and pause hooks for subclasses, and builds a colored shimmer placeholder that is posted
 * into a given FrameLayout.
 */
package com.google.ads.pro.base

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.brinedor.proxads.R
import core.BaseAds

@Keep
abstract class BannerAds<T>(activity: Activity, var container: FrameLayout?, adsId: String) :
    BaseAds<T>(activity, adsId) {

    var shimmer: ShimmerFrameLayout? = null
    /**
     * True only while a shimmer is being built or its addView post is pending, so overlapping
     * calls return early.
     */
    private var isEnableShimmer = false

    open fun destroyAds() {}

    open fun resumeAds() {}

    open fun pauseAds() {}

    /**
     * Once the previous call has finished, each call builds a new ShimmerFrameLayout and
     * overwrites shimmer; target is used here, not container.
     */
    fun enableShimmer(
        target: FrameLayout?,
        layoutId: Int = R.layout.shimmer_banner,
        @ColorRes baseColorRes: Int = R.color.shimmer_base_color,
        @ColorRes highlightColorRes: Int = R.color.shimmer_highlight_color
    ) {
        if (isEnableShimmer) {
            return
        }
        isEnableShimmer = true

        val shimmerBuilder = Shimmer.ColorHighlightBuilder().setBaseColor(
            ContextCompat.getColor(
                activity,
                baseColorRes
            )
        )
            .setHighlightColor(
                ContextCompat.getColor(
                    activity, highlightColorRes
                )
            )
            .setDuration(1500)
            .setRepeatDelay(500)
            .setBaseAlpha(.6f)
        shimmer = ShimmerFrameLayout(activity)
        shimmer!!.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        activity.layoutInflater.inflate(
            layoutId,
            shimmer
        )
        shimmer!!.setShimmer(shimmerBuilder.build())
        shimmer!!.startShimmer()
        // With no target, the shimmer is built and started but never attached, and the guard is
        // released at once.
        if (target == null) {
            isEnableShimmer = false
            return
        }
        // Adding the view is posted to the target's queue, so the guard stays set until the view
        // is attached.
        target.post {
            target.addView(shimmer)
            isEnableShimmer = false
        }
    }

}
