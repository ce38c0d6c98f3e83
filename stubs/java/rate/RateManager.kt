// Stand-in for the rate kit's `rate.RateManager`: holds the rate dialog and its config, shows the
// dialog, and keeps "rated" in SharedPreferences ("rate_kit_prefs", key "rated").
package rate

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.rate.ProxRateConfig

object RateManager {
    private const val PREFS = "rate_kit_prefs"
    private const val KEY_RATED = "rated"
    private const val TAG = "RateDialog"

    var dialog: RateDialog? = null
    internal var config: ProxRateConfig? = null
        private set

    fun setConfig(config: ProxRateConfig) {
        this.config = config
    }

    /** Shows the dialog unless the user has rated already. */
    fun showIfNeed(context: Context, fm: FragmentManager) {
        if (!isRated(context)) showAlways(fm)
    }

    fun showAlways(fm: FragmentManager) {
        val dialog = dialog ?: return
        if (!dialog.isAdded) dialog.show(fm, TAG)
    }

    fun isRated(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false)

    internal fun setRated(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply()
    }
}
