/*
 * These Robolectric tests drive the ad kit the way screens do and check the exact callbacks each
 * call produces. Each test launches OnboardActivity through AppTestRule, waits for
 * AdsManager.adsStore to fill, and records callback names in events. run clears that list, makes
 * one call, waits a second and joins the names, so each assertion compares one call's events as a
 * comma-separated string. The last test calls the MAX splash loader directly and checks the
 * statuses it reports.
 */
package ads.manager

import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.max.MaxAdsManager
import com.brinedor.ads.AdsUtils
import com.consent.ConsentManager
import com.example.chatgpt.ui.base.BaseActivity
import com.example.chatgpt.ui.component.onboard.OnboardActivity
import com.google.ads.pro.base.InterstitialAds
import com.google.ads.pro.cache.Interstitial
import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purchase.VideoItemWrapper
import testsupport.AppTestRule

/** The ad kit through AdsUtils, with the config the App loads at start. */
@RunWith(RobolectricTestRunner::class)
class AdsShowRulesTest {
    /**
     * Runs once, before any test and before the rule starts.
     */
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }

    @get:Rule val app = AppTestRule()
    /**
     * Tests set the paid flag to act as a premium user; resetting it after each test keeps later
     * tests unpaid.
     */
    @After fun unpaid() { VideoItemWrapper.paid = false }

    private val events = ArrayList<String>()
    private val load = object : LoadAdsCallback() {
        override fun onLoadSuccess() { events += "loaded" }
        override fun onLoadFailed(message: String?) { events += "load failed: $message" }
    }
    private val show = object : ShowAdsCallback() {
        override fun onShowSuccess() { events += "shown" }
        override fun onShowFailed(message: String?) { events += "failed: $message" }
        override fun onAdClosed() { events += "closed" }
        override fun onGetReward(rewardAmount: Int, rewardType: String) { events += "reward" }
    }

    /**
     * The start-up config gets up to 8 seconds to load, and the test fails here if adsStore never
     * fills.
     */
    private fun screen(): BaseActivity {
        val a = app.launch(OnboardActivity::class.java) as BaseActivity
        assertTrue(app.waitUntil(8.0) { AdsManager.adsStore != null })
        return a
    }

    /**
     * The one-second wait lets callbacks that arrive after the call, such as closed, make it into
     * the string.
     */
    private fun run(block: () -> Unit): String { events.clear(); block(); app.wait(1.0); return events.joinToString() }

    @Test fun bannerNativeInterstitialAndRewardedAdsLoadAndShow() {
        val a = screen()
        // Two containers, full width (-1 is MATCH_PARENT) and wrap height (-2 is WRAP_CONTENT),
        // are added to the screen for the banner and the native ad to fill.
        val (banner, native) = List(2) { FrameLayout(a).also { f -> a.addContentView(f, ViewGroup.LayoutParams(-1, -2)) } }
        a.loadBanner("ID_Banner_Filter", banner)
        a.loadNative("ID_Native_Filter", native)
        app.wait(1.0)
        assertTrue(banner.childCount > 0 && native.childCount > 0)
        assertEquals("loaded", run { AdsUtils.loadInterstitialAds(a, "ID_Inter_Home_Trending", load) })
        assertEquals("shown, closed", run { AdsUtils.showInterstitialAds(a, "ID_Inter_Home_Trending", show) })
        assertEquals("loaded", run { AdsUtils.loadRewardAds(a, "ID_Rewards_Camera", load) })
        // For a rewarded show, reward arrives between shown and closed.
        assertEquals("shown, reward, closed", run { AdsUtils.showRewardAds(a, "ID_Rewards_Camera", show) })
    }

    @Test fun anInterstitialWaitsOutItsDelayThenShowsEveryCountClickAndNeverForPremium() {
        val a = screen()
        val inter = AdsManager.adsStore!!.interstitials
        // The added placement reuses the first interstitial's ad unit but has its own countClick
        // of 2 and delayCountClick of 1, so the rules can be counted tap by tap.
        inter.values += Interstitial().apply { idShowAds = "ID_Rules"; countClick = 2; delayCountClick = 1; idAds = inter.values.first().idAds }
        assertEquals("loaded", run { AdsUtils.loadInterstitialAds(a, "ID_Rules", load) })
        // No consent is stored; outside the EEA that does not hold ads back.
        assertFalse(ConsentManager(a).canShowAds(a) || ConsentManager(a).isGDPR(a))
        // The four taps below expect this pattern: skipped for the delay, shown, skipped for the
        // click count, shown.
        val tap = { run { AdsUtils.showInterstitialAds(a, "ID_Rules", show) } }
        assertEquals("failed: Don't show ads because the delay clicks is 1 (2)", tap())
        assertEquals("shown, closed", tap())
        assertEquals("failed: Don't show ads because the number of clicks is 1 (2)", tap())
        assertEquals("shown, closed", tap())

        // Once paid, a show fails with a null message, and a banner load returns null and reports
        // a null failure.
        VideoItemWrapper.paid = true
        assertEquals("failed: null", tap())
        assertEquals("load failed: null", run { assertNull(AdsUtils.loadBannerAds(a, FrameLayout(a), "ID_Banner_Filter", load)) })
    }

    /**
     * The splash loader gets a 2000 timeout and three seconds of waiting. Only LOADING and then
     * LOADED may appear, with no timeout status after the load.
     */
    @Test fun aMaxSplashAdLoadedBeforeItsTimeoutGetsNoTimeoutErrorAfterwards() {
        val a = screen()
        val statuses = ArrayList<InterstitialAds.Status>()
        MaxAdsManager.getInstance().loadSplashAds(a, "inter", "test-max-splash", 2000, a, { statuses += it }, 0)
        app.wait(3.0)
        assertEquals(listOf(InterstitialAds.Status.LOADING, InterstitialAds.Status.LOADED), statuses)
    }
}
