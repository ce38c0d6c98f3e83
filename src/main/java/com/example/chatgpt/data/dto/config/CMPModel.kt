/*
 * Two flags: status defaults to false, and status_dialog is null unless given.
 */
package com.example.chatgpt.data.dto.config

data class CMPModel(val status: Boolean = false, val status_dialog: Boolean? = null)
