/*
 * A generic fragment base that builds its view binding, applies a stored locale before that, and
 * runs setup hooks in a fixed order once the view exists. It also wraps banner, native,
 * interstitial and reward ad calls from AdsUtils. The last banner and native handles and their
 * containers are kept in fields, so the purchase action registered on each resume can empty both
 * containers and destroy both ads. A connectivity receiver can be registered with a callback and
 * is unregistered when the view is destroyed.
 */
package com.example.chatgpt.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.google.ads.pro.base.BannerAds
import com.google.ads.pro.base.NativeAds
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import com.brinedor.ads.AdsUtils
import com.brinedor.purchase.PurchaseUtils
import java.util.Locale
import storage.ConfigStore
import app.media.NetworkChecker

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Each load call overwrites these handles; an earlier handle is not destroyed before being
     * replaced.
     */
    var banner: BannerAds<*>? = null
    var native: NativeAds<*>? = null
    private  var frBanner: FrameLayout?=null
    private var frNative: FrameLayout?=null
    private var receiverNetwork: BroadcastReceiver? = null

    fun loadBanner(idName: String, frAd: FrameLayout) {
        try {
            val bannerAdsCallback: LoadAdsCallback = object : LoadAdsCallback() {
                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                    // On failure the handle is destroyed and nulled, so the purchase cleanup skips
                    // it, and the container is emptied.
                    if (banner != null) {
                        banner!!.destroyAds()
                    }
                    banner = null
                    frAd.removeAllViews()
                }

                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    try {
                        frAd.removeAllViews()
                        if (banner != null) {
                            banner!!.showAds(frAd)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // The container is kept so the purchase action in onResume can empty it even after the
            // handle has been nulled.
            frBanner=frAd
            frAd.removeAllViews()
            // Any exception while building or starting the load is swallowed, leaving banner as it
            // was but the container already emptied.
            banner = AdsUtils.loadBannerAds(requireActivity(), frAd, idName, bannerAdsCallback, AdsUtils.shimmerBanner, AdsUtils.shimmerBaseColor, AdsUtils.shimmerHighlightColor)
        } catch (e: Exception) {
        }
    }

    fun loadInter(idName: String) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.let {
            AdsUtils.loadInterstitialAds(
                it,
                idName,
                null
            )
        }

    }

    fun loadNative(idName: String, frAd: FrameLayout) {
        try {
            val nativeAdsCallback: LoadAdsCallback = object : LoadAdsCallback() {
                // Unlike the banner path, a native failure keeps both the handle and the container
                // as they are.
                override fun onLoadFailed(message: String?) {
                    super.onLoadFailed(message)
                }

                override fun onLoadSuccess() {
                    super.onLoadSuccess()
                    frAd.removeAllViews()
                    if (native != null) {
                        native!!.showAds(frAd)
                    }
                }
            }
            frNative=frAd
            // Becomes null when no activity is attached, because let is then skipped, and this
            // still overwrites any earlier handle.
            native =
                activity?.let {
                    AdsUtils.loadNativeAds(
                        it,
                        frAd,
                        idName,
                        nativeAdsCallback
                    )
                }
        } catch (e: Exception) {
        }

    }
    fun loadReward(activity: BaseActivity, idName: String) {
        AdsUtils.loadRewardAds(activity,idName)
    }
    /**
     * onNextScreen runs on show failure or on ad close, so navigation continues either way; with
     * no attached activity it never runs.
     */
    fun showInter(idName: String, onNextScreen: () -> Unit) {
        activity?.let {
            AdsUtils.showInterstitialAds(
                it,
                idName,
                object : ShowAdsCallback() {
                    override fun onShowFailed(message: String?) {
                        onNextScreen()
                    }

                    override fun onAdClosed() {
                        onNextScreen()
                    }
                }
            )
        }
    }
    /**
     * onRewarded fires only from onGetReward; a show failure only shows a toast.
     */
    fun showReward(activity: BaseActivity, idName: String,onRewarded:()->Unit) {
        AdsUtils.showRewardAds(activity,idName,object :ShowAdsCallback(){
            override fun onShowFailed(message: String?) {
                Toast.makeText(activity, "Reward ad show fail!, please check your internet and try later.",Toast.LENGTH_SHORT).show()
            }

            override fun onGetReward(amount: Int, message: String) {
                onRewarded()
            }
        })
    }
    open fun addObservers() {}
    open fun addEvent() {}
    open fun initData() {}
    open fun initView() {}
    open fun initViewModel() {}
    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        // Registered again on every resume. The first action empties both remembered containers,
        // then destroys both ad handles, and any exception is only printed; the second action does
        // nothing.
        PurchaseUtils.setActionPurchase(
            {
                try {
                    frBanner?.removeAllViews()
                    frNative?.removeAllViews()
                    banner?.destroyAds()
                    native?.destroyAds()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            },
            {

            }
        )
    }
    abstract fun getDataBinding (): T
    private var _binding: T? = null
    /**
     * Non-null accessor; reading it before onCreateView has assigned _binding throws.
     */
    val binding: T get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before getDataBinding, so resources resolved while the binding is built use the
        // stored locale.
        updateLanguage()
        _binding = getDataBinding()
        return _binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        super.onDestroyView()
        try {
            // Any exception, such as one for a receiver that was never registered, is swallowed.
            context?.unregisterReceiver(receiverNetwork)
        }catch (e:Exception){

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses get initViewModel, initView, addEvent, addObservers and initData in this
        // order, so initData runs after events and observers are in place.
        initViewModel()
        initView()
        addEvent()
        addObservers()
        initData()
    }
    private fun updateLanguage() {
        val country = ConfigStore.getString("country", "")
        // For example, a stored language_code of "fr" with country "CA" gives Locale("fr", "CA").
        val locale = Locale(ConfigStore.getString("language_code", "en"), country)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
    fun registerNetworkReceiver(callback: () -> Unit) {
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Each call replaces the field, so onDestroyView unregisters only the most recent
        // receiver.
        receiverNetwork = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The callback runs only when NetworkChecker reports a connection; broadcasts for
                // lost connectivity are ignored.
                val networkStatus = NetworkChecker.isConnected(context!!)
                if (networkStatus) {
                    callback()
                }
            }
        }
        context?.registerReceiver(receiverNetwork, filter)
    }

}
