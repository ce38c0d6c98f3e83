// Stand-in for the ad kit's consent manager `com.consent.ConsentManager` (a wrapper around
// Google's User Messaging Platform consent form). No consent form or geography lookup exists
// here: `request` answers at once that consent is given and stores the consent time through the
// app's `consent.ConsentPrefs`; the device counts as outside the EEA, so `isGDPR` is false.
package com.consent

import android.app.Activity
import consent.ConsentStatus
import consent.consentPrefs

class ConsentManager(private val activity: Activity) {

    private val status = ConsentStatus.NOT_EEA

    /** Ads may show once consent was given. */
    fun canShowAds(activity: Activity): Boolean = activity.consentPrefs().lastConsent != null

    fun isGDPR(activity: Activity): Boolean = status == ConsentStatus.EEA

    /** Forgets the stored consent. */
    fun reset() {
        activity.consentPrefs().saveLastConsent(-1)
    }

    /** Calls [onDone] at once with `true`: consent given. */
    fun request(onDone: (Boolean) -> Unit) {
        activity.consentPrefs().saveLastConsent(System.currentTimeMillis())
        onDone(true)
    }
}
