// Stand-in for the update kit's `update.UpdateManager`. No store or update feed exists here, so
// the only update it knows of is the one the caller states: when versionCode is below
// minVersionCode it shows a plain dialog asking to update appName; otherwise it shows nothing.
package update

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.update.callback.PushUpdateCallback

class UpdateManager private constructor() {
    private var configKey = "config_update"

    fun setConfigKey(key: String) {
        configKey = key
    }

    fun show(activity: AppCompatActivity, versionCode: Int, minVersionCode: Int, appName: String, callback: PushUpdateCallback?) {
        if (versionCode >= minVersionCode || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(appName)
            .setMessage("Please update $appName to the latest version.")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        private val shared = UpdateManager()

        @JvmStatic
        fun getInstance(): UpdateManager = shared
    }
}
