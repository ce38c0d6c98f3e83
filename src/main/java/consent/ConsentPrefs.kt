/*
 * Persists the last consent time in private shared preferences; lastConsent reads back what
 * saveLastConsent writes.
 */
package consent

import android.content.Context
import androidx.core.content.edit

internal class ConsentPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("ADMOB_KIT_PREFS", Context.MODE_PRIVATE)

    // -1 marks that no consent time is stored
    val lastConsent: Long?
        get() = prefs.getLong(PREF_LAST_CONSENT, -1).takeIf { it != -1L }

    fun saveLastConsent(consentTime: Long) {
        // edit applies asynchronously by default, so the disk write may finish after this returns.
        prefs.edit {
            putLong(PREF_LAST_CONSENT, consentTime)
        }
    }

    companion object {
        private const val PREF_LAST_CONSENT = "PREF_LAST_CONSENT"
    }
}
