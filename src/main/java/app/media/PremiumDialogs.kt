/*
 * Chooses and shows upgrade or watch-ad dialogs from the stored usage quota, then sends the user's
 * choice either to the caller's billing callback plus the subscription screen or to a camera
 * rewarded ad. Callers enter through showPopupByUsage (or its alias showReward) or
 * showRewardedIapDialog, and each dialog listener calls back into openSubscriptionScreen or
 * AdsUtils.showRewardAds. Quota values and flags are read from ConfigStore. The object keeps no
 * fields of its own, so every call works only from what ConfigStore returns at that moment.
 */
package app.media

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import storage.ConfigStore
import app.dialogs.UpgradeDialog
import app.dialogs.UpgradePromptDialog
import app.dialogs.WatchAdDialog
import app.dialogs.WatchAdPromptDialog
import app.dialogs.WatermarkDialog
import com.example.chatgpt.data.dto.config.CMPModel
import com.example.chatgpt.data.dto.config.ConfigLimit
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.ui.component.sub.SubAllActivity
import com.google.ads.pro.callback.ShowAdsCallback
import com.brinedor.ads.AdsUtils

object PremiumDialogs {
    /**
     * Both status fields must equal true, so a null or false field skips the dialog entirely.
     */
    private fun showCmpDialog(activity: AppCompatActivity) {
        if (ConfigStore.get("CMP", CMPModel()).status == true && ConfigStore.get(
                "CMP",
                CMPModel()
            ).status_dialog == true
        ) {
            if (ConfigStore.get("SHOW_DIALOG_CMP", true)) {
                AdsUtils.disableOpenAds()
                // The flag is written false before show(), so later reward-ad failures skip this
                // dialog whatever the user does in it.
                ConfigStore.put("SHOW_DIALOG_CMP", false)
                val dialog = UpgradeDialog(activity, object : UpgradeDialog.UpgradeListener {
                    override fun onUpgrade() {
                        openSubscriptionScreen(activity)
                    }

                    override fun onExit() {
                    }
                })
                // Non-cancelable, so the back key cannot dismiss the dialog.
                dialog.setCancelable(false)
                dialog.show()
            }
        }
    }

    /**
     * Hiển thị dialog theo số lượt sử dụng còn lại (dành cho camera)
     * @param showIAP Hàm hiển thị billing khi user upgrade
     * @param onRewarded Hàm xử lý sau khi nhận reward
     */
    fun showPopupByUsage(
        activity: AppCompatActivity,
        showIAP: () -> Unit,
        onRewarded: () -> Unit
    ) {
        // Without a stored reward_model, the fallback Reward takes its total from the configured
        // max.
        val configLimit = ConfigStore.get("config_limit", ConfigLimit())
        val reward = ConfigStore.get("reward_model", Reward(total = configLimit.max))
        // For example, total 20 and use 5 give remain 15; total 20 and use 20 give 0. If use
        // exceeds total, remain is negative.
        val remain = reward.total - reward.use
        // The order matters: 10 or more goes to the upgrade-only dialog, exactly 0 to the no-uses
        // dialog, and everything else, including 1 to 9 and negative values, to the free-uses
        // dialog.
        if (remain >= 10) {
            AnalyticsLogger.logEvent("Uses_Show_Pop_Limit")
            showLimitDialog(activity, showIAP, onRewarded)
        } else if (remain == 0) {
            AnalyticsLogger.logEvent("Uses_Show_Pop_No_Uses")
            showNoUsesDialog(activity, showIAP, onRewarded)
        } else {
            AnalyticsLogger.logEvent("Uses_Show_Pop_Free_Uses")
            showFreeUsesDialog(activity, showIAP, onRewarded)
        }
    }

    private fun showLimitDialog(
        activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit
    ) {
        // This dialog's listener only handles upgrade, so there is no watch-ad path from here.
        val dialog = UpgradePromptDialog(activity, object : UpgradePromptDialog.UpgradePromptListener {
            override fun onUpgrade() {
                AnalyticsLogger.logEvent("Uses_Click_Premium")
                // showIAP runs first, and the subscription screen opens right after it on the same
                // tap.
                showIAP.invoke()
                openSubscriptionScreen(activity)
            }
        })
        dialog.show()
    }

