// Stand-in for the app maker's loading HUD kit published under the name SpinnerDialog (a
// KProgressHUD-style spinner, com.kaopiz:kprogresshud, not served here): a dialog with a spinning
// arc and a label, built with the chained setters its callers use.
package progress

import android.app.Dialog
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Setters record settings for the next show, while cancel flags also reach a dialog already up;
 * show builds a new Dialog unless one is showing, moving the one spinner and label into a rounded
 * dark box, and dismiss drops it so the next show rebuilds. SpinView redraws every animation frame
 * at angle uptime×speed×360/1000 mod 360, so at speed 1 and 1250 ms it draws from 90°, one turn a
 * second.
 */
class SpinnerDialog private constructor(private val context: Context) {

    enum class SpinnerStyle { SPIN_INDETERMINATE }

    object Builder {
        fun create(context: Context): SpinnerDialog = SpinnerDialog(context)
    }

    companion object {
        fun create(context: Context): SpinnerDialog = SpinnerDialog(context)
    }

    private val density = context.resources.displayMetrics.density
    private val spinner = SpinView(context)
    private val label = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        visibility = View.GONE
    }
    private var style = SpinnerStyle.SPIN_INDETERMINATE
    private var cancellable = true
    private var canceledOnTouchOutside = false
    private var dimAmount = 0f
    // Closing by itself applies to a determinate progress HUD; the indeterminate spinner never
    // reaches an end, so it stays up until dismissed.
    private var autoDismiss = true
    private var dialog: Dialog? = null

    fun setStyle(style: SpinnerStyle): SpinnerDialog = apply { this.style = style }

    fun setCancellable(cancellable: Boolean): SpinnerDialog = apply {
        this.cancellable = cancellable
        dialog?.setCancelable(cancellable)
    }

    fun setCancelable(cancelable: Boolean): SpinnerDialog = setCancellable(cancelable)

    fun setCanceledOnTouchOutside(cancel: Boolean): SpinnerDialog = apply {
        canceledOnTouchOutside = cancel
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setDimAmount(dimAmount: Float): SpinnerDialog = apply { this.dimAmount = dimAmount }

    /** Width of the spinning arc, in dp. */
    fun setStrokeWidth(width: Int): SpinnerDialog = apply { spinner.paint.strokeWidth = width * density }

    /** Speed relative to the default of one turn a second: 2 turns twice as fast. */
    fun setAnimationSpeed(scale: Int): SpinnerDialog = apply { spinner.speed = scale }

    fun setAutoDismiss(autoDismiss: Boolean): SpinnerDialog = apply { this.autoDismiss = autoDismiss }

    fun setLabel(text: String?): SpinnerDialog = apply {
        label.text = text
        label.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setMessage(text: String?): SpinnerDialog = setLabel(text)

    fun show(): SpinnerDialog = apply {
        if (dialog?.isShowing == true) return@apply
        val padding = (16 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0x33, 0x33, 0x33))
                cornerRadius = 10 * density
            }
            (spinner.parent as? LinearLayout)?.removeAllViews()
            val size = (40 * density).toInt()
            addView(spinner, LinearLayout.LayoutParams(size, size))
            addView(label, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply { topMargin = padding / 2 })
        }
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(content)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setDimAmount(dimAmount)
            setCancelable(cancellable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            show()
        }
    }

    fun dismiss() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }

    fun dismissDialog() = dismiss()

    private class SpinView(context: Context) : View(context) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 3 * context.resources.displayMetrics.density
        }
        var speed = 1
        private val bounds = RectF()

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val inset = paint.strokeWidth / 2
            bounds.set(inset, inset, width - inset, height - inset)
            val angle = (SystemClock.uptimeMillis() * speed * 360 / 1000) % 360
            canvas.drawArc(bounds, angle.toFloat(), 270f, false, paint)
            postInvalidateOnAnimation()
        }
    }
}
