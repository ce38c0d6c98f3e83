/*
 * The error path for image generation, which shows the server error.
 */
package com.example.chatgpt.ui.component.recordvideo

/**
 * 图片生成错误协程
 */
internal suspend fun RecordActivity.onGenImageErrorCoroutine() {
    callShowServerError()
}
