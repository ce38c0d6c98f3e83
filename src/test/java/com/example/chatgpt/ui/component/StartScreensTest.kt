/*
 * Walks the start-up flow through AppTestRule. It covers a first launch from splash through
 * language and onboarding to main, and a splash restarted without ads. It also covers onboarding
 * that ends on the permission screen when the remote flag is on, and a returning unpaid user who
 * meets the subscription offer. Tests check the top activity, and app.started lists the names of
 * the activities started.
 */
package com.example.chatgpt.ui.component

import androidx.recyclerview.widget.RecyclerView
import app.media.AppHelper
import app.permission.Permissions
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.component.language.LanguageActivity
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.onboard.OnboardActivity
import com.example.chatgpt.ui.component.permission.PermissionActivity
import com.example.chatgpt.ui.component.splash.SplashActivity
import com.example.chatgpt.ui.component.sub.SubAllActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import purchase.VideoItemWrapper
import testsupport.AppTestRule

/** The start-up screens, from the launcher as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }

    @get:Rule val app = AppTestRule()

    @Test fun aFirstTimeUserPicksALanguageThenGoesThroughOnboardingToMain() {
        // launch() with no class starts the launcher activity, which is the splash.
        assertEquals(SplashActivity::class.java, app.launch().javaClass)
        assertTrue(app.waitUntil(15.0) { app.top is LanguageActivity })
        app.wait(0.1) // its list lays out on the next frame
        app.view<RecyclerView>(R.id.rv_language).findViewHolderForAdapterPosition(0)!!.itemView.performClick() // Portuguese
        app.click(R.id.ivSaveLanguage)
        assertTrue(app.waitUntil { app.top is OnboardActivity }) // after the splash interstitial
        // Choosing a language applies its locale before onboarding starts.
        assertEquals("pt", app.top.resources.configuration.locales[0].language)
        // Three Next taps, half a second apart, pass the onboarding pages.
        repeat(3) { app.click(R.id.llNext); app.wait(0.5) }
        assertEquals(MainActivity::class.java, app.top.javaClass)
        assertEquals("pt", app.top.resources.configuration.locales[0].language)
        // Finishing onboarding clears the first-time flag.
        assertFalse(AppHelper.isFirstTime(app.app))
    }

    @Test fun aSplashRestartedWithoutAdsOnAFirstLaunchGoesOnToTheLanguageScreen() {
        app.launch(SplashActivity::class.java) { putExtra("hasAds", false) } // as BaseActivity restarts it on recreation
        assertTrue(app.waitUntil(15.0) { app.top is LanguageActivity })
    }

    @Test fun withThePermissionFlagOnOnboardingEndsOnThePermissionScreenAndAnUnpaidUserGoesOnToTheOffer() {
        @Suppress("UNCHECKED_CAST") // the remote value as a fetch would bring it
        (FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["enable_ui_permission"] = "true"
        // With the required permissions denied, the permission screen has something to ask for.
        shadowOf(app.app).denyPermissions(*Permissions.requiredPermissions())
        app.launch(OnboardActivity::class.java)
        assertEquals(PermissionActivity::class.java, app.click(R.id.tvSkip).javaClass)
        assertEquals(MainActivity::class.java.name, app.started[1])
        // Declining on the permission screen takes an unpaid user to the subscription offer.
        assertEquals(SubAllActivity::class.java, app.click(R.id.tvNo).javaClass)
    }

    @Test fun aReturningUnpaidUserSeesTheOfferAfterTheSplashThenMain() {
        // Marks the user as returning; commit writes synchronously, so the flag is stored before
        // launch reads it.
        app.app.getSharedPreferences("pref", 0).edit().putBoolean("first_time", false).commit()
        app.launch()
        assertTrue(app.waitUntil(15.0) { app.top is SubAllActivity })
        app.click(R.id.bt_close)
        // wait(1.0) lets a second pass and yields the activity that is then on top.
        assertEquals(MainActivity::class.java, app.wait(1.0).javaClass)
    }

    @Test fun aBuyFromMainEndsUnpaidAndTheUserGoesBackToMain() {
        app.app.getSharedPreferences("pref", 0).edit().putBoolean("first_time", false).commit()
        app.launch(MainActivity::class.java)
        assertEquals(SubAllActivity::class.java, app.click(R.id.ivPremium).javaClass)
        // Continue starts a purchase that does not complete here, so the offer screen stays and
        // neither paid flag is set.
        app.click(R.id.btContinue)
        assertEquals(SubAllActivity::class.java, app.wait(1.0).javaClass)
        assertFalse(AppHelper.isPurchased(app.app) || VideoItemWrapper.isRemoveAds())
        app.click(R.id.bt_close)
        assertEquals(MainActivity::class.java, app.wait(1.0).javaClass)
        // Only Main and the offer were started, so the return to Main did not start a new
        // activity.
        assertEquals(listOf(MainActivity::class.java.name, SubAllActivity::class.java.name), app.started)
    }
}
