/*
 * Runs the splash screen: it shows a timed progress count, fetches Firebase Remote Config, may
 * show a consent form, then loads ads and moves on to the next screen. Control flows from onCreate
 * through fetchRemoteConfig and onRemoteConfigFetched to loadAdsThenNext and launchNextScreen, and
 * the consent and ad callbacks decide when each step runs. The adLoaded flag is shared between the
 * language native ad callbacks and the first-time wait loop in launchNextScreen. Native ads are
 * kept in the companion object, not the instance. First-time users go to the language screen, and
 * PurchaseUtils routes the others to the main or premium screen.
 */
package com.example.chatgpt.ui.component.splash

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.media.AnalyticsLogger
import app.media.AppHelper
import app.media.PermissionChecker
import app.media.PremiumDialogs
import app.permission.Permissions
import storage.ConfigStore
import app.ui.binding.SplashLayoutBinding
import com.christmas.wishlist.ai.filter.R
import com.consent.ConsentManager
import com.example.chatgpt.data.dto.config.CMPModel
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.language.LanguageActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint(BaseActivity::class)
open class SplashActivity : Hilt_SplashActivity() {
    private lateinit var binding: SplashLayoutBinding
    /**
     * Created lazily, so a ConsentManager exists only once the consent path first uses it.
     */
    private val consentManager by lazy { ConsentManager(this) }
    /**
     * Starts at 1 and is raised to 99 by animateProgress: 98 steps of 50 ms each take about 4.9
     * seconds.
     */
    private var progress = 1
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by the language native ad callbacks or the no-ads path, and polled by launchNextScreen
     * before it opens the language screen.
     */
    private var adLoaded: Boolean = false

