package com.example.chatgpt.ui.component.sub

import app.media.AppHelper

/**
 * Checks the purchase state once a second while the weekly offer is open: once bought, the
 * screen finishes; until then the check is posted again.
 */
internal class TimeoutRunnable(private val activity: SubWeekActivity) : Runnable {
    override fun run() {
        if (AppHelper.isPurchased(activity)) {
            FinishActivityAction(activity).invoke()
        } else {
            RepostTimeoutAction(activity, this).invoke()
        }
    }
}
