/*
 * A feedback option's text, with a mutable selected flag that defaults to false.
 */
package com.example.chatgpt.data.dto.feedback

data class Feedback(val content: String, var selected: Boolean = false)
