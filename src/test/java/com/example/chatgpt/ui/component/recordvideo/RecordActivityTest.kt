package com.example.chatgpt.ui.component.recordvideo

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import android.view.View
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import storage.ConfigStore
import stubs.media.MediaStoreProvider
import stubserver.StubServer
import java.io.File
import java.time.Duration

/** The camera screen's jobs, against the stand-in server, camera and ffmpeg video editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RecordActivityTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())
    private val controllers = ArrayList<ActivityController<*>>()

    @Before fun setUp() {
        server = StubServer(0).start()
        System.setProperty("app.server.url", server.baseUrl())
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
    }

    @After fun tearDown() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        runCatching { server.stop() }
    }

    /** Runs the main looper `stepMs` of its clock per short real sleep until [done], for at most [seconds] real seconds. */
    private fun waitFor(what: String, seconds: Int = 10, stepMs: Long = 50, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(25)
            looper.idleFor(Duration.ofMillis(stepMs))
        }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    /** The camera screen as the trending feed opens it, once its music list has arrived. */
    private fun record(): RecordActivity {
        val intent = Intent(app, RecordActivity::class.java).putExtra("style", 1).putExtra("music", "67f4072a-85a5-4bf7-b3e8-25669d04ba4e")
        return start(RecordActivity::class.java, intent).also { a -> waitFor("music") { a.text(R.id.tvNameMusic).isNotEmpty() } }
    }

    /** Opens the picker the last click started, lets [use] drive it, and hands its result back. */
    private fun <T : Activity> pick(from: Activity, type: Class<T>, use: (T) -> Unit) {
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        val picker = start(type, started.intent)
        use(picker)
        looper.idle()
        assertTrue(picker.isFinishing)
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        looper.idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); looper.idle() }
    private fun RecyclerView.clickRow(text: String) {
        waitFor("row $text") { (0 until childCount).any { getChildAt(it).findText(text) } }
        (0 until childCount).map { getChildAt(it) }.first { it.findText(text) }.performClick()
        looper.idle()
    }
    private fun View.findText(text: String): Boolean = this is TextView && this.text.toString() == text ||
        this is android.view.ViewGroup && (0 until childCount).any { getChildAt(it).findText(text) }

    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun reward() = ConfigStore.get("reward_model", Reward(0, 3))

    @Test fun pickStyle_returnsChosenStyleToCamera() {
        val a = record()
        assertEquals("Santa", a.text(R.id.tvStyle))
        a.click(R.id.llStyle)
        pick(a, ChooseStyleActivity::class.java) { p ->
            p.findViewById<RecyclerView>(R.id.rcvStyle).clickRow("Elf")
            p.click(R.id.tvAdd)
        }
        assertEquals("Elf", a.text(R.id.tvStyle))
    }

    @Test fun pickMusic_thenMinusClearsIt() {
        val a = record()
        assertEquals("Jingle Tone", a.text(R.id.tvNameMusic))
        a.click(R.id.llActionMusic)
        pick(a, ChooseMusicActivity::class.java) { p ->
            p.findViewById<RecyclerView>(R.id.rcvMusic).clickRow("Sleigh Ride")
            p.click(R.id.tvAdd)
        }
        assertEquals("Sleigh Ride", a.text(R.id.tvNameMusic))
        a.click(R.id.ivMinusMusic)
        assertEquals(a.getString(R.string.add_audio), a.text(R.id.tvNameMusic))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ivMinusMusic).visibility)
    }

    @Test fun flipCamera_switchesAndKeepsTheSide() {
        val a = record()
        val camera = a.findViewById<CameraView>(R.id.camera)
        val before = camera.facing
        a.click(R.id.ivFlip)
        val after = if (before == Facing.FRONT) Facing.BACK else Facing.FRONT
        assertEquals(after, camera.facing)
        assertEquals(after.ordinal, a.getSharedPreferences("pref", 0).getInt("facing", -1))
    }

    @Test fun galleryPhoto_isRecordedInsteadOfTheCameraFrame() {
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "me.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/Camera")
        })!!
        app.contentResolver.openOutputStream(uri)!!.use {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val a = record()
        a.click(R.id.ivGallery)
        pick(a, PhotoActivity::class.java) { p ->
            val grid = p.findViewById<RecyclerView>(R.id.rv_media)
            waitFor("photos") { grid.childCount > 0 }
            grid.getChildAt(0).performClick()
            looper.idle()
            p.click(R.id.llNext)
        }
        // The picked photo stands for the camera frame: it is the image sent for restyling.
        val image1 = File(a.filesDir, "image1.jpg")
        waitFor("the picked photo as image1", seconds = 15) { a.pathImage1 == image1.path && a.findViewById<View>(R.id.rlImage).isShown }
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(image1.path, it) }
        assertEquals(300 to 200, size.outWidth to size.outHeight)
        assertEquals(Reward(1, 3), reward())
    }

    @Test fun recordAndGenerate_endsOnResultWithImagesAndMergedVideo() {
        val a = record()
        a.click(R.id.ivRecord)
        assertEquals(Reward(1, 3), reward())
        var result: Intent? = null
        waitFor("the result screen", seconds = 90, stepMs = 100) {
            result = shadowOf(a).nextStartedActivity; result != null || a.isFinishing
        }
        val r = result!!
        assertEquals(ResultActivity::class.java.name, r.component?.className)
        val original = File(r.getStringExtra("PATH_IMAGE1")!!)
        val restyled = File(r.getStringExtra("PATH_IMAGE2")!!)
        val video = File(r.getStringExtra("PATH_VIDEO")!!)
        listOf(original, restyled, video).forEach { assertTrue("$it", it.length() > 0) }
        assertTrue(BitmapFactory.decodeFile(original.path) != null && BitmapFactory.decodeFile(restyled.path) != null)
        assertFalse(original.readBytes().contentEquals(restyled.readBytes()))
        // Three clips merged with the track: one video and one audio stream, longer than one clip.
        val probe = ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type:format=duration", "-of", "csv=p=0", video.path)
            .redirectErrorStream(true).start().inputStream.bufferedReader().readLines()
        assertTrue("$probe", "video" in probe && "audio" in probe)
        assertTrue("$probe", probe.last().toDouble() > 10)
        assertTrue(a.isFinishing)
    }

    @Test fun discard_asksFirstAndFinishesOnYes() {
        val a = record()
        a.click(R.id.ivClose)
        dialog()!!.findViewById<View>(R.id.tvCancel).performClick()
        looper.idle()
        assertTrue(dialog() == null && !a.isFinishing)
        a.click(R.id.ivClose)
        dialog()!!.findViewById<View>(R.id.tvDelete).performClick()
        looper.idle()
        assertTrue(a.isFinishing)
    }

    @Test fun unpaidUserWithNoUsesLeft_getsTheUsesPopupInsteadOfRecording() {
        ConfigStore.put("reward_model", Reward(3, 3))
        val a = record()
        assertEquals("+", a.text(R.id.tvLimit))
        a.click(R.id.ivRecord)
        val popup = dialog()
        assertTrue("$popup", popup is WatchAdPromptDialog)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ivRecord).visibility)
        assertEquals(View.GONE, a.findViewById<View>(R.id.rlPause).visibility)
        assertEquals(Reward(3, 3), reward())
    }

    @Test fun serverError_refundsTheUseAndResetsOnOk() {
        val a = record()
        a.click(R.id.ivRecord)
        assertEquals(Reward(1, 3), reward())
        // The token came; then the server goes away before the frame is sent.
        waitFor("the token") { a.viewModelOf().tokenLiveData.value is Resource.Success }
        server.stop()
        waitFor("the server error", seconds = 20) { dialog() is ServerErrorDialog }
        dialog()!!.findViewById<View>(R.id.tvOk).performClick()
        looper.idle()
        assertEquals(Reward(0, 3), reward())
        assertEquals("3", a.text(R.id.tvLimit))
        listOf(R.id.ivRecord, R.id.ivGallery, R.id.llStyle).forEach { assertEquals(View.VISIBLE, a.findViewById<View>(it).visibility) }
        listOf(R.id.rlPause, R.id.rlImage).forEach { assertEquals(View.GONE, a.findViewById<View>(it).visibility) }
        assertFalse(a.isFinishing)
    }
}
