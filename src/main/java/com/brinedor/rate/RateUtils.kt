package com.brinedor.rate

import android.content.Context
import android.os.Bundle
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import com.google.rate.ProxRateConfig
import com.brinedor.proxads.R
import rate.RateDialog
import rate.RateManager

@Keep
object RateUtils {

    /**
     * Shows the rate dialog if needed.
     */
    @JvmStatic
    fun showIfNeed(context: Context, fm: FragmentManager) {
        RateManager.showIfNeed(context, fm)
    }

    /**
     * Shows the rate dialog always.
     */
    @JvmStatic
    fun showAlways(fm: FragmentManager) {
        RateManager.showAlways(fm)
    }

    /**
     * Set rate configuration
     */
    @JvmStatic
    fun setConfig(config: ProxRateConfig) {
        RateManager.setConfig(config)
    }

    /**
     * Init rate dialog with default rate layout
     */
    @JvmStatic
    fun init() {
        // The layout reaches RateDialog only through its arguments Bundle, so "LAYOUT_ID" must
        // match the key RateDialog reads. Fragment arguments survive recreation, unlike
        // constructor parameters.
        val bundle = Bundle()
        bundle.putInt("LAYOUT_ID", R.layout._dialog_rating)
        val dialog = RateDialog()
        dialog.arguments = bundle
        // Overwrites any dialog stored by an earlier init call.
        RateManager.dialog = dialog
    }

    /**
     * Init rate dialog with custom layout
     */
    @JvmStatic
    fun init(@LayoutRes layoutId: Int) {
        val bundle = Bundle()
        bundle.putInt("LAYOUT_ID", layoutId)
        val dialog = RateDialog()
        dialog.arguments = bundle
        RateManager.dialog = dialog
    }

    /**
     * Check user already rated or not
     */
    @JvmStatic
    fun isRated(context: Context): Boolean {
        return RateManager.isRated(context)
    }


    @JvmStatic
    fun getInstance(): RateUtils {
        return this
    }

}
