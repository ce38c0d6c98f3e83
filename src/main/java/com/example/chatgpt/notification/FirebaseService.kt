/*
 * Handles Firebase Cloud Messaging callbacks. A new registration token triggers a ConfigStore sync
 * and an FCM-tagged log before the base handler runs. A message with a non-empty data map has that
 * map's text parsed as JSON, and any exception is caught.
 */
package com.example.chatgpt.notification

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import storage.ConfigStore
import org.json.JSONObject

class FirebaseService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        ConfigStore.from(this).sync()
        ConfigStore.log("FCM", token)
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        "From: ${remoteMessage.from}"
        if (remoteMessage.data.isNotEmpty()) {
            "Data Payload: ${remoteMessage.data}"
            try {
                JSONObject(remoteMessage.data.toString())
            } catch (e: Exception) {
                "Exception: ${e.message}"
            }
        }
    }
}
