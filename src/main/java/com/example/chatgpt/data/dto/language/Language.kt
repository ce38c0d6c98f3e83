/*
 * A language row holding a flag drawable, a name and codes; status marks the chosen row.
 */
package com.example.chatgpt.data.dto.language

import androidx.annotation.DrawableRes

data class Language(
    @DrawableRes val flag: Int,
    val name: String,
    val langCode: String?,
    val country: String? = "",
) {
    var status: Boolean = false
}
