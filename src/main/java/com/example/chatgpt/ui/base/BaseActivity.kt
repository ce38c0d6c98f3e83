/*
 * Base class for the app's screens, which subclasses extend by supplying initViewBinding and
 * observeViewModel; onCreate applies the stored locale and immersive flags, then calls those two
 * hooks after the platform setup. Banner and native ads are loaded into caller-supplied frames,
 * and the ad objects and frames are kept so the purchase action set in each onResume can clear
 * them. Interstitials continue to the next screen whether the ad closes or fails to show. A
 * connectivity receiver can be registered here and is unregistered in onDestroy.
 */
package com.example.chatgpt.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.media.AppHelper
import com.example.chatgpt.ui.component.splash.SplashActivity
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import java.util.Locale
import storage.ConfigStore

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Set by loadBanner and loadNative; the purchase action in onResume destroys whatever these
     * hold.
     */
    var banner: BannerAds<*>? = null
    var native: NativeAds<*>? = null
    /**
     * Frames from the last load calls, kept so a purchase can empty them.
     */
    private var frBanner: FrameLayout? = null
    private var frNative: FrameLayout? = null
    /**
     * Holds only the receiver from the latest registerNetworkReceiver call; onDestroy unregisters
     * that one.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * Computed on first access: from Android Q a DCIM-relative path, before it an absolute path
     * under the app-specific external DCIM folder.
     */
    val outputDirectory: String by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            "${Environment.DIRECTORY_DCIM}/CameraXDemo/"
        } else {
            "${getExternalFilesDir(Environment.DIRECTORY_DCIM)}/CameraXDemo/"
        }
    }


    /**
     * requestWindowFeature only takes effect before content is set, so this must run before the
     * subclass sets its layout.
     */
    private fun hideStatusBar() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        val decorView: View = window.decorView
        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        }

    }

    private fun hideSystemUI() {
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    /**
     * Builds the locale from stored settings; with defaults the country is empty, giving a
     * language-only locale such as "en".
     */
    private fun updateLanguage() {
        val country = ConfigStore.getString("country", "")
        val locale = Locale(ConfigStore.getString("language_code", "en"), country)
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * Clears the frame before loading and swallows any exception, so a failed call leaves an empty
     * frame rather than a crash.
     */
    fun loadBanner(idName: String, frAd: FrameLayout) {
        try {
            frBanner = frAd
            frAd.removeAllViews()
            banner = AdsUtils.loadBannerAds(
                this,
                frAd,
                idName,
                object : LoadAdsCallback() {
                    // On failure the partial ad is destroyed and the reference cleared, so a later
                    // purchase does not act on it.
                    override fun onLoadFailed(error: String?) {
                        super.onLoadFailed(error)
                        banner?.destroyAds()
                        banner = null
                        frAd.removeAllViews()
                    }

                    override fun onLoadSuccess() {
                        super.onLoadSuccess()
                        try {
                            // Removes what the frame holds, such as the shimmer placeholder,
                            // before the loaded banner is shown.
                            frAd.removeAllViews()
                            banner?.showAds(frAd)
                        } catch (_: Exception) {
                        }
                    }
                },
                AdsUtils.shimmerBanner,
                AdsUtils.shimmerBaseColor,
                AdsUtils.shimmerHighlightColor
            )
        } catch (_: Exception) {
        }

    }

    fun loadInter(idName: String) {
        AdsUtils.loadInterstitialAds(this, idName, null)
    }

    /**
     * Unlike loadBanner, the frame is not cleared before loading and a failed load leaves the
     * frame untouched.
     */
    fun loadNative(idName: String, frAd: FrameLayout) {
        try {
            frNative = frAd
            native =
                AdsUtils.loadNativeAds(this, frAd, idName, object : LoadAdsCallback() {
                    override fun onLoadSuccess() {
                        super.onLoadSuccess()
                        frAd.removeAllViews()
                        native?.showAds(frAd)
                    }

                    override fun onLoadFailed(error: String?) {
                        super.onLoadFailed(error)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Locale and system UI flags are applied before super.onCreate, and the subclass hooks run
     * after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        updateLanguage()
        hideSystemUI()

        super.onCreate(savedInstanceState)
        initViewBinding()
        observeViewModel()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A recreated activity restarts the app from the splash screen
        if (savedInstanceState != null) {
            val intent = Intent(this, SplashActivity::class.java)
            // Tells SplashActivity not to show ads on this restart.
            intent.putExtra("hasAds", false)
            startActivity(intent)
            finish()
        }
    }

    abstract fun initViewBinding()
    abstract fun observeViewModel()


    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(receiver)
        } catch (_: Exception) {
        }
    }


    /**
     * The toolbar home button finishes the screen; super still receives the item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Re-registered on every resume; on purchase it marks the app purchased, then empties the
        // frames and destroys both ads.
        PurchaseUtils.setActionPurchase({
            AppHelper.markPurchased(this)
            try {
                frBanner?.removeAllViews()
                frNative?.removeAllViews()
                banner?.destroyAds()
                native?.destroyAds()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {})
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Puts a value in the saved state, so on recreation onCreate sees a non-null bundle and
        // restarts from the splash screen.
        outState.putBoolean("homeTab", true)
    }

    /**
     * The callback runs on every connectivity broadcast; calling this again replaces the stored
     * reference.
     */
    fun registerNetworkReceiver(callback: () -> Unit) {
        receiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    callback()
                }
            }

        registerReceiver(
            receiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    fun showInter(idName: String, onNextScreen: () -> Unit) {
        // onNextScreen runs whether the ad is closed or fails to show, so navigation continues
        // either way.
        AdsUtils.showInterstitialAds(this, idName, object : ShowAdsCallback() {
            override fun onAdClosed() {
                super.onAdClosed()
                onNextScreen()
            }

            override fun onShowFailed(message: String?) {
                super.onShowFailed(message)
                onNextScreen()
            }
        })
    }

}
