package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import app.media.setOnDebouncedClickListener
import com.christmas.wishlist.ai.filter.R

/**
 * Tells the user the AI server failed. OK lets the caller give back the use and reset its screen;
 * Cancel lets it leave. Either button closes the dialog first.
 */
class ServerErrorDialog(context: Context, private val listener: Listener) :
    Dialog(context, R.style.CustomDialog) {

    interface Listener {
        fun onOk()
        fun onCancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_server_error)
        findViewById<View>(R.id.tvOk).setOnDebouncedClickListener {
            dismiss()
            listener.onOk()
        }
        findViewById<View>(R.id.tvCancel).setOnDebouncedClickListener {
            dismiss()
            listener.onCancel()
        }
    }
}
