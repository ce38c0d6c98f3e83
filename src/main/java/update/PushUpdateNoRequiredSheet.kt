package update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet for an optional update: Update opens the store through the listener, Later (or a
 * swipe down) closes it.
 */
class PushUpdateNoRequiredSheet(private val listener: Listener? = null) : BottomSheetDialogFragment() {
    interface Listener {
        fun onUpdateClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        updateSheetView(inflater, "A new version of the app is available.", { dismiss() }) {
            listener?.onUpdateClick()
            dismiss()
        }
}
