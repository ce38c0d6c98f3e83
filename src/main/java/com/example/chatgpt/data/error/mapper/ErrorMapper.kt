/*
 * Resolves numeric error codes to localized messages read from the application's string resources,
 * building a fresh map on each getErrorsMap call.
 */
package com.example.chatgpt.data.error.mapper

import android.content.Context
import com.christmas.wishlist.ai.filter.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ErrorMapper @Inject constructor(@ApplicationContext val context: Context) : ErrorMapperSource {
    override fun getErrorString(errorId: Int) = context.getString(errorId)
    override fun getErrorsMap(): Map<Int, String> {
        val map = mapOf(
            -1 to getErrorString(R.string.no_internet),
            -2 to getErrorString(R.string.network_error),
            -101 to getErrorString(R.string.invalid_password),
            -102 to getErrorString(R.string.invalid_username),
            -103 to getErrorString(R.string.invalid_username_and_password),
            -104 to getErrorString(R.string.search_error)
        )
        // withDefault only affects getValue: an unknown code such as -999 yields the network error
        // text there, while map[-999] still returns null.
        return map.withDefault { getErrorString(R.string.network_error) }
    }
}