    @SuppressLint("SetTextI18n")
    private fun animateProgress() {
        // Counts on the IO dispatcher and switches to Main for each update, because views may only
        // be touched on the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            while (progress < 99) {
                progress++
                delay(50)
                withContext(Dispatchers.Main) {
                    binding.tvPercent.text = "$progress%"
                    binding.viewPercent.setProgress(progress)
                }
            }
        }
    }

    private fun launchNextScreen() {



        // For a first-time user this polls adLoaded every 10 ms and starts the language screen
        // only once the language native ad has loaded or failed. The activity is not finished
        // here; finishReceiver closes it on an ACTION_FINISH broadcast.
        if (AppHelper.isFirstTime(this)) {
            lifecycleScope.launch(Dispatchers.IO) {
                while (!adLoaded) {
                    delay(10)
                }
                withContext(Dispatchers.Main) {
                    LanguageActivity.start(this@SplashActivity, true)
                }
            }
        } else {
            // PurchaseUtils decides which lambda runs: the first opens MainActivity and the second
            // opens the premium screen, and both finish the splash.
            PurchaseUtils.setActionPurchase(
                {
                    MainActivity.start(this@SplashActivity)
                    finish()
                },
                {
                    PremiumDialogs.openSubAllActivity(this@SplashActivity, true,true)
                    finish()
                }
            )
        }


    }

    /**
     * Closes the splash when an ACTION_FINISH broadcast arrives. It is registered only on the ad
     * paths below.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }
    private fun loadAdsThenNext() {
        adLoaded = false
        // The extra defaults to true, so an intent without hasAds takes the ad path.
        if (intent != null && !intent.getBooleanExtra("hasAds", true)) {
            // No language ad load starts on this path, so the first-time wait is released at once.
            adLoaded = true
            launchNextScreen()
            return
        }

        AdsUtils.observeLoadAds(this) {


            // When the permission UI is enabled and the permissions are missing, a permission
            // native ad is preloaded. On failure the reference is cleared to null.
            if (FirebaseRemoteConfig.getInstance().getBoolean("enable_ui_permission")){
                if (PermissionChecker.hasPermissions(
                        this,
                        Permissions.requiredPermissions()
                    )){

                }else{
                    registerReceiver(finishReceiver, IntentFilter("ACTION_FINISH"))
                    permissionNativeAds = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Permission",
                        object : LoadAdsCallback() {
                            override fun onLoadFailed(error: String?) {
                                super.onLoadFailed(error)
                                permissionNativeAds = null
                            }

                            override fun onLoadSuccess() {
                                super.onLoadSuccess()
                            }
                        }
                    )
                }

            }
            if (AppHelper.isFirstTime(this)) {
                registerReceiver(finishReceiver, IntentFilter("ACTION_FINISH"))
                // The language ad load starts 3000 ms after the ads are ready. Its success and
                // failure callbacks both set adLoaded, so the first-time wait ends either way.
                mainHandler.postDelayed({
                    languageNativeAds = AdsUtils.loadNativeAds(
                        this,
                        null,
                        "ID_Native_Language",
                        object : LoadAdsCallback() {
                            override fun onLoadFailed(error: String?) {
                                super.onLoadFailed(error)
                                languageNativeAds = null
                                adLoaded = true
                            }

                            override fun onLoadSuccess() {
                                super.onLoadSuccess()
                                adLoaded = true
                            }
                        }
                    )

                }, 3000)
            }

            // A non-null result is treated as a splash ad load in progress, and its callback
            // continues to launchNextScreen. A null result continues at once.
            val isAdLoading = AdsUtils.loadSplashAds(this, this) {
                launchNextScreen()
            } != null
            if (!isAdLoading) {
                launchNextScreen()
            }
        }
    }

    override fun initViewBinding() {
        binding = SplashLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
    }


    override fun observeViewModel() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigStore.init(this).build()
        // ConfigStore must be built on the line above before any put.
        ConfigStore.put("current_domain", "http://api.example/")
        fetchRemoteConfig()
        animateProgress()
    }

    override fun onDestroy() {
        // Drops the pending delayed language ad load if the splash is destroyed within the 3000 ms
        // delay.
        mainHandler.removeCallbacksAndMessages(null)
        // unregisterReceiver throws when the receiver was never registered, as on the hasAds=false
        // path, so the error is caught.
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreenView("Splash_screen")
    }

    private fun fetchRemoteConfig() {
        FirebaseRemoteConfig.getInstance().apply {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
            // Defaults from the XML resource are used for keys when no fetched value is available.
            setDefaultsAsync(R.xml.remote_default)
            setConfigSettingsAsync(configSettings)
            fetchAndActivate().addOnCompleteListener { onRemoteConfigFetched(it) }
        }
    }

    private fun onRemoteConfigFetched(task: Task<Boolean>) {
        // Every branch ends in loadAdsThenNext, either directly or from the consent callback, so a
        // failed fetch or parse still moves the splash on.
        if (task.isComplete && task.isSuccessful) {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("CMP")
                val cmpModel = Gson().fromJson(json, CMPModel::class.java)
                ConfigStore.put("CMP", cmpModel)
                // message built without being logged
                "loadRemoteConfig splash: ${Gson().toJson(cmpModel)}"
                // Defaults to true when nothing is stored, so the consent form is shown on a first
                // run whenever the CMP status is true.
                val FIRST_SHOW_CMP = ConfigStore.get(
                    "FIRST_SHOW_CMP",
                    true
                )
                if (FIRST_SHOW_CMP && ConfigStore.get(
                        "CMP",
                        CMPModel()
                    ).status
                ) {
                    // message built without being logged
                    "loadRemoteConfig:splash ${ConfigStore.get("CMP", CMPModel()).status}"
                    consentManager.reset()
                    consentManager.request {

                        // The flag is cleared inside the callback, after the user answers, so
                        // later launches skip the form.
                        ConfigStore.put("FIRST_SHOW_CMP", false)
                        if (it) {
                            AnalyticsLogger.logEvent("CMP_Click_Consent")
                        } else {
                            AnalyticsLogger.logEvent("CMP_Not_Consent")
                        }
                        loadAdsThenNext()
                    }
                } else {
                    loadAdsThenNext()
                }
            } catch (ex: Exception) {
                loadAdsThenNext()
            }
        } else {
            loadAdsThenNext()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        var languageNativeAds: NativeAds<*>? = null

        @SuppressLint("StaticFieldLeak")
        var permissionNativeAds: NativeAds<*>? = null
    }

    /**
     * Left empty so the back button does nothing while the splash is running.
     */
    override fun onBackPressed() {

    }
}
