package com.example.chatgpt.ui.component.recordvideo

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseStyle

/**
 * Passes each style result, null included, to the activity unchanged.
 */
class StyleHandler(private val activity: RecordActivity) : (Resource<ResponseStyle>?) -> Unit {
    override fun invoke(p1: Resource<ResponseStyle>?) {
        onStyleResponse(p1)
    }

    fun onStyleResponse(it: Resource<ResponseStyle>?) {
        activity.bindDataStyle(it)
    }
}
