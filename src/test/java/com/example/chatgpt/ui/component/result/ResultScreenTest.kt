/*
 * Exercises the result screen under Robolectric. Each test writes a red and a green JPEG and a
 * one-second blue video, the video made by running the ffmpeg program, and launches ResultActivity
 * with their three paths. The helpers build on the rule's tracking of started and finished
 * activities: page turns the pager and waits for that page's resumed fragment, and detail opens
 * the detail screen and closes it again. Many assertions read static fields of ResultActivity,
 * which the screen fills in the background, so the tests poll for them with waitUntil before
 * checking them.
 */
package com.example.chatgpt.ui.component.result

import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.PageFragmentAdapter
import app.ui.resultdetail.BeforeAfterDetailFragment
import app.ui.resultdetail.ImageDetailFragment
import app.ui.resultdetail.ResultDetailFragment
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.ui.component.main.MainActivity
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.example.chatgpt.ui.component.result.detail.ResultDetailActivity
import com.example.chatgpt.ui.component.share.ShareFileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preview.BeforeAfterFragment
import preview.ResultFragment
import preview.ResultVideoFragment
import ui.trending.TrendingFragment
import testsupport.AppTestRule
import java.io.File

/** The result screen after a creation, and the detail screen it opens, against the stand-in server and ffmpeg. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreenTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    @get:Rule val rule = AppTestRule()

    /**
     * Writes a 120x160 bitmap of a single colour into filesDir as a JPEG at quality 90 and returns
     * the file, so the two input images differ only by colour.
     */
    private fun image(name: String, color: Int) = File(rule.app.filesDir, name).apply {
        outputStream().use { Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The result screen as the camera screen opens it: the photo, its restyled image and the merged video. */
    private fun result(): ResultActivity {
        // The parent directory is created first so that ffmpeg can write its output to this path.
        val video = File(rule.app.filesDir, "ffmpeg/Xmas_1.mp4").apply { parentFile!!.mkdirs() }
        // The result screen writes its watermarked copy into cacheVideos, so this directory has to
        // exist before the launch.
        File(rule.app.filesDir, "cacheVideos").mkdirs() // made by the camera screen
        // The lavfi colour source gives a 160x120 blue video that lasts 1 s; -y overwrites a file
        // left by an earlier test, and stderr is merged into stdout so the process has one stream;
        // waitFor blocks until the process exits.
        val made = ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=160x120:d=1", "-pix_fmt", "yuv420p", video.path)
            .redirectErrorStream(true).start().waitFor()
        // If ffmpeg is missing or fails, the exit code is nonzero and the test stops here instead
        // of inside the activity.
        assertEquals(0, made)
        return rule.launch(ResultActivity::class.java) {
            putExtra("PATH_IMAGE1", image("image1.jpg", Color.RED).path)
            putExtra("PATH_IMAGE2", image("image2.jpg", Color.GREEN).path)
            putExtra("PATH_VIDEO", video.path)
        } as ResultActivity
    }

    /** Turns the pager to page [i] and returns its fragment (the pager's adapter tags each page "f" + its item id). */
    private fun page(a: ResultActivity, i: Int): Fragment {
        // The tag is rebuilt from the adapter's item id, so it matches the fragment only if the
        // adapter tags pages as the KDoc says.
        val pager = a.findViewById<ViewPager2>(R.id.viewPagerTrending2)
        pager.currentItem = i
        val tag = "f" + pager.adapter!!.getItemId(i)
        var shown: Fragment? = null
        // shown is set inside the polling lambda, so it must be a var; a fragment that is found
        // but not yet resumed keeps the loop polling.
        assertTrue(rule.waitUntil { shown = a.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed }; shown != null })
        return shown!!
    }

    /** The detail screen a tap on [target] opens, with the fragment it shows. */
    private fun detail(target: View): Fragment {
        // The tap starts ResultDetailActivity, and follow moves the rule onto it so that rule.top
        // returns the new screen.
        target.performClick()
        rule.follow()
        val d = rule.top as ResultDetailActivity
        // The 0.5 s wait lets the detail screen attach its fragment to frameLayout before the
        // lookup.
        rule.wait(0.5)
        val f = d.supportFragmentManager.findFragmentById(R.id.frameLayout)!!
        // The fragment is read before finish; the follow after finish brings the result screen
        // back to the top for the next page call.
        d.finish()
        rule.follow()
        return f
    }

    @Test fun fourPages_eachOpensItsDetail_andTheVideoIsWatermarkedForAnUnpaidUser() {
        val a = result()
        assertEquals(4, a.findViewById<ViewPager2>(R.id.viewPagerTrending2).adapter!!.itemCount)
        val marked = File(a.filesDir, "cacheVideos/videoWatermark.mp4")
        // The watermarked video is written in the background, so the test waits up to 30 s for the
        // path to be published.
        assertTrue(rule.waitUntil(30.0) { ResultActivity.savedVideoPath == marked.path })
        assertTrue(marked.length() > 0)

        val video = page(a, 0) as ResultVideoFragment
        // rlWaterMark is visible, which shows the watermark overlay for a user who has not paid.
        assertEquals(View.VISIBLE, video.requireView().findViewById<View>(R.id.rlWaterMark).visibility)
        assertTrue(detail(video.requireView()) is ResultDetailFragment)
        val compare = page(a, 1) as BeforeAfterFragment
        assertTrue(detail(compare.requireView().findViewById(R.id.mySlider)) is BeforeAfterDetailFragment)
        val restyled = page(a, 2) as ResultFragment
        assertEquals(rule.app.filesDir.path + "/image2.jpg", restyled.originalPath)
        // The restyled page keeps the green input as originalPath, while its detail screen falls
        // back to image2Path.
        assertEquals(ResultActivity.image2Path, (detail(restyled.requireView()) as ImageDetailFragment).fallbackUrl)
        val combined = page(a, 3) as ResultFragment
        assertEquals(ResultActivity.combinedImagePath, combined.fallbackPath)
        assertEquals(ResultActivity.combinedImagePath, (detail(combined.requireView()) as ImageDetailFragment).imageUrl)
        rule.wait(2.0) // the share button takes no tap in its first 2 s
        // click returns the activity the tap started, and the share screen receives the combined
        // image's path.
        assertEquals(ResultActivity.combinedImagePath, (rule.click(R.id.llShare) as ShareFileActivity).intent.getStringExtra("path"))
    }

    @Test fun pager_showsTheFragmentsOfAnUpdatedList() {
        val a = result()
        page(a, 0)
        // newInstance receives image2Path and null; updateFragments then replaces the whole page
        // list with this single fragment.
        val fresh = ResultFragment.newInstance(ResultActivity.image2Path, null)
        (a.findViewById<ViewPager2>(R.id.viewPagerTrending2).adapter as PageFragmentAdapter).updateFragments(arrayListOf(fresh))
        // assertSame passes only if the pager drops the cached page-0 fragment and shows the new
        // instance under the tag built from its item id.
        assertSame(fresh, page(a, 0))
    }

    @Test fun videoDetail_shareWaitsForTheResultVideo_andDeleteRemovesTheVideo() {
        val a = result()
        val marked = File(a.filesDir, "cacheVideos/videoWatermark.mp4")
        assertTrue(rule.waitUntil(30.0) { ResultActivity.savedVideoPath == marked.path })
        // Share while the watermarked video is not ready yet: the detail screen waits, then opens sharing
        ResultActivity.savedVideoPath = ""
        page(a, 0).requireView().performClick()
        rule.follow()
        assertTrue(rule.top is ResultDetailActivity)
        rule.wait(0.5)
        rule.click(R.id.llShare)
        rule.wait(0.5)
        // Once the path is restored, the pending share goes ahead without another tap.
        ResultActivity.savedVideoPath = marked.path
        assertTrue(rule.waitUntil { rule.top is ShareFileActivity })
        assertEquals(marked.path, rule.top.intent.getStringExtra("path"))
        rule.top.finish()
        rule.follow()
        assertSame(a, rule.top)

        // Delete on the detail screen deletes the video, shares nothing and goes back
        val shares = rule.started.count { it == ShareFileActivity::class.java.name }
        page(a, 0).requireView().performClick()
        rule.follow()
        rule.wait(0.5)
        rule.click(R.id.ivDelete)
        // ivDelete only opens a confirmation; tvDelete confirms it.
        rule.click(R.id.tvDelete)
        assertTrue(rule.waitUntil { rule.top === a })
        assertTrue(!File(ResultActivity.videoPath).exists())
        assertEquals(shares, rule.started.count { it == ShareFileActivity::class.java.name })
    }

    @Test fun addToGallery_savesTheVideoAndBothImages_thenOffersSharing() {
        val a = result()
        rule.wait(3.5) // the button takes no tap in its first 3 s
        rule.click(R.id.llAddToGallery)
        assertTrue(rule.waitUntil(30.0) { rule.top is ShareFileActivity })
        // All three save flags are set, one each for the video, the restyled image and the
        // combined image.
        assertTrue(ResultActivity.isVideoSaved && ResultActivity.isImageSaved && ResultActivity.isCombinedSaved)
        val copy = File(rule.top.intent.getStringExtra("path")!!)
        // The gallery copy has the same length as the watermarked video, so the saved video is the
        // watermarked one.
        assertTrue(copy.path, copy.name.startsWith("XMAS_APP_") && copy.length() == File(a.filesDir, "cacheVideos/videoWatermark.mp4").length())
        rule.app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use { c ->
            val names = generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            // The two image rows with the XMAS_APP_ prefix are the restyled and combined images;
            // the list of names is the failure message.
            assertEquals(names.toString(), 2, names.count { it.startsWith("XMAS_APP_") })
        }
        // The media scanner gave the copied video its row, so the gallery lists it
        rule.app.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.MediaColumns.MIME_TYPE), "${MediaStore.MediaColumns.DATA} = ?", arrayOf(copy.path), null)!!.use { c ->
            assertTrue(c.moveToFirst())
            // The scanner's row for the copy has the video/mp4 type.
            assertEquals("video/mp4", c.getString(0))
        }
        // A second add on the same result copies nothing again
        rule.top.finish()
        rule.follow()
        rule.wait(3.5)
        rule.click(R.id.llAddToGallery)
        // Because every file is already saved, the second tap only shows the save_all_file toast
        // before opening sharing.
        assertEquals(a.getString(R.string.save_all_file), ShadowToast.getTextOfLatestToast())
        assertTrue(rule.waitUntil { rule.top is ShareFileActivity })
        // A single .mp4 in the pictures directory shows that the second tap copied nothing.
        assertEquals(1, copy.parentFile!!.list()!!.count { it.endsWith(".mp4") })
    }

    @Test fun like_reachesTheServerAndBlocksDislike_andADislikeSendsItsFeedback() {
        val server = AppTestRule.server
        val before = server.likes().size
        result()
        rule.wait(2.5) // the dislike button takes no tap in its first 2 s
        rule.click(R.id.iv_like)
        assertTrue(rule.waitUntil { server.likes().size == before + 1 })
        assertEquals("true", server.likes().last()["like"])
        rule.click(R.id.iv_dislike)
        // After a like, a dislike tap opens no feedback dialog.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // A fresh result screen accepts a dislike again; this time the feedback dialog opens.
        result()
        rule.wait(2.5)
        rule.click(R.id.iv_dislike)
        rule.view<EditText>(R.id.edt_feedback).setText("Too dark")
        rule.click(R.id.bt_submit)
        assertTrue(rule.waitUntil { server.likes().size == before + 2 })
        // Only the like and text fields are compared, so any other fields the server records do
        // not affect the result.
        assertEquals(mapOf("like" to "false", "text" to "Too dark"), server.likes().last().filterKeys { it == "like" || it == "text" })
    }

    @Test fun homeAndMoreTrending_bringBackTheFirstMainScreen_backGoesToTheCamera() {
        result()
        rule.click(R.id.ivHome)
        assertTrue(rule.waitUntil { rule.top is MainActivity })
        val main = rule.top as MainActivity
        // Home opens MainActivity without an id extra.
        assertEquals(null, main.intent.getStringExtra("id"))

        val a = result()
        val list = a.findViewById<RecyclerView>(R.id.rcvTrending)
        // The trending list fills in asynchronously, so the test waits until it holds three rows.
        assertTrue(rule.waitUntil { list.adapter?.itemCount == 3 })
        rule.wait(0.5) // rows take no tap in their first 0.5 s
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        rule.follow()
        assertTrue(a.isFinishing)
        // MainActivity is singleTask: the first main screen comes back and opens the video's player
        assertSame(main, rule.top)
        assertTrue(rule.waitUntil { main.supportFragmentManager.findFragmentById(R.id.frameLayout) is TrendingFragment })
        result()
        rule.click(R.id.ivHome)
        assertTrue(rule.waitUntil { rule.top is MainActivity })
        // Home on a later result screen brings back the same MainActivity instance.
        assertSame(main, rule.top)

        val last = result()
        last.onBackPressed()
        // Back finishes the result screen and returns to the camera screen.
        assertTrue(rule.waitUntil { rule.top is RecordActivity } && last.isFinishing)
    }
}
