/*
 * Both update sheets build their content in code. updateSheetView lays out a title, the message
 * and the buttons, and each sheet passes its own message and click actions. The forced sheet
 * passes no Later action, so it gets only the Update button, and its Update action does not
 * dismiss, so the sheet stays up after the tap.
 */
package update

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for an update the user must take: it can't be cancelled, and its only button opens
 * the store through the listener.
 */
class PushUpdateSheet(private val listener: Listener? = null) : BottomSheetDialogFragment() {
    interface Listener {
        fun onUpdateClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is set in onCreate, before the dialog is built, so neither back nor a tap outside
        // closes this sheet.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        updateSheetView(inflater, "A new version is required to keep using the app.", null) {
            listener?.onUpdateClick()
        }
}

/** The sheets' shared content: a message, an Update button and, when given, a Later button. */
internal fun updateSheetView(inflater: LayoutInflater, message: String, onLater: (() -> Unit)?, onUpdate: () -> Unit): View {
    val context = inflater.context
    // This is 24 dp in pixels. At density 2.0 it is 48 px, and the message gets half of it, 24 px,
    // above and below.
    val pad = (24 * context.resources.displayMetrics.density).toInt()
    return LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setPadding(pad, pad, pad, pad)
        addView(TextView(context).apply {
            text = "Update available"
            textSize = 20f
        })
        addView(TextView(context).apply {
            text = message
            setPadding(0, pad / 2, 0, pad / 2)
        })
        addView(Button(context).apply {
            // Ids from the app's R let these code-built buttons be found by id, like views defined
            // in a layout.
            id = com.christmas.wishlist.ai.filter.R.id.bt_update
            text = "Update"
            setOnClickListener { onUpdate() }
        })
        // A null onLater leaves the Later button out entirely, which is what makes the forced
        // sheet a one-button sheet.
        if (onLater != null) {
            addView(Button(context).apply {
                id = com.christmas.wishlist.ai.filter.R.id.bt_later
                text = context.getString(com.christmas.wishlist.ai.filter.R.string.later)
                setOnClickListener { onLater() }
            })
        }
    }
}
