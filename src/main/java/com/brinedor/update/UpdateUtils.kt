/*
 * Forwards update prompts and a config key to the UpdateManager singleton through static methods
 * on a Keep-annotated object, so callers never reach UpdateManager directly.
 */
package com.brinedor.update

import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.google.update.callback.PushUpdateCallback
import update.UpdateManager

@Keep
object UpdateUtils {
    @JvmStatic
    fun show(activity: AppCompatActivity, versionCode: Int, minVersionCode: Int, appName: String, showPushKey: Boolean, callback: PushUpdateCallback? = null) {
        UpdateManager.getInstance().show(activity, versionCode, minVersionCode, appName, callback)
    }

    /**
     * Set custom config key for update.
     */
    @JvmStatic
    fun setKeyConfig(keyConfig: String) {
        UpdateManager.getInstance().setConfigKey(keyConfig)
    }

    @JvmStatic
    fun show(activity: AppCompatActivity, versionCode: Int, minVersionCode: Int, appName: String, callback: PushUpdateCallback? = null) {
        UpdateManager.getInstance().show(activity, versionCode, minVersionCode, appName, callback)
    }

    @JvmStatic
    fun getInstance(): UpdateUtils {
        // Returns the object itself, so Java callers can use an instance-style call.
        return this
    }
}
