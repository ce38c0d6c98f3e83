/*
 * One activity goes through cycles of pause and stop followed by restart and resume. Shown
 * app-open ads are counted from the log lines tagged AppOpenAdsImpl. Each idle sleeps briefly on
 * the test thread before advancing the main looper, so that background work and posted messages
 * both move forward.
 */
package ads.manager

import android.os.Looper
import com.example.chatgpt.ui.component.onboard.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import purchase.VideoItemWrapper
import testsupport.AppTestRule
import java.time.Duration

/**
 * App-open ads, on their own in a fresh JVM, since the kit's manager binds to the first App it meets.
 * AppTestRule starts androidx.startup's provider (ProcessLifecycleOwner), as the system does.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdsTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    @get:Rule val app = AppTestRule()

    @Test fun anAppOpenAdLoadsOnTheFirstReturnToTheAppAndShowsOnTheNext_neverForPremium() {
        val screen = Robolectric.buildActivity(OnboardActivity::class.java).setup()
        val idle = { seconds: Long -> Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) }
        // The start-up config gets at most 80 idle seconds, and idling stops as soon as adsStore
        // is filled.
        repeat(80) { if (AdsManager.adsStore == null) idle(1) }
        screen.pause().stop()
        val shown = { ShadowLog.getLogsForTag("AppOpenAdsImpl").count { it.msg.endsWith("onAdShowedFullScreenContent") } }
        // Each cycle idles, returns to the app, idles again and leaves, so the first return only
        // loads an ad, the second shows it, and the paid return shows nothing.
        val awayAndBack = { idle(1); screen.restart().resume(); idle(1); screen.pause().stop() }
        awayAndBack()
        assertEquals(0, shown())
        awayAndBack()
        assertEquals(1, shown())
        VideoItemWrapper.paid = true
        awayAndBack()
        // The flag is reset before the assertion so a failing check cannot leave it set for other
        // tests in this JVM.
        VideoItemWrapper.paid = false
        assertEquals(1, shown())
    }
}
