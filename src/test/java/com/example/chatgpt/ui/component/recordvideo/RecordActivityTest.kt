/*
 * Tests the camera screen through AppTestRule with native graphics, so bitmaps are really encoded
 * and decoded. record opens RecordActivity as the trending feed would and waits for its music and
 * style to load. pick drives a picker and follows its result back, and result waits for the start
 * of ResultActivity. The tests cover style, music, camera side and gallery photo choices, a full
 * recording that merges three clips with music, discard, the uses limit and server failures. The
 * use count lives in ConfigStore as reward_model and is checked around each creation, while
 * ffprobe on the host inspects the produced videos.
 */
package com.example.chatgpt.ui.component.recordvideo

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.WatchAdPromptDialog
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.Resource
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.ui.component.choose_music.ChooseMusicActivity
import com.example.chatgpt.ui.component.choose_photo.PhotoActivity
import com.example.chatgpt.ui.component.choose_style.ChooseStyleActivity
import com.example.chatgpt.ui.component.result.ResultActivity
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Facing
import dialogs.ServerErrorDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import storage.ConfigStore
import stubserver.StubServer
import testsupport.AppTestRule
import java.io.File
import java.time.Duration

/** The camera screen's jobs, against the stand-in server, camera and ffmpeg video editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordActivityTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    @get:Rule val rule = AppTestRule()
    private val app get() = rule.app
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Runs the main looper `stepMs` of its clock per short real sleep until [done], for at most [seconds] real seconds. */
    private fun waitFor(what: String, seconds: Int = 10, stepMs: Long = 50, done: () -> Boolean) {
        // The deadline is in real time, because the looper's clock is advanced by hand and does
        // not measure how long threads take.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round sleeps 25 ms of real time for background threads, then moves the looper
            // clock by stepMs; the ratio decides how fast timers fire relative to real work.
            Thread.sleep(25)
            looper.idleFor(Duration.ofMillis(stepMs))
        }
    }

    /** The camera screen as the trending feed opens it, once its music and style lists have arrived. */
    private fun record(): RecordActivity {
        // Style 1 and this music id are the entries the server's lists hold as Santa and Jingle
        // Tone, as the first two tests check.
        val a = rule.launch(RecordActivity::class.java) { putExtra("style", 1); putExtra("music", "67f4072a-85a5-4bf7-b3e8-25669d04ba4e") } as RecordActivity
        // Both labels stay empty until the server's lists have loaded.
        return a.also { waitFor("music and style") { a.text(R.id.tvNameMusic).isNotEmpty() && a.text(R.id.tvStyle).isNotEmpty() } }
    }

    /** Clicks [id] on the camera screen, lets [use] drive the picker it opens, and returns to the camera with its result. */
    private fun <T : Activity> pick(a: RecordActivity, id: Int, type: Class<T>, use: (T) -> Unit) {
        // The click starts the picker, which the rule makes the top activity.
        rule.click(id)
        assertEquals(type, rule.top.javaClass)
        @Suppress("UNCHECKED_CAST") use(rule.top as T)
        rule.follow()
        shadowOf(a).clearNextStartedActivities() // the rule has followed them
        // After the picker returns, the camera screen must be on top again and not finishing.
        assertSame(a, rule.top)
        assertFalse(a.isFinishing)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); looper.idle() }
    private fun RecyclerView.row(text: String): View {
        // Scrolls down until the row is laid out (ads above the list leave room for a few rows only).
        waitFor("row $text") { (0 until childCount).any { getChildAt(it).findText(text) }.also { if (!it) scrollBy(0, 100) } }
        // The row is the child whose subtree holds a TextView with exactly this text.
        return (0 until childCount).map { getChildAt(it) }.first { it.findText(text) }
    }
    private fun RecyclerView.clickRow(text: String) { row(text).performClick(); looper.idle() }
    /**
     * Searches depth-first for a TextView whose text equals the given text exactly.
     */
    private fun View.findText(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) }

    /**
     * Returns null unless the latest dialog is still showing, so a dismissed dialog does not
     * count.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    /**
     * A fresh store is read as Reward(0, 3), meaning no uses spent.
     */
    private fun reward() = ConfigStore.get("reward_model", Reward(0, 3))

    @Test fun pickStyle_returnsChosenStyleToCamera() {
        val a = record()
        // Style 1 is named Santa on the server.
        assertEquals("Santa", a.text(R.id.tvStyle))
        pick(a, R.id.llStyle, ChooseStyleActivity::class.java) { p ->
            p.findViewById<RecyclerView>(R.id.rcvStyle).clickRow("Elf")
            // tvAdd confirms the choice and returns it to the camera screen.
            p.findViewById<View>(R.id.tvAdd).performClick()
        }
        assertEquals("Elf", a.text(R.id.tvStyle))
    }

    @Test fun pickMusic_aTapPlaysItAndASecondStopsIt_thenMinusClearsIt() {
        val a = record()
        assertEquals("Jingle Tone", a.text(R.id.tvNameMusic))
        val players = ArrayList<MediaPlayer>()
        // Collects each MediaPlayer created from here on, so the playing one can be checked.
        ShadowMediaPlayer.setCreateListener { p, _ -> players += p }
        pick(a, R.id.llActionMusic, ChooseMusicActivity::class.java) { p ->
            val list = p.findViewById<RecyclerView>(R.id.rcvMusic)
            // Reads which drawable resource the row's play icon was set from.
            fun icon() = shadowOf(list.row("Sleigh Ride").findViewById<ImageView>(R.id.ivPlay).drawable).createdFromResId
            list.clickRow("Sleigh Ride")
            waitFor("music playing") { players.lastOrNull()?.isPlaying == true }
            assertEquals(R.drawable.ic_pause_circle, icon())
            looper.idleFor(Duration.ofMillis(1100)) // a row takes no second tap within 1 s
            list.clickRow("Sleigh Ride")
            assertFalse(players.last().isPlaying)
            looper.idleFor(Duration.ofMillis(100)) // the rows' next frame
            assertEquals(R.drawable.ic_play_circle, icon())
            p.findViewById<View>(R.id.tvAdd).performClick()
        }
        assertEquals("Sleigh Ride", a.text(R.id.tvNameMusic))
        // The minus clears the music back to the add-audio label and hides itself.
        a.click(R.id.ivMinusMusic)
        assertEquals(a.getString(R.string.add_audio), a.text(R.id.tvNameMusic))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ivMinusMusic).visibility)
    }

    @Test fun flipCamera_switchesAndKeepsTheSide() {
        val a = record()
        val camera = a.findViewById<CameraView>(R.id.camera)
        val before = camera.facing
        a.click(R.id.ivFlip)
        // Flipping toggles between front and back, starting from whichever side the screen opened
        // with.
        val after = if (before == Facing.FRONT) Facing.BACK else Facing.FRONT
        assertEquals(after, camera.facing)
        // The new side's ordinal is saved in the pref preferences under facing.
        assertEquals(after.ordinal, a.getSharedPreferences("pref", 0).getInt("facing", -1))
    }

    @Test fun galleryPhoto_isRecordedInsteadOfTheCameraFrame() {
        // Puts a 300x200 red JPEG in the media store's camera folder for the photo picker to list.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "me.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Camera")
        })!!
        app.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val a = record()
        pick(a, R.id.ivGallery, PhotoActivity::class.java) { p ->
            val grid = p.findViewById<RecyclerView>(R.id.rv_media)
            // Waits until the grid has a cell to click.
            waitFor("photos") { grid.childCount > 0 }
            grid.getChildAt(0).performClick()
            looper.idle()
            // llNext returns the picked photo to the camera screen.
            p.findViewById<View>(R.id.llNext).performClick()
        }
        // The picked photo stands for the camera frame: it is the image sent for restyling.
        val image1 = File(a.filesDir, "image1.jpg")
        // From here on the looper's clock runs at real time (25 ms per 25 ms slept), as on a device.
        waitFor("the picked photo as image1", seconds = 15, stepMs = 25) { a.pathImage1 == image1.path && a.findViewById<View>(R.id.rlImage).isShown }
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(image1.path, it) }
        // image1 keeps the picked photo's own 300x200 size rather than that of a camera frame.
        assertEquals(300 to 200, size.outWidth to size.outHeight)
        // Choosing a photo counts one use, just as recording does.
        assertEquals(Reward(1, 3), reward())
        // The creation goes on to the result, its clips recorded one after the other.
        val result = result(a, stepMs = 25)
        assertEquals(image1.path, result.getStringExtra("PATH_IMAGE1"))
        assertTrue(File(result.getStringExtra("PATH_VIDEO")!!).length() > 0)
    }

    /** Runs the creation until the camera screen opens the result screen, and returns that intent. */
    private fun result(a: RecordActivity, stepMs: Long): Intent {
        var result: Intent? = null
        // Allows up to 90 s for the server and the video editor; a finishing camera screen also
        // ends the wait, with no start recorded.
        waitFor("the result screen", seconds = 90, stepMs = stepMs) { result = shadowOf(a).nextStartedActivity; result != null || a.isFinishing }
        // The latest toast, if any, says why the screen closed instead of opening the result.
        return checkNotNull(result) { "the camera screen closed: ${ShadowToast.getTextOfLatestToast()}" }
            .also { assertEquals(ResultActivity::class.java.name, it.component?.className) }
    }

    @Test fun recordAndGenerate_endsOnResultWithImagesAndMergedVideo() {
        val a = record()
        a.click(R.id.ivRecord)
        // Starting a recording counts one use at once.
        assertEquals(Reward(1, 3), reward())
        val r = result(a, stepMs = 100)
        val original = File(r.getStringExtra("PATH_IMAGE1")!!)
        val restyled = File(r.getStringExtra("PATH_IMAGE2")!!)
        val video = File(r.getStringExtra("PATH_VIDEO")!!)
        listOf(original, restyled, video).forEach { assertTrue("$it", it.length() > 0) }
        assertTrue(BitmapFactory.decodeFile(original.path) != null && BitmapFactory.decodeFile(restyled.path) != null)
        // The restyled image must differ from the frame that was sent.
        assertFalse(original.readBytes().contentEquals(restyled.readBytes()))
        // Three clips merged with the track: one video and one audio stream, longer than one clip.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", video.path)
            .redirectErrorStream(true).start().inputStream.bufferedReader().readLines()
        assertTrue("$probe", "video" in probe && "audio" in probe)
        // The csv output lists each stream's codec type and then the format duration last; more
        // than 10 s means more than one 5 s clip made it into the video.
        assertTrue("$probe", probe.last().toDouble() > 10)
        // The camera screen finishes once it has opened the result.
        assertTrue(a.isFinishing)
    }

    @Test fun recordAndGenerate_thirdClipRunsItsFullFiveSeconds() {
        val a = record()
        a.click(R.id.ivRecord)
        result(a, stepMs = 100)
        // The second clip's 5 s limit fires after the hand-off has started the third clip; it must not end that one.
        val seconds = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", a.videoPath3!!)
            .redirectErrorStream(true).start().inputStream.bufferedReader().readText().trim()
        // More than 4.5 s, allowing for encoding, means the earlier timer did not cut the clip
        // short.
        assertTrue(seconds, seconds.toDouble() > 4.5)
    }

    @Test fun discard_asksFirstAndFinishesOnYes() {
        val a = record()
        a.click(R.id.ivClose)
        // Cancel in the discard dialog closes it and keeps the screen open.
        dialog()!!.findViewById<View>(R.id.tvCancel).performClick()
        looper.idle()
        assertTrue(dialog() == null && !a.isFinishing)
        a.click(R.id.ivClose)
        // Delete confirms the discard and finishes the screen.
        dialog()!!.findViewById<View>(R.id.tvDelete).performClick()
        looper.idle()
        assertTrue(a.isFinishing)
    }

    @Test fun unpaidUserWithNoUsesLeft_getsTheUsesPopupInsteadOfRecording() {
        // All three uses are spent, which the badge shows as +.
        ConfigStore.put("reward_model", Reward(3, 3))
        val a = record()
        assertEquals("+", a.text(R.id.tvLimit))
        a.click(R.id.ivRecord)
        val popup = dialog()
        assertTrue("$popup", popup is WatchAdPromptDialog)
        // Recording did not start: the record button stays, the pause controls stay hidden and no
        // use is counted.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivRecord).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rlPause).visibility)
        assertEquals(Reward(3, 3), reward())
    }

    @Test fun serverError_refundsTheUseAndResetsOnOk() {
        // A server of this test's own, which goes away once the token has come, before the frame is sent.
        val own = StubServer(0).start()
        // The app reads its server URL from this property, and the finally block restores the
        // shared server's URL.
        System.setProperty("app.server.url", own.baseUrl())
        try {
            val a = record()
            a.click(R.id.ivRecord)
            assertEquals(Reward(1, 3), reward())
            waitFor("the token") { a.viewModelOf().tokenLiveData.value is Resource.Success }
            own.stop()
            // The failed upload shows up as a ServerErrorDialog.
            waitFor("the server error", seconds = 20) { dialog() is ServerErrorDialog }
            dialog()!!.findViewById<View>(R.id.tvOk).performClick()
            looper.idle()
            // Ok refunds the use counted at the start.
            assertEquals(Reward(0, 3), reward())
            assertEquals("3", a.text(R.id.tvLimit))
            // The screen is back in its ready state, with capture controls shown and the pause
            // controls and image preview hidden.
            listOf(R.id.ivRecord, R.id.ivGallery, R.id.llStyle).forEach { assertEquals(View.VISIBLE, a.findViewById<View>(it).visibility) }
            listOf(R.id.rlPause, R.id.rlImage).forEach { assertEquals(View.GONE, a.findViewById<View>(it).visibility) }
            assertFalse(a.isFinishing)
        } finally {
            System.setProperty("app.server.url", AppTestRule.server.baseUrl())
            // The second stop is wrapped because the server may already be stopped.
            runCatching { own.stop() }
        }
    }

    @Test fun refusedToken_endsInTheServerErrorAndCancelLeaves() {
        val a = record()
        // A wrong secret makes the server refuse the token request.
        ConfigStore.put("SECRET_KEY", "not the server's secret")
        a.click(R.id.ivRecord)
        waitFor("the server error", seconds = 20) { dialog() is ServerErrorDialog }
        rule.wait(12.0, sleepMs = 100) // past the 5 s hand-off to the merge: nothing goes on behind the dialog
        // The dialog is still showing, and no other screen has opened on top of it.
        assertTrue("${rule.top} ${ShadowToast.getTextOfLatestToast()}", dialog() is ServerErrorDialog && rule.top === a)
        dialog()!!.findViewById<View>(R.id.tvCancel).performClick()
        looper.idle()
        assertTrue(a.isFinishing)
        // Cancel leaves without a refund, so the use stays counted.
        assertEquals(Reward(1, 3), reward())
        // Restores the server's default secret for later tests.
        ConfigStore.put("SECRET_KEY", stubserver.StubServer.DEFAULT_SECRET)
    }
}
