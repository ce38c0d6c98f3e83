package com.example.chatgpt.data.dto.file

/**
 * A MediaStore row of a saved creation; dates in ms, duration in ms for videos.
 */
data class MyFile(
    val id: Long = 0,
    val title: String? = null,
    val displayName: String? = null,
    val mimeType: String? = null,
    val size: Long = 0,
    val dateAdded: Long = 0,
    val dateModified: Long? = null,
    val data: String? = null,
) {
    var duration: Long = 0
    var selected: Boolean = false
}
