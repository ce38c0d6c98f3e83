package com.example.chatgpt.ui.component.recordvideo

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.pawpatrol.TokenResponse

/**
 * Passes each token result, null included, to the activity unchanged.
 */
class TokenResponseHandler(private val activity: RecordActivity) : (Resource<TokenResponse>?) -> Unit {
    override fun invoke(p1: Resource<TokenResponse>?) {
        onTokenResponse(p1)
    }

    fun onTokenResponse(it: Resource<TokenResponse>?) {
        activity.bindDataTokenResponse(it)
    }
}
