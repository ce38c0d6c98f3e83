/*
 * Start launcher: runs the app in Robolectric as a user launches it (README "Start"). Not a test: surefire's
 * name patterns skip it. It starts the stub server, points the app at it, registers the media store, grants
 * the manifest's permissions, starts the launcher activity (or -Dstart.activity with -Dstart.extras), follows
 * the activities the app starts and finishes, then runs the steps of -Dstart.steps (or main's arguments),
 * printing the screen's texts and writing target/start/NN-step.png after each.
 * Steps: click:<id>[#n] (a tap, then one frame: a view that is not clickable passes it to its nearest clickable ancestor)  type:<id>=<text>
 * swipe:<id>[#n] (a ViewPager or ViewPager2 to its next page)  scroll:<id>[#n] (a RecyclerView, ScrollView or NestedScrollView
 * down by about a screen, a user's drag and the list's fling)  back  wait:<seconds>  (<id> is a view id name; #n is the n-th
 * shown view with that id, from 0; + or %20 in text and extras is a space). Only the top screen's windows (its dialogs and popups) are shown and used.
 * Extras: "name=value int:count=3 bool:flag=true". -Dstart.app=<Application class> replaces the manifest's.
 */
package launcher

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowToast
import testsupport.AppTestRule
import java.io.File
import java.net.URLDecoder
import java.time.Duration
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    if (args.isNotEmpty()) System.setProperty("start.steps", args.joinToString(" "))
    if (System.getProperty("robolectric.usePreinstrumentedJars") == null) System.setProperty("robolectric.usePreinstrumentedJars", "false")
    val result = JUnitCore.runClasses(Start::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

@RunWith(Start.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /** Lets -Dstart.app choose the application class at run time. */
    class Runner(c: Class<*>) : RobolectricTestRunner(c, defaultInjector().bind(GlobalConfigProvider::class.java, GlobalConfigProvider {
        Config.Builder().apply { System.getProperty("start.app")?.let { setApplication(Class.forName(it, false, Start::class.java.classLoader).asSubclass(Application::class.java)) } }.build()
    }).build())

    companion object { @BeforeClass @JvmStatic fun serve() { AppTestRule.serve() } }

    /** Registers the media store and startup provider, grants the manifest's permissions; starts and follows the screens. */
    @get:Rule val rule = AppTestRule()
    private val app get() = rule.app
    private val looper get() = shadowOf(Looper.getMainLooper())
    private var toasts = 0
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }

    @Test fun run() {
        val launch = System.getProperty("start.activity")?.let { Intent().setClassName(app, it) }
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        words(System.getProperty("start.extras")).forEach { e ->
            val (k, v) = e.split("=", limit = 2).let { it[0] to decode(it.getOrElse(1) { "" }) }
            when {
                k.startsWith("int:") -> launch.putExtra(k.substring(4), v.toInt())
                k.startsWith("bool:") -> launch.putExtra(k.substring(5), v.toBoolean())
                else -> launch.putExtra(k, v)
            }
        }
        rule.open(launch)
        show(0, "start")
        for ((n, step) in words(System.getProperty("start.steps")).withIndex()) {
            if (rule.topOrNull == null) break
            val (verb, arg) = step.split(":", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> { tap(find(arg.substringBefore("#"), arg.substringAfter("#", "0").toInt())); pass(16) }
                "type" -> (find(arg.substringBefore("="), 0) as TextView).text = decode(arg.substringAfter("="))
                "swipe" -> swipe(find(arg.substringBefore("#"), arg.substringAfter("#", "0").toInt()))
                "scroll" -> scroll(find(arg.substringBefore("#"), arg.substringAfter("#", "0").toInt()))
                "back" -> rule.dialogs().lastOrNull()?.onBackPressed() ?: @Suppress("DEPRECATION") rule.top.onBackPressed()
                "wait" -> repeat((arg.toDouble() * 10).toInt()) { pass(100); rule.follow() }
                else -> error("unknown step $step")
            }
            rule.follow()
            show(n + 1, step)
        }
    }

    /** A tap goes to the view, or as on a device to its nearest clickable ancestor when it is not clickable. */
    private fun tap(v: View) = (generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } ?: v).performClick()

    /** A user's swipe to the next page: the pager's fake drag over most of a page, in frames, then its fling and settle. */
    private fun swipe(v: View) {
        val vertical = v is ViewPager2 && v.orientation == ViewPager2.ORIENTATION_VERTICAL
        val page = if (vertical) v.height - v.paddingTop - v.paddingBottom else v.width - v.paddingLeft - v.paddingRight
        val (begin, dragBy, end) = when {
            v is ViewPager2 && v.isUserInputEnabled -> Triple(v::beginFakeDrag, v::fakeDragBy, v::endFakeDrag)
            v is ViewPager -> Triple(v::beginFakeDrag, v::fakeDragBy, v::endFakeDrag)
            else -> return println("   (${idName(v)} does not swipe)")
        }
        begin()
        repeat(10) { dragBy(-page * 0.06f); pass(16) }
        end()
        pass(1000)
    }

    /** A user's drag up by most of the screen, from low on the list, in frames; on release the list flings and settles as on a device. */
    private fun scroll(v: View) {
        if (v !is RecyclerView && v !is ScrollView && v !is NestedScrollView) return println("   (${idName(v)} does not scroll)")
        val (x, from, by) = Triple(v.width / 2f, v.height * 0.9f, rule.top.window.decorView.height * 0.8f)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0).run { v.dispatchTouchEvent(this); recycle() }
        touch(MotionEvent.ACTION_DOWN, from)
        for (i in 1..10) { pass(16); touch(MotionEvent.ACTION_MOVE, from - by * i / 10) }
        touch(MotionEvent.ACTION_UP, from - by)
        pass(1000)
    }

    /** Lets [ms] pass, in real time and then on the app's clock, so that the clock never runs ahead of real time. */
    private fun pass(ms: Long) { Thread.sleep(ms); looper.idleFor(Duration.ofMillis(ms)) }

    private fun words(s: String?) = s.orEmpty().split(" ").filter { it.isNotBlank() }
    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
    private fun idName(v: View) = if (v.id == View.NO_ID) null else runCatching { app.resources.getResourceEntryName(v.id) }.getOrNull()

    /** The n-th shown view with that id name, topmost window first. */
    private fun find(name: String, n: Int): View {
        val id = listOf(app.packageName, "android").map { app.resources.getIdentifier(name, "id", it) }.firstOrNull { it != 0 } ?: error("no id $name")
        return rule.roots().reversed().flatMap { views(it).filter { v -> v.id == id && v.isShown }.toList() }.getOrNull(n) ?: error("no shown view $name#$n")
    }

    /** Prints the resumed activity, the shown texts and clickable ids; writes the screen as a PNG. */
    private fun show(n: Int, step: String) {
        val a = rule.topOrNull ?: return println("== $n $step: no activity left, the app is closed")
        val roots = rule.roots()
        println("== $n $step -> ${a.javaClass.name}" + if (roots.size > 1) " + ${roots.size - 1} window(s) (dialogs, popups)" else "")
        roots.flatMap { views(it).toList() }.filter { it.isShown }.forEach { v ->
            if (v is TextView && v.text.isNotBlank()) println("   ${idName(v) ?: "-"}: ${v.text.toString().replace("\n", " / ")}")
        }
        if (shadowOf(app).shownToasts.size > toasts) println("   toast: ${ShadowToast.getTextOfLatestToast()}").also { toasts = shadowOf(app).shownToasts.size }
        println("   clickable: " + roots.flatMap { views(it).toList() }.filter { it.isShown && it.isClickable }.mapNotNull(::idName).distinct().joinToString(" "))
        val d = roots[0]
        val bmp = Bitmap.createBitmap(maxOf(d.width, 1), maxOf(d.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { d.draw(this) }
        roots.drop(1).forEach { v ->
            canvas.drawColor(0x99000000.toInt())
            canvas.save(); canvas.translate((bmp.width - v.width) / 2f, (bmp.height - v.height) / 2f); v.draw(canvas); canvas.restore()
        }
        val file = File(out, "%02d-%s.png".format(n, step.replace(Regex("[^A-Za-z0-9._-]"), "_").take(40)))
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   png: $file")
    }
}
