package ads.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import progress.SpinnerDialog

/**
 * Activity helpers of the ad kit: the process name, running a show once the screen is resumed,
 * and the loading dialog shown around full-screen ads.
 */
object ActivityUtils {

    @JvmStatic
    fun getProcessName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }

    /**
     * Runs [action] now if the activity is resumed, else once it next resumes; never after it is
     * destroyed.
     */
    @JvmStatic
    fun runWhenResumed(activity: Activity, action: () -> Unit) {
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle
        if (lifecycle == null || lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action()
            return
        }
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                action()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
            }
        })
    }

    /**
     * The loading dialog shown while a full-screen ad opens; null when the activity is going away.
     */
    @JvmStatic
    fun createHud(activity: Activity, cancelable: Boolean): SpinnerDialog? {
        if (activity.isFinishing || activity.isDestroyed) return null
        return createKhubLoadAds(activity, cancelable)
    }

    /**
     * A "Loading Ads" spinner; [isContinue] lets the user dismiss it and carry on.
     */
    @JvmStatic
    fun createKhubLoadAds(activity: Activity, isContinue: Boolean): SpinnerDialog =
        SpinnerDialog.create(activity)
            .setStyle(SpinnerDialog.SpinnerStyle.SPIN_INDETERMINATE)
            .setCancellable(isContinue)
            .setDimAmount(0.5f)
            .setLabel("Loading Ads")
}
