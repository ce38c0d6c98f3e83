package com.example.chatgpt.data.dto.guide

/**
 * An onboarding page; image names an asset.
 */
data class Guide(val id: Int, val image: String, val title: String, val content: String, val type: Int)
