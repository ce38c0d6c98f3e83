/*
 * Builds a new ConsentPrefs on each call, backed by this activity.
 */
package consent

import android.app.Activity

internal fun Activity.consentPrefs(): ConsentPrefs {
    return ConsentPrefs(this)
}
