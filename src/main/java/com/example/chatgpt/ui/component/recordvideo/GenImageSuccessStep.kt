/*
 * Handles a successful image generation: it logs the event, prepares the merge recording, hides
 * the loading animation, then passes model.image_url to callLoadBitmap with a GenImageCallback.
 */
package com.example.chatgpt.ui.component.recordvideo

import app.media.AnalyticsLogger
import app.media.setGone
import com.example.chatgpt.data.dto.pawpatrol.PawPatrolModel

class GenImageSuccessStep(private val activity: RecordActivity, private val model: PawPatrolModel) {

    fun run() {
        AnalyticsLogger.logEvent("Gen_Image_Success")
        activity.callPrepareMergeRecording()
        activity.binding.lottieLoading.setGone()
        activity.callLoadBitmap(model.image_url,GenImageCallback(activity))
    }
}
