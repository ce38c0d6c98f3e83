package save

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.setOnDebouncedClickListener
import app.ui.binding.BottomQualityBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet asking in which quality to save: Standard, High or Best. The choice closes the
 * sheet and goes to the listener set in the companion; the caller decides what each one needs.
 */
class SaveOptionsDialog : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomQualityBinding.inflate(inflater, container, false)
        binding.ivClose.setOnDebouncedClickListener { dismiss() }
        binding.llStandard.setOnDebouncedClickListener {
            dismiss()
            listener?.onSaveNormal()
        }
        binding.llHighQuality.setOnDebouncedClickListener {
            dismiss()
            listener?.onSaveHd()
        }
        binding.llBestQuality.setOnDebouncedClickListener {
            dismiss()
            listener?.onSaveBest()
        }
        return binding.root
    }

    interface Listener {
        fun onSaveHd()
        fun onSaveNormal()
        fun onSaveBest()
    }

    companion object {
        private var listener: Listener? = null

        fun setListener(listener: Listener?) {
            this.listener = listener
        }
    }
}
