/*
 * Checks ShareFileActivity's share intents. The test places a one-byte gallery copy and a
 * different one-byte clean video, launches the share screen with both paths, and reads each
 * ACTION_SEND that the "Other" button starts. After a rewarded ad is loaded and watched through
 * "Remove watermark", the shared URI switches from the gallery copy to the clean video.
 */
package com.example.chatgpt.ui.component.share

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import ads.manager.AdsManager
import app.media.ImageSaver
import com.brinedor.ads.AdsUtils
import com.christmas.wishlist.ai.filter.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppTestRule
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareFileActivityTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    @get:Rule val rule = AppTestRule()

    /**
     * URIs are built with the same FileProvider authority that the app uses, so they compare equal
     * to the ones it shares.
     */
    private fun uri(f: File) = FileProvider.getUriForFile(rule.app, "com.christmas.wishlist.ai.filter.provider", f)

    /** Share "Other" sends the gallery copy; the rewarded ad behind "Remove watermark" switches it to the clean video. */
    @Test fun sharesTheFileAndTheRewardSwitchesToTheCleanVideo() {
        // The two files get different contents, 1 and 2, so they stay distinct files.
        val marked = File(ImageSaver(rule.app).getPicturesPath(), "XMAS_APP_1.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(1)) }
        val clean = File(rule.app.filesDir, "ffmpeg/Xmas_1.mp4").apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(2)) }
        val share = rule.launch(ShareFileActivity::class.java) {
            putExtra("path", marked.path); putExtra("originPath", clean.path); putExtra("fromResult", true)
        }
        // Each call taps "Other" and returns the next activity that the share screen started.
        fun sent(): Intent {
            rule.view<android.view.View>(R.id.bt_share_other).performClick()
            return shadowOf(share).nextStartedActivity
        }
        sent().let { assertEquals(Intent.ACTION_SEND, it.action); assertEquals(uri(marked), it.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)) }

        // The ads config lands a few seconds after start; Main and the camera screen preload this reward before.
        rule.waitUntil { AdsManager.adsStore != null }
        // The reward is loaded here because this test does not open the screens that would preload
        // it.
        AdsUtils.loadRewardAds(share, "ID_Rewards_Camera")
        rule.wait(2.0)
        rule.click(R.id.bt_remove_wm)
        rule.click(R.id.btn_watch_ad)
        rule.wait(3.0)
        // After the reward, EXTRA_STREAM points at the clean video.
        assertEquals(uri(clean), sent().getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }
}
