package com.example.chatgpt.data.dto.reward

/**
 * Uses spent (use) against uses granted (total).
 */
data class Reward(var use: Int = 0, var total: Int = 0)
