package com.example.chatgpt.ui.component.recordvideo

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseMusic

/**
 * Passes each music result, null included, to the activity unchanged.
 */
class MusicHandler(private val activity: RecordActivity) : (Resource<ResponseMusic>?) -> Unit {
    override fun invoke(p1: Resource<ResponseMusic>?) {
        onMusicResponse(p1)
    }

    fun onMusicResponse(it: Resource<ResponseMusic>?) {
        activity.bindDataMusic(it)

    }
}
