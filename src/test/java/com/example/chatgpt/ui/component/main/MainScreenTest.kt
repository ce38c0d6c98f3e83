/*
 * Covers the trending feed, full-screen playback and its create button, the gallery's share and
 * delete paths, the rewarded ad, a pushed update sheet and the drawer links. Small helpers flatten
 * the view tree, so views are found by id and visibility rather than through a known parent.
 * waitFor alternates real sleeps with looper time, so both background threads and main-thread work
 * advance. started pops each activity start the shadow activity recorded, so successive calls see
 * successive starts.
 */
package com.example.chatgpt.ui.component.main

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ads.manager.AdsManager
import app.lornevan.LorneVanDialog
import app.media.ImageSaver
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.config.PushUpdate
import com.example.chatgpt.data.dto.reward.Reward
import com.example.chatgpt.ui.component.language.LanguageActivity
import com.example.chatgpt.ui.component.recordvideo.RecordActivity
import com.example.chatgpt.ui.component.share.ShareFileActivity
import com.example.chatgpt.ui.component.sub.SubAllActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import storage.ConfigStore
import testsupport.AppTestRule
import ui.trending.TrendingFragment
import update.PushUpdateSheet
import java.io.File
import java.time.Duration

/** The main screen's jobs, against the stand-in server and media store. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }
    /**
     * The per-test app rule; rule.launch and rule.click drive the screens in the gallery tests.
     */
    @get:Rule val rule = AppTestRule()

    private val app get() = rule.app
    private lateinit var main: MainActivity

    /**
     * Builds MainActivity directly through Robolectric rather than through the rule's launch.
     */
    private fun start() { main = Robolectric.buildActivity(MainActivity::class.java).setup().get() }

    /** Runs the looper while the app's background threads work, until [done] or 10 s. */
    private fun waitFor(done: () -> Boolean) {
        // Each of the 100 rounds sleeps 100 ms of real time for worker threads, then runs 100 ms
        // of the looper's clock; on timeout, the final check reports what is on screen and the
        // last toast.
        repeat(100) { if (done()) return; Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue("timed out; shown: ${texts()}; toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}", done())
    }

    /**
     * Flattens the view tree in pre-order: the root first, then each child's subtree.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    /**
     * Only shown TextViews count, so the texts of hidden pages or tabs are left out.
     */
    private fun texts(v: View = main.window.decorView) = views(v).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
    /**
     * Throws if no shown view has the id, which fails the test at the step that expected the view.
     */
    private fun shown(id: Int, root: View = main.window.decorView) = views(root).first { it.id == id && it.isShown }
    /**
     * Idles the main looper after the click, so any posted work the click triggers has run.
     */
    private fun click(id: Int, root: View = main.window.decorView) { shown(id, root).performClick(); shadowOf(Looper.getMainLooper()).idle() }
    private fun dialogRoot() = ShadowDialog.getLatestDialog().window!!.decorView
    /**
     * Pops the next activity start the shadow recorded, so each call returns a later start; it
     * throws if none is left.
     */
    private fun started(): Intent = shadowOf(main).nextStartedActivityForResult.intent

    private fun feed(): RecyclerView {
        start()
        val list = views(main.window.decorView).first { it.id == R.id.rcvTrending } as RecyclerView
        // The server's trending list has three videos, and the adapter fills once they arrive.
        waitFor { list.adapter?.itemCount == 3 }
        return list
    }

    /** The feed's row at [i], scrolled into view. */
    private fun row(list: RecyclerView, i: Int): View {
        // Scrolling and then running 100 ms of the looper lets the list lay out the row before its
        // holder is looked up.
        list.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test fun feedListsServerVideosWithNamesAndLikes() {
        val list = feed()
        val shown = (0..2).flatMap { texts(row(list, it)) }
        // Checks names and like counts, with the larger counts shortened with K.
        assertTrue(shown.toString(), shown.containsAll(listOf("Santa selfie", "1.5K", "Elf dance", "980", "Snow Queen", "2.3K")))
    }

    @Test fun aReloadWindowThatIsNotANumberStillLoadsTheFeed() {
        @Suppress("UNCHECKED_CAST") // the remote value as a fetch would bring it
        (FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>)["time_reload_data"] = ""
        // The feed must still fill to three items when the reload window is empty.
        feed()
    }

    @Test fun aClosedCreateDialogStopsItsTint() {
        start()
        val dialog = LorneVanDialog(main).apply { show() }
        val stroke = dialog.findViewById<View>(R.id.bg_stroke)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // 300 ms in, the tint has started; a further 200 ms must change its colour.
        val running = stroke.backgroundTintList!!.defaultColor
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertNotEquals(running, stroke.backgroundTintList!!.defaultColor) // the tint runs while shown
        // Closing the dialog must stop the animation, so the colour then holds still for 300 ms.
        click(R.id.btn_exit, dialog.window!!.decorView)
        val closed = stroke.backgroundTintList!!.defaultColor
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(closed, stroke.backgroundTintList!!.defaultColor)
    }

    @Test fun openingAVideoPlaysItFullScreenAndSwipingMovesToTheNext() {
        feed().let { row(it, 0) }.performClick()
        // Tapping a row opens TrendingFragment, found by its class name as tag, once its view
        // exists.
        waitFor { main.supportFragmentManager.findFragmentByTag(TrendingFragment::class.java.name)?.view != null }
        // The player is the shown ViewPager2 with the id viewPager.
        val pager = views(main.window.decorView).first { it is ViewPager2 && it.isShown && it.id == R.id.viewPager } as ViewPager2
        waitFor { texts(pager).contains("Santa selfie") }
        // Full-screen playback hides the bottom bar.
        assertFalse(views(main.window.decorView).first { it.id == R.id.llBottomBar }.isShown)
        pager.currentItem = 1
        waitFor { texts(pager).contains("Elf dance") }
        // TrendingFragment keeps the current page in a companion field that follows the swipe.
        assertEquals(1, TrendingFragment.currentIndex)
    }

    @Test fun createYoursOnAVideoOpensTheCreateScreenWithItsStyleAndMusic() {
        // Row 2 is Snow Queen, so the player must open on that page rather than the first.
        feed().let { row(it, 2) }.performClick()
        waitFor { main.supportFragmentManager.findFragmentByTag(TrendingFragment::class.java.name)?.view != null }
        val pager = views(main.window.decorView).first { it is ViewPager2 && it.isShown && it.id == R.id.viewPager } as ViewPager2
        waitFor { texts(pager).contains("Snow Queen") && pager.currentItem == 2 }
        val page = views(pager).first { it.id == R.id.llCreateYours && it.isShown }
        page.performClick()
        waitFor { shadowOf(main).peekNextStartedActivityForResult() != null }
        val intent = started()
        assertEquals(RecordActivity::class.java.name, intent.component?.className)
        // The style and music id come from Snow Queen's entry on the server.
        assertEquals(4, intent.getIntExtra("style", 0))
        assertEquals("c2e1d7e3-4b55-4f3c-8d62-1e8f3b0a7b12", intent.getStringExtra("music"))
    }

    @Test fun galleryListsOpensSharesAndDeletesASavedCreation() {
        var saved = ""
        // Saves a 40x40 image into the photo folder through the media store; the callback's
        // non-empty result is checked at the end.
        ImageSaver(app).saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "Xmas_1", ".jpg", "image/jpeg",
            folderName = utils.SaveConstants.FOLDER_SAVE_PHOTO) { saved = it }
        main = rule.launch(MainActivity::class.java) as MainActivity // the rule answers the system's delete request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // back presses within 2 s of the start are dropped
        click(R.id.llGallery)
        // The grid is looked up again on each call and is null until the gallery's list is shown.
        val grid = { views(main.window.decorView).firstOrNull { it.id == R.id.rcvTrending && it.isShown } as RecyclerView? }
        waitFor { grid()?.adapter?.itemCount == 1 }
        row(grid()!!, 0).performClick()
        waitFor { views(main.window.decorView).any { it.id == R.id.llShare && it.isShown } }
        // Opening a saved item shows a preview whose share button starts ShareFileActivity with
        // the file's path.
        click(R.id.llShare)
        val share = started()
        assertEquals(ShareFileActivity::class.java.name, share.component?.className)
        val path = share.getStringExtra("path")!!
        assertTrue(File(path).length() > 0)

        // Delete asks for confirmation in a dialog; its tvDelete confirms, and then the system
        // request follows.
        click(R.id.ivDelete)
        click(R.id.tvDelete, dialogRoot())
        rule.follow() // the system's confirmation, allowed by the user
        waitFor { views(main.window.decorView).any { it.id == R.id.llEmpty && it.isShown } }
        // Both the file and its media store row are gone.
        assertFalse(File(path).exists())
        app.contentResolver.query(MediaStore.Files.getContentUri("external"), null, null, null, null)!!.use { assertEquals(0, it.count) }
        assertTrue(saved.isNotEmpty())
    }

    @Test fun galleryMoreMenuDeletesAPickedItemThenClearsAll() {
        repeat(2) { ImageSaver(app).saveBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "Xmas_$it", ".jpg", "image/jpeg",
            folderName = utils.SaveConstants.FOLDER_SAVE_PHOTO) {} }
        // Counts every row in the external files collection, which here means the saved items.
        val stored = { app.contentResolver.query(MediaStore.Files.getContentUri("external"), null, null, null, null)!!.use { it.count } }
        main = rule.launch(MainActivity::class.java) as MainActivity
        rule.click(R.id.llGallery)
        val grid = { views(main.window.decorView).first { it.id == R.id.rcvTrending && it.isShown } as RecyclerView }
        waitFor { grid().adapter?.itemCount == 2 }
        rule.click(R.id.ivMore) // the toolbar's more menu, on the Gallery tab
        // Select mode lets single items be picked for deletion.
        rule.click(R.id.llSelect)
        row(grid(), 0).performClick()
        rule.click(R.id.ivDelete)
        rule.click(R.id.tvDelete) // the rule allows the system's delete request
        waitFor { grid().adapter?.itemCount == 1 }
        assertEquals(1, stored())
        rule.click(R.id.ivCloseSelect)
        rule.click(R.id.ivMore)
        rule.click(R.id.llClearGallery)
        rule.click(R.id.tvDelete) // a second request, for the item left
        waitFor { views(main.window.decorView).any { it.id == R.id.llEmpty && it.isShown } }
        assertEquals(0, stored())
    }

    @Test fun watchingTheRewardedAdAddsThreeUses() {
        // Reward(3, 3) is read as all three uses spent, which the badge shows as +.
        ConfigStore.put("reward_model", Reward(3, 3))
        waitFor { AdsManager.adsStore != null } // the ads config, fetched as the app starts
        start()
        val badge = shown(R.id.tvLimit) as TextView
        assertEquals("+", badge.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the reward preloads
        // Opens the uses dialog and then watches the ad, whose reward resets the spent count.
        click(R.id.llLimit)
        click(R.id.btn_watch_ad, dialogRoot())
        waitFor { badge.text.toString() == "3" }
        // The stored count is back to 0 of 3.
        assertEquals(Reward(0, 3), ConfigStore.get("reward_model", Reward(3, 3)))
    }

    @Test fun aPushedUpdateShowsItsSheetAndUpdateOpensTheStore() {
        waitFor { AdsManager.adsStore != null } // the remote config is stored by then
        // Stored before start, so the screen reads it while it is being created.
        ConfigStore.put("PUSH_UPDATE", PushUpdate(status = true, versionCodeRequired = listOf(21)))
        start()
        // An update that is not required shows this sheet under this tag.
        val sheet = main.supportFragmentManager.findFragmentByTag("BottomFragmentPushUpdateNoRequired") as PushUpdateSheet
        views(sheet.requireView()).first { it is android.widget.Button && it.text == "Update" }.performClick()
        // Update opens the Play Store's market URI for the app's own package.
        assertEquals("market://details?id=${app.packageName}", started().dataString)
    }

    @Test fun drawerItemsOpenTheirTargets() {
        start()
        val menu = views(main.window.decorView).first { it.id == R.id.layoutMenuLeft }
        // Clicks a drawer item and runs 100 ms of the looper, so the start or dialog it causes is
        // recorded.
        val item = { id: Int -> views(menu).first { it.id == id }.performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        item(R.id.llShareApp)
        val share = started()
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Sharing wraps a send intent in a chooser, and the inner intent carries the store link.
        assertEquals("http://play.google.com/store/apps/details?id=${app.packageName}",
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        item(R.id.llRateApp)
        // Rate opens a dialog fragment rather than an activity.
        assertNotNull(main.supportFragmentManager.findFragmentByTag("RateDialog"))
        item(R.id.llPolicy)
        started().let { assertEquals(Intent.ACTION_VIEW, it.action); assertEquals("https://privacy.example/Privacy/Privacy.html", it.dataString) }
        item(R.id.llLanguage)
        // When opened from the drawer, the language screen gets fromSplash set to false.
        started().let { assertEquals(LanguageActivity::class.java.name, it.component?.className); assertFalse(it.getBooleanExtra("fromSplash", true)) }
        item(R.id.iv_premium)
        assertEquals(SubAllActivity::class.java.name, started().component?.className)
    }
}
