/*
 * Saves and reads a single owned-product value in a private SharedPreferences file.
 * initPreferences must run before either accessor, because preferences is lateinit and reading it
 * earlier throws UninitializedPropertyAccessException. Writes go through the core-ktx edit block,
 * which applies the change asynchronously.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object ProductPrefs {
    private lateinit var preferences: SharedPreferences

    fun saveOwnedProduct(ownedProduct: String?) {
        // The parameter is a String?, so a non-null value takes the String branch, and null falls
        // to else and throws IllegalArgumentException.
        when (val value: Any? = ownedProduct) {
            is Boolean -> preferences.edit { putBoolean(PrefsKeys.OwnedProduct, value) }
            is Int -> preferences.edit { putInt(PrefsKeys.OwnedProduct, value) }
            is Float -> preferences.edit { putFloat(PrefsKeys.OwnedProduct, value) }
            is Long -> preferences.edit { putLong(PrefsKeys.OwnedProduct, value) }
            is String -> preferences.edit { putString(PrefsKeys.OwnedProduct, value) }
            else -> throw IllegalArgumentException("$value type is not supported")
        }
    }

    fun getOwnedProduct(): Any? {
        // The subject is always a String, so only the last branch runs. It returns the stored
        // string, or the subject itself when nothing has been saved.
        return when (val ownedProduct: Any = "") {
            is Boolean -> preferences.getBoolean(PrefsKeys.OwnedProduct, ownedProduct)
            is Int -> preferences.getInt(PrefsKeys.OwnedProduct, ownedProduct)
            is Float -> preferences.getFloat(PrefsKeys.OwnedProduct, ownedProduct)
            is Long -> preferences.getLong(PrefsKeys.OwnedProduct, ownedProduct)
            else -> preferences.getString(PrefsKeys.OwnedProduct, ownedProduct as String)
        }
    }

    fun initPreferences(context: Context) {
        // MODE_PRIVATE restricts the file to this app.
        val sharedPreferences = context.getSharedPreferences(
            PrefsKeys.SharePreferenceName,
            Context.MODE_PRIVATE
        )
        preferences = sharedPreferences
    }
}

object PrefsKeys {
    const val OwnedProduct: String="ownedProduct"
    /**
     * If this file name changes, values saved under the old name can no longer be read.
     */
    const val SharePreferenceName: String = "prox_share_preference"
}
