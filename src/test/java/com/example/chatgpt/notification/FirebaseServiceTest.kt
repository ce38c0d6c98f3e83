/*
 * Starts FirebaseService twice through Robolectric with the intents Firebase Messaging delivers.
 * The first is a new-token intent, after which Hawk must be built and the token logged under FCM.
 * The second is a data message whose body is not valid JSON.
 */
package com.example.chatgpt.notification

import android.app.Application
import android.content.Intent
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class FirebaseServiceTest {

    @Test
    fun newTokenBuildsTheStoreAndIsLoggedAndADataMessageIsHandled() {
        val token = Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42")
        Robolectric.buildService(FirebaseService::class.java, token).create().startCommand(0, 1)
        assertTrue(Hawk.isBuilt())
        assertTrue(ShadowLog.getLogsForTag("FCM").any { it.msg == "token-42" })

        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("from", "sender").putExtra("title", "Hello").putExtra("body", "{broken")
        // No assertion follows: handling the broken body must simply not throw.
        Robolectric.buildService(FirebaseService::class.java, message).create().startCommand(0, 2)
    }
}
