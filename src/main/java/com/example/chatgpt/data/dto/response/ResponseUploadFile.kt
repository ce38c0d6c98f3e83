package com.example.chatgpt.data.dto.response

/**
 * Reply of the transfer endpoints: content.url is the restyled image.
 */
data class ResponseUploadFile(val content: UploadContent? = null)

data class UploadContent(val url: String? = null)
