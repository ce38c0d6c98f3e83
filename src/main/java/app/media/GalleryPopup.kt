/*
 * Shows a dropdown popup under an anchor view with two choices, select and clear, and each choice
 * runs its callback and then closes the popup. The shared popupWindow field holds the popup now on
 * screen, so a second call while it is showing does nothing, and the dismiss listener clears the
 * field for the next call.
 */
package app.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.LinearLayoutCompat
import com.christmas.wishlist.ai.filter.R

object GalleryPopup {
    private var popupWindow: PopupWindow? = null

     fun showGalleryPopup(
         context: Context?,
         anchor: View?,
         onSelect: () -> Unit,
         onClear: () -> Unit
    ) {
        if (popupWindow?.isShowing == true) return

        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.layout_popup_gallery, null)

        val llClear = popupView.findViewById<LinearLayoutCompat>(R.id.llClearGallery)
        val llSelect = popupView.findViewById<LinearLayoutCompat>(R.id.llSelect)


        // Create the PopupWindow
        popupWindow = PopupWindow(
            popupView,
            context?.resources?.getDimension(R.dimen._150sdp)?.toInt() ?: 0, // Width
            context?.resources?.getDimension(R.dimen._90sdp)?.toInt() ?: 0, // Height
            true // Focusable
        )
        // Dropped once closed, so the popup and its Activity are not kept after it.
        popupWindow?.setOnDismissListener { popupWindow = null }

        llClear.setOnDebouncedClickListener(0L) {
            onClear()
            popupWindow?.dismiss()
        }
        llSelect.setOnDebouncedClickListener(0L) {
            onSelect()
            popupWindow?.dismiss()
        }

        // Show the popup
        popupWindow?.showAsDropDown(anchor, -200, 0)
    }
}
