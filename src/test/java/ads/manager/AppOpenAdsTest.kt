package ads.manager

import android.os.Looper
import androidx.startup.InitializationProvider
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
 * Issue 9: app-open ads, on their own in a fresh JVM, since the kit's manager binds to the first App it meets.
 * Robolectric starts no manifest provider, so the test starts androidx.startup's one, as the system does.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdsTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    @get:Rule val app = AppTestRule()

    @Test fun anAppOpenAdLoadsOnTheFirstReturnToTheAppAndShowsOnTheNext_neverForPremium() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.christmas.wishlist.ai.filter.androidx-startup")
        val screen = Robolectric.buildActivity(OnboardActivity::class.java).setup()
        val idle = { seconds: Long -> Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds)) }
        repeat(80) { if (AdsManager.adsStore == null) idle(1) }
        screen.pause().stop()
        val shown = { ShadowLog.getLogsForTag("AppOpenAdsImpl").count { it.msg.endsWith("onAdShowedFullScreenContent") } }
        val awayAndBack = { idle(1); screen.restart().resume(); idle(1); screen.pause().stop() }
        awayAndBack()
        assertEquals(0, shown())
        awayAndBack()
        assertEquals(1, shown())
        VideoItemWrapper.paid = true
        awayAndBack()
        VideoItemWrapper.paid = false
        assertEquals(1, shown())
    }
}
