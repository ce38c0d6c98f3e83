package com.example.chatgpt.ui.component.recordvideo

import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.response.ResponseUploadFile

/**
 * Passes each upload result, null included, to the activity unchanged.
 */
class UploadImageHandler(private val activity: RecordActivity) : (Resource<ResponseUploadFile>?) -> Unit {
    override fun invoke(p1: Resource<ResponseUploadFile>?) {
        onUploadImageResponse(p1)
    }

    fun onUploadImageResponse(it: Resource<ResponseUploadFile>?) {
        activity.binDataUploadImage(it)

    }
}
