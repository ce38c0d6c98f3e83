/*
 * Schedules callDownloadSelectedMusic one second later on the current thread's Looper, and returns
 * whether the post was queued.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.os.Handler

/**
 * 延迟完成协程
 */
internal suspend fun RecordActivity.delayedFinishCoroutine(): Boolean {
    val handler = Handler()
    return handler.postDelayed({ callDownloadSelectedMusic() }, 1000L)
}
