/*
 * A click handler that logs the trending-refer event, opens MainActivity with the given referrer,
 * and then finishes this activity.
 */
package com.example.chatgpt.ui.component.recordvideo

import com.example.chatgpt.ui.component.main.MainActivity
import app.media.AnalyticsLogger

/**
 * 热门推荐点击操作类
 */
private class TrendingReferClickAction(
    private val activity: RecordActivity,
    private val referrer: String,
) : () -> Unit {
    override fun invoke() {
        AnalyticsLogger.logEvent("Camera_Click_Refer_Trending")
        MainActivity.start(activity, referrer)
        activity.finish()
    }
}
