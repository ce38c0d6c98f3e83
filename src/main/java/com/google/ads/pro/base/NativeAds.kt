/*
 * Base for native ad wrappers on BaseAds that keeps a container and the layout id of the ad view.
 * enableShimmer inflates that same layout inside a ShimmerFrameLayout, blanks its texts and paints
 * each known ad element with a translucent color to form a skeleton. It then posts the skeleton
 * into container, and subclasses supply destroyAds.
 */
package com.google.ads.pro.base

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.brinedor.proxads.R
import core.BaseAds

@Keep
abstract class NativeAds<T> constructor(
    activity: Activity,
    var container: FrameLayout?,
    @LayoutRes private val layoutAdId: Int,
    adsId: String
) :
    BaseAds<T>(activity, adsId) {

    var shimmer: ShimmerFrameLayout? = null
    var timeStartLoadAds = 0L
    /**
     * Set while a shimmer is being built or waiting to be added, and cleared afterwards, so a
     * later call builds a fresh one.
     */
    private var isEnableShimmer = false

    open fun destroyAds() {

    }

    fun enableShimmer() {
        if (isEnableShimmer) {
            return
        }
        isEnableShimmer = true
        val shimmerBuilder = Shimmer.AlphaHighlightBuilder()
            .setAutoStart(true)
            .setDuration(1500)
            .setRepeatDelay(500)
            .setBaseAlpha(.6f)

        shimmer = ShimmerFrameLayout(activity)
        shimmer!!.id = View.generateViewId()
        shimmer!!.layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT
            )
        // With a non-null root, inflate attaches the layout and returns the root, so inflateView
        // is the shimmer itself. The background goes on the shimmer, and the lookups below search
        // its children.
        val inflateView =
            activity.layoutInflater.inflate(
                layoutAdId, shimmer
            )
        inflateView.setBackgroundResource(R.drawable.bg_ads)
        // Each element has its own try, so a layout that lacks an id (null view) or uses another
        // view type (ClassCastException) skips only that element.
        try {
            inflateView.findViewById<TextView>(R.id.ic_ad).text = ""
            inflateView.findViewById<TextView>(R.id.ic_ad).setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        try {
            inflateView.findViewById<TextView>(R.id.ad_headline).text = ""
            inflateView.findViewById<TextView>(R.id.ad_headline)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        try {
            inflateView.findViewById<TextView>(R.id.ad_body).text = ""
            inflateView.findViewById<TextView>(R.id.ad_body)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        try {
            inflateView.findViewById<TextView>(R.id.ad_advertiser).text = ""
            inflateView.findViewById<TextView>(R.id.ad_advertiser)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        try {
            inflateView.findViewById<ImageView>(R.id.ad_app_icon)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        try {
            inflateView.findViewById<FrameLayout>(R.id.ad_media)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }

        try {
            inflateView.findViewById<FrameLayout>(R.id.ad_options_view)
                .setBackgroundResource(R.color.lightTransparent)
        } catch (e: Exception) {
        }
        // The tint is cleared so the button shows its translucent background instead of its themed
        // color.
        try {
            inflateView.findViewById<Button>(R.id.ad_call_to_action).setBackgroundResource(R.color.lightTransparent)
            inflateView.findViewById<Button>(R.id.ad_call_to_action).backgroundTintList = null
            inflateView.findViewById<Button>(R.id.ad_call_to_action).text = ""
        } catch (e: Exception) {
        }
        shimmer!!.setShimmer(shimmerBuilder.build())

        shimmer!!.startShimmer()
        // With no container, the skeleton is built but not attached, and the guard is released.
        if (container == null) {
            isEnableShimmer = false
            return
        }
        // Adding the view waits on the container's message queue. container is read again there,
        // so if it has become null nothing is added, but the guard still clears.
        this.container?.post {
            container?.addView(shimmer)
            isEnableShimmer = false
        }
    }

}
