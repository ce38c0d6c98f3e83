/*
 * Shows a full-screen dialog that can't be cancelled, with an exit control and a create control.
 * Each control notifies the listener and then dismisses the dialog. onCreate builds the layout,
 * passes PurchaseUtils a callback that hides the banner container, picks the prompt text from a
 * remote config value, and starts an endless tint on the bg_stroke view. startTintAnimation keeps
 * its animator in tintAnimator so that dismiss can cancel it.
 */
package app.lornevan

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.media.setGone
import app.media.setOnDebouncedClickListener
import com.christmas.wishlist.ai.filter.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brinedor.purchase.PurchaseUtils

class LorneVanDialog(context: Context) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /**
     * May stay null; each click handler calls it through ?., so with no listener a click only
     * dismisses.
     */
    var listener: LorneVanListener? = null
    /**
     * Null until onCreate calls startTintAnimation.
     */
    private var tintAnimator: ValueAnimator? = null

    fun startTintAnimation(view: View) {
        val startColorHSV = FloatArray(3)
        // Both colors are converted to HSV so that hue, saturation and value can each be blended
        // on their own.
        Color.colorToHSV(Color.parseColor("#FFFFFFFF"), startColorHSV)

        val endColorHSV = FloatArray(3)
        Color.colorToHSV(Color.parseColor("#B6E4F8"), endColorHSV)

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Each pass takes 700 ms, then REVERSE runs it back: white to light blue and back,
        // repeating until the dialog is dismissed.
        valueAnimator.duration = 700
        valueAnimator.repeatMode = ValueAnimator.REVERSE
        valueAnimator.repeatCount = ValueAnimator.INFINITE

        // One scratch array is reused for every frame; updateTintColor overwrites all three
        // entries each time.
        val tintHSV = FloatArray(3)

        valueAnimator.addUpdateListener { animation ->
            updateTintColor(tintHSV, startColorHSV, endColorHSV, view, animation)
        }

        valueAnimator.start()
        tintAnimator = valueAnimator
    }

    override fun dismiss() {
        // The endless tint would otherwise keep running and hold the dismissed dialog and view.
        tintAnimator?.cancel()
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window background is transparent, so only the layout's own views are drawn.
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_try_effect)
        // Back presses and outside taps don't close the dialog; only the two controls do.
        setCancelable(false)

        val bannerContainer : FrameLayout = findViewById(R.id.banner_container)
        PurchaseUtils.setActionPurchase( { bannerContainer.setGone() }, { } )

        var tvCreateYour : TextView = findViewById(R.id.tv_create_your)

        var configTextCreate = FirebaseRemoteConfig.getInstance().getString("config_text_create")
        var lorneVan = configTextCreate.toInt()
        // A remote value of 1 selects create_yours; any other integer selects try_now.
        if(lorneVan==1)
            tvCreateYour.text = context.getString(R.string.create_yours)
        else
            tvCreateYour.text = context.getString(R.string.try_now)

        val btnExit = findViewById<View>(R.id.btn_exit)

        btnExit.setOnDebouncedClickListener {
            // The listener runs before dismiss, while the dialog is still showing.
            listener?.onClose()
            dismiss()
        }


        val llCreateYours = findViewById<RelativeLayout>(R.id.llCreateYours2)
        llCreateYours.setOnDebouncedClickListener {
            listener?.onCreateYours()
            dismiss()
        }





        val llBot = findViewById<FrameLayout>(R.id.bg_stroke)
        // This runs after setContentView, so the bg_stroke view exists when the tint starts.
        startTintAnimation(llBot)
    }

    interface LorneVanListener {
        fun onCreateYours()
        fun onClose()
    }

    companion object {
        private fun updateTintColor(
            tintHSV: FloatArray,
            startColorHSV: FloatArray,
            endColorHSV: FloatArray,
            view: View,
            animation: ValueAnimator
        ) {
            // Interpolate between the start and end colors
            tintHSV[0] = startColorHSV[0] + (endColorHSV[0] - startColorHSV[0]) * animation.animatedFraction
            // Each component moves linearly with the fraction. For example, a component going from
            // 0.0 to 0.4 is 0.1 at fraction 0.25.
            tintHSV[1] = startColorHSV[1] + (endColorHSV[1] - startColorHSV[1]) * animation.animatedFraction
            tintHSV[2] = startColorHSV[2] + (endColorHSV[2] - startColorHSV[2]) * animation.animatedFraction

            // Apply the tint color to the view
            val color = Color.HSVToColor(tintHSV)
            // valueOf gives one color for every view state, replacing the tint on each frame.
            view.backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
