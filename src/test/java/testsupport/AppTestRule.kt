/*
 * Shared set-up for tests that run the real App under Robolectric, as the start launcher does.
 * Usage:
 *   companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }  // before the App exists
 *   @get:Rule val app = AppTestRule()          // media store and startup provider registered, manifest permissions granted,
 *                                              // MediaPlayer told each source's length
 *   app.launch(SomeActivity::class.java); app.wait(8.0); app.click(R.id.x); app.top  // followed screens
 */
package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import mediainfo.DurationProbe
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import stubs.media.MediaStoreProvider
import stubserver.StubServer
import java.time.Duration

class AppTestRule(private val grant: Boolean = true) : ExternalResource() {
    companion object {
        private var running: StubServer? = null
        /** Starts the stand-in server once (per sandbox) and points `app.server.url` at it: call from @BeforeClass. */
        @JvmStatic fun serve(): StubServer = running ?: StubServer(0).start().also { running = it; System.setProperty("app.server.url", it.baseUrl()) }
        val server: StubServer get() = running ?: error("AppTestRule.serve() not called in @BeforeClass")
    }

    private class Screen(val c: ActivityController<out Activity>, val code: Int, val caller: Screen?)
    private val stack = ArrayList<Screen>()
    val app get() = RuntimeEnvironment.getApplication()
    /** The activity on top (the resumed one after [follow]). */
    val top: Activity get() = stack.last().c.get()
    /** The activity on top, or null once the app has closed. */
    val topOrNull: Activity? get() = stack.lastOrNull()?.c?.get()
    /** Class names of every activity started so far, in order. */
    val started = ArrayList<String>()

    override fun before() {
        // Frames wait for the clock, as vsync does on a device: an unpaused Choreographer moves the clock one frame
        // per frame drawn, so an animation ran the looper's clock ahead of real time (and of the app's coroutine delays).
        ShadowChoreographer.setPaused(true)
        // The public folders (Pictures...) lie in the external storage directory, as on a device: Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, "media")
        // Robolectric's MediaPlayer plays a source only once told what it holds, as a device's player reads it: its length
        // (none for a source that can't be read, which the player then refuses).
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            DurationProbe.getDuration(ReflectionHelpers.getField(source, "dataSource")).takeIf { it > 0 }?.let { MediaInfo((it / 1000).toInt(), 0) }
        }
        // The manifest's androidx.startup provider, which Robolectric does not start: it starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        if (grant) shadowOf(app).grantPermissions(*app.packageManager
            .getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty())
    }

    override fun after() { stack.reversed().forEach { runCatching { it.c.pause().stop().destroy() } } }

    /** Starts an activity (the manifest's launcher one when no intent is given) and follows what it starts. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)): Activity {
        open(intent); return top
    }
    /** As [launch], for a caller that lets the app close at once (no screen left). */
    fun open(intent: Intent) { start(intent, -1); follow() }
    fun launch(cls: Class<out Activity>, extras: Intent.() -> Unit = {}) = launch(Intent(app, cls).apply(extras))

    /** Runs the main looper for [seconds] of app time in 100 ms steps (with a short real sleep each, for background threads). */
    fun wait(seconds: Double, sleepMs: Long = 5): Activity {
        repeat((seconds * 10).toInt()) { Thread.sleep(sleepMs); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); follow() }
        return top
    }

    /** Waits (100 ms steps, bounded) until [done] holds; true if it did. */
    fun waitUntil(maxSeconds: Double = 10.0, done: () -> Boolean): Boolean {
        repeat((maxSeconds * 10).toInt()) { if (done()) return true; wait(0.1, 20) }
        return done()
    }

    /** The activity a window's context belongs to, if any. */
    private fun ownerOf(c: Context): Activity? = generateSequence(c) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
    /** The showing dialogs of the top activity (a finished screen's windows go with it, as on a device). */
    fun dialogs(): List<Dialog> = ShadowDialog.getShownDialogs().filter { it.isShowing && ownerOf(it.context) === top }
    /** The top activity's window, then the shown windows it opened (dialogs, popups), bottom to top. */
    fun roots(): List<View> = listOf(top.window.decorView) + Shadow.extract<ShadowWindowManagerImpl>(top.windowManager).views
        .filter { it !== top.window.decorView && it.isShown && ownerOf(it.context) === top }

    /** The shown view with that id, topmost window first (the top activity's dialogs and popups, then the activity). */
    fun <T : View> view(id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return roots().reversed().firstNotNullOfOrNull { r -> all(r).firstOrNull { it.id == id && it.isShown } } as T?
            ?: error("no shown view ${app.resources.getResourceEntryName(id)} on ${top.javaClass.simpleName}")
    }
    fun click(id: Int): Activity { view<View>(id).performClick(); follow(); return top }
    private fun all(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(all(v.getChildAt(i))) }

    /** Starts the activities the app started, drops finished ones and hands their results back to the caller. */
    fun follow() {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Robolectric hands the started intents back newest first: start them in the order issued.
            val next = stack.lastOrNull()?.let { s -> generateSequence { shadowOf(s.c.get()).nextStartedActivityForResult }.toList() }
            if (!next.isNullOrEmpty()) { next.reversed().forEach { if (it.intent.action == MediaStoreProvider.DELETE_REQUEST) allowDelete(it.intent) else start(it.intent, it.requestCode) }; continue }
            drop(stack.lastOrNull { it.c.get().isFinishing } ?: return)
        }
    }

    /** The system's confirmation of a media store delete request, answered as a user who allows it: the asked items go, the asker gets RESULT_OK. */
    private fun allowDelete(intent: Intent) {
        intent.clipData?.let { clip -> (0 until clip.itemCount).forEach { app.contentResolver.delete(clip.getItemAt(it).uri, null, null) } }
        shadowOf(top).callOnActivityResult(shadowOf(top).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, null)
    }

    private fun start(intent: Intent, code: Int) {
        val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.takeIf { it.packageName == app.packageName }?.name ?: return println("   (leaves the app: $intent)")
        started += name
        val prev = stack.lastOrNull()
        val existing = stack.lastOrNull { it.c.get().javaClass.name == name }
        if (existing != null && app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            // As the system does for a singleTask screen on the stack: the screens above it finish, it gets the intent and resumes.
            prev!!.c.pause().stop()
            while (stack.last() !== existing) stack.removeAt(stack.size - 1).c.apply { get().finish() }.destroy()
            existing.c.newIntent(intent).restart().resume()
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.c.get().finish() }
        prev?.c?.pause()
        stack += Screen(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent).setup(), code, prev)
        prev?.c?.stop()
    }

    private fun drop(s: Screen) {
        val wasTop = s === stack.last()
        if (wasTop) s.c.pause().stop()
        s.c.destroy()
        stack.remove(s)
        val t = stack.lastOrNull()?.takeIf { wasTop } ?: return
        t.c.restart()
        if (s.code >= 0 && s.caller === t) shadowOf(t.c.get()).callOnActivityResult(s.code, shadowOf(s.c.get()).resultCode, shadowOf(s.c.get()).resultIntent)
        t.c.resume()
    }
}
