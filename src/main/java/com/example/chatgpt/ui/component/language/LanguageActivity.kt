/*
 * Shows a language picker that pre-marks the stored language on later launches and saves the
 * tapped choice to ConfigStore. Then it either moves on to onboarding after a splash ad or closes
 * itself. onCreate does all the wiring: ad display, filling the list, preselection, the adapter
 * callback and the save button. selectedLanguage is shared between the adapter callback and the
 * save handler. The save button's selected state decides whether a tap does anything at all.
 */
package com.example.chatgpt.ui.component.language

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.AnalyticsLogger
import app.media.AppHelper
import app.media.setOnDebouncedClickListener
import storage.ConfigStore
import app.ui.binding.LanguageBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.language.Language
import com.example.chatgpt.ui.adapter.LanguageAdapter
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.onboard.OnboardActivity
import com.example.chatgpt.ui.component.splash.SplashActivity
import com.google.ads.pro.callback.ShowAdsCallback
import com.brinedor.ads.AdsUtils

class LanguageActivity : BaseActivity() {

    private lateinit var binding: LanguageBinding

    /**
     * Set only by the adapter's click callback. If the user saves without tapping a row, it stays
     * null and ConfigStore keeps its earlier values.
     */
    private var selectedLanguage: Language? = null

    /**
     * Finishes this screen when "ACTION_FINISH" is broadcast, including the broadcast this screen
     * sends itself on the non-splash save path. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun initViewBinding() {
        binding = LanguageBinding.inflate(layoutInflater)
    }

    override fun observeViewModel() {
    }

    /**
     * The override is empty, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {
    }

    var languages = ArrayList<Language>()

    /**
     * Rows are later matched on both langCode and country. Portuguese and Portuguese Br share "pt"
     * and differ only in country "br".
     */
    private fun loadLanguages() {
        languages.add(Language(R.drawable.flag_pt, "Portuguese", "pt"))
        languages.add(Language(R.drawable.flag_en, "English", "en"))
        languages.add(Language(R.drawable.flag_pt_br, "Portuguese Br", "pt", "br"))
        languages.add(Language(R.drawable.flag_es, "Spanish", "es"))
        languages.add(Language(R.drawable.flag_hi, "Hindi", "hi"))
        languages.add(Language(R.drawable.flag_fr, "French", "fr"))
        languages.add(Language(R.drawable.flag_hu, "Hungarian", "hu"))
        languages.add(Language(R.drawable.flag_vi, "Vietnamese", "vi"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        registerReceiver(finishReceiver, IntentFilter("ACTION_FINISH"))

        // Reuses the native ad preloaded by SplashActivity when there is one, otherwise loads a
        // fresh one into frAds. onDestroy clears the shared reference, so a later instance loads
        // its own.
        val preloadedLangNative = SplashActivity.languageNativeAds
        if (preloadedLangNative != null) {
            preloadedLangNative.showAds(binding.frAds)
        } else {
            loadNative("ID_Native_Language", binding.frAds)
        }
        AdsUtils.loadNativeAds(this, "ID_Native_Onboard", 3)

        loadLanguages()

        val isFirstTime = AppHelper.isFirstTime(this)

        // On later launches, only the first row whose code and country both equal the stored
        // values gets status true. For example, stored "pt" with "br" marks Portuguese Br. The
        // button starts selected, so the current language can be confirmed without a tap. On first
        // use it stays unselected until a row is tapped.
        if (!isFirstTime) {
            val code: String = ConfigStore.get("language_code", "en")
            val country: String = ConfigStore.get("country", "")
            for (i in languages.indices) {
                if (languages[i].langCode == code && languages[i].country == country) {
                    languages[i].status = true
                    break
                }
            }
            binding.ivSaveLanguage.isSelected = true
        } else {
            binding.ivSaveLanguage.isSelected = false
        }

        val languageAdapter = LanguageAdapter(languages, this)
        languageAdapter.setListener(object : LanguageAdapter.OnLanguageClickListener {
            override fun onLanguageClick(language: Language) {
                selectedLanguage = language
                binding.ivSaveLanguage.isSelected = true
            }
        })

        binding.rvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rvLanguage.adapter = languageAdapter
        // While the button is unselected, the tap is ignored. A null langCode or country is stored
        // as "en" or "" respectively.
        binding.ivSaveLanguage.setOnDebouncedClickListener {
            /** log select save setting language*/
            if (binding.ivSaveLanguage.isSelected) {
                AnalyticsLogger.logEvent("Language_Click_Save")
                selectedLanguage?.let {
                    ConfigStore.put("language_code", it.langCode ?: "en")
                    ConfigStore.put("country", it.country ?: "")
                }
                // Coming from splash, onboarding opens once the splash ad either closes or fails
                // to show. Otherwise the screen sends the finish broadcast and then calls
                // finish().
                if (intent?.getBooleanExtra("fromSplash", false) == true) {
                    AdsUtils.showSplashAds(this, object : ShowAdsCallback() {
                        fun openOnboarding() {
                            this@LanguageActivity.startActivity(
                                Intent(
                                    this@LanguageActivity,
                                    OnboardActivity::class.java
                                )
                            )
                        }

                        override fun onAdClosed() {
                            super.onAdClosed()
                            openOnboarding()
                        }

                        override fun onShowFailed(msg: String?) {
                            super.onShowFailed(msg)
                            openOnboarding()
                        }
                    })
                } else {
                    sendBroadcast(Intent("ACTION_FINISH"))
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SplashActivity.languageNativeAds = null
        // Any exception from unregistering is caught and printed, so it does not propagate out of
        // onDestroy.
        try {
            unregisterReceiver(finishReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun start(context: Context, fromSplash: Boolean) {
            val intent = Intent(context, LanguageActivity::class.java)
            intent.putExtra("fromSplash", fromSplash)
            context.startActivity(intent)
        }
    }
}
