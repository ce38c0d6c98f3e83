/*
 * Asks the user to grant the permissions in Permissions.list() and shows a native ad kept in
 * SplashActivity. When every permission is granted, Yes and No are hidden and Done is shown. Done
 * and No both go to setupPurchaseActions, which passes two callbacks to PurchaseUtils: one opens
 * MainActivity and the other opens the subscription screen. Each callback finishes this activity.
 * Destroying it broadcasts "ACTION_FINISH", and the back key is ignored.
 */
package com.example.chatgpt.ui.component.permission

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.media.PremiumDialogs
import app.media.setGone
import app.media.setOnDebouncedClickListener
import app.media.setVisible
import app.permission.Permissions
import app.ui.binding.PermissionBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.splash.SplashActivity
import com.brinedor.purchase.PurchaseUtils
import com.permissionx.guolindev.PermissionX

class PermissionActivity : BaseActivity() {

    /**
     * initViewBinding assigns this and sets the content view, so reading it before then throws.
     */
    private lateinit var binding: PermissionBinding

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PermissionActivity::class.java))
        }
    }

    override fun initViewBinding() {
        binding = PermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeViewModel() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val ads = SplashActivity.permissionNativeAds
        // If no ad was kept, the safe call skips it and the ad frame stays empty.
        ads?.showAds(binding.frameAd)

        binding.tvDone.setOnDebouncedClickListener {
            setupPurchaseActions()
        }

        binding.tvNo.setOnDebouncedClickListener {
            setupPurchaseActions()
        }

        binding.tvYes.setOnDebouncedClickListener {
            // Denied permissions trigger a rationale dialog, and permanently denied ones trigger a
            // settings dialog. If the final result is not all granted, the buttons stay unchanged
            // so the user can tap Yes again or choose No.
            PermissionX.init(this@PermissionActivity)
                .permissions(Permissions.list())
                .onExplainRequestReason { scope, deniedList ->
                    scope.showRequestReasonDialog(
                        deniedList,
                        "Core fundamental are based on these permissions",
                        "OK",
                        "Cancel",
                    )
                }
                .onForwardToSettings { scope, deniedList ->
                    scope.showForwardToSettingsDialog(
                        deniedList,
                        getString(R.string.you_need_to_allow_necessary_permissions_in_settings_manually),
                        getString(com.ironsource.sdk.mediation.R.string.ok),
                        getString(com.ironsource.sdk.mediation.R.string.cancel),
                    )
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        binding.tvYes.setGone()
                        binding.tvNo.setGone()
                        binding.tvDone.setVisible()
                    }
                }
        }
    }

    private fun setupPurchaseActions() {
        // PurchaseUtils decides which of the two callbacks runs. Both end this activity, and that
        // triggers the onDestroy broadcast.
        PurchaseUtils.setActionPurchase({
            MainActivity.start(this@PermissionActivity)
            finish()
        }, {
            PremiumDialogs.openSubAllActivity(this@PermissionActivity, false, true)
            finish()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent on every destroy, whichever button or path closed the screen.
        sendBroadcast(Intent("ACTION_FINISH"))
    }

    override fun onBackPressed() {

    }
}
