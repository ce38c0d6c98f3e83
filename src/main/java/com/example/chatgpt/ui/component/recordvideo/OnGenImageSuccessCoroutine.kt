/*
 * The success path for image generation, which starts downloading the selected music.
 */
package com.example.chatgpt.ui.component.recordvideo

/**
 * 图片生成成功协程
 */
internal suspend fun RecordActivity.onGenImageSuccessCoroutine() {
    callDownloadSelectedMusic()
}