    private fun showFreeUsesDialog(
        activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit
    ) {
        val dialog = WatchAdDialog(activity, object : WatchAdDialog.WatchAdListener {
            override fun onUpgrade() {
                AnalyticsLogger.logEvent("Uses_Click_Premium")
                showIAP.invoke()
                openSubscriptionScreen(activity)
            }

            override fun onWatchAd() {
                AnalyticsLogger.logEvent("Uses_Click_Watch_Ads")
                // The reward only reaches the caller through onGetReward; closing the ad without
                // that callback does nothing here.
                AdsUtils.showRewardAds(activity,
                    "ID_Rewards_Camera",
                    object : ShowAdsCallback() {
                        override fun onGetReward(amount: Int, type: String) {
                            onRewarded()
                        }

                        // A failed ad first runs the one-shot upgrade dialog check and then shows
                        // the toast.
                        override fun onShowFailed(error: String?) {
                            showCmpDialog(activity)
                            Toast.makeText(
                                activity,
                                "Reward ad show fail!, please check your internet and try later.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
        })
        dialog.show()
    }

    private fun showNoUsesDialog(
        activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit
    ) {
        // Follows the same upgrade and reward-ad flow as the free-uses dialog, with the same
        // placement key and failure handling.
        val dialog = WatchAdPromptDialog(activity, object : WatchAdPromptDialog.WatchAdPromptListener {
            override fun onUpgrade() {
                showIAP.invoke()
                openSubscriptionScreen(activity)
            }

            override fun onWatchAd() {
                AdsUtils.showRewardAds(activity,
                    "ID_Rewards_Camera",
                    object : ShowAdsCallback() {
                        override fun onGetReward(amount: Int, type: String) {
                            onRewarded()
                        }

                        override fun onShowFailed(error: String?) {
                            showCmpDialog(activity)
                            Toast.makeText(
                                activity,
                                "Reward ad show fail!, please check your internet and try later.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
        })
        dialog.show()
    }

    /**
     * Uses the defaults, so the screen opens without an interstitial and not marked as coming from
     * splash.
     */
    private fun openSubscriptionScreen(context: AppCompatActivity) {
        openSubAllActivity(context)
    }

    /**
     * Hiển thị dialog rewarded + IAP
     * @param showIAP Hàm hiển thị billing khi user upgrade
     * @param onRewarded Hàm xử lý sau khi nhận reward
     */
    fun showRewardedIapDialog(
        activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit
    ) {
        // Here the dismiss action, onCancel, is what starts the rewarded ad.
        val dialog = WatermarkDialog(activity, object : WatermarkDialog.WatermarkListener {
            override fun onUpgrade() {
                showIAP.invoke()
                openSubscriptionScreen(activity)
                // In this path the event is logged after the billing callback and navigation, not
                // before them.
                AnalyticsLogger.logEvent("Uses_Click_Premium")
            }

            override fun onCancel() {
                AnalyticsLogger.logEvent("Uses_Click_Watch_Ads")
                AdsUtils.showRewardAds(activity,
                    "ID_Rewards_Camera",
                    object : ShowAdsCallback() {
                        override fun onGetReward(amount: Int, type: String) {
                            onRewarded.invoke()
                        }

                        // Unlike the usage dialogs, a failure here shows only the toast and never
                        // reaches showCmpDialog.
                        override fun onShowFailed(error: String?) {
                            Toast.makeText(
                                activity,
                                "Reward ad show fail!, please check your internet and try later.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            }
        })
        dialog.show()
    }

    fun openSubAllActivity(context: Context, showInterstitial: Boolean = false, fromSplash: Boolean = false) {
        SubAllActivity.start(context, showInterstitial, fromSplash)
    }

    /**
     * showReward, showPremium and openPremium are thin aliases, so any change to the targets also
     * changes these entry points.
     */
    fun showReward(activity: AppCompatActivity, showIAP: () -> Unit, onRewarded: () -> Unit) = showPopupByUsage(activity, showIAP, onRewarded)

    fun showPremium(context: Context) = openSubAllActivity(context)

    fun openPremium(context: Context) = openSubAllActivity(context)
}
