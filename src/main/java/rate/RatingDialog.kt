package rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import app.media.setOnDebouncedClickListener
import app.ui.adapter.FeedbackAdapter
import app.ui.binding.BottomRateOutBinding
import com.christmas.wishlist.ai.filter.R
import com.example.chatgpt.data.dto.feedback.Feedback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The dislike feedback sheet: reasons to pick (chips) and a free text. Submit hands the picked
 * reasons and the text, joined, to the listener and closes the sheet.
 */
class RatingDialog(private val listener: Listener? = null) : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BottomRateOutBinding.inflate(inflater, container, false)
        val feedbacks = resources.getStringArray(R.array.feedback_options).map { Feedback(it) }
        val adapter = FeedbackAdapter(feedbacks, requireContext())
        // Submit stays off until a reason is picked or some text is written.
        val updateSubmit = {
            binding.btSubmit.isEnabled =
                feedbacks.any { it.selected } || !binding.edtFeedback.text.isNullOrBlank()
        }
        adapter.listener = object : FeedbackAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged() = updateSubmit()
        }
        binding.edtFeedback.doAfterTextChanged { updateSubmit() }
        updateSubmit()
        binding.rvFeedback.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.rvFeedback.adapter = adapter

        binding.btSubmit.setOnDebouncedClickListener {
            val text = binding.edtFeedback.text?.toString()?.trim().orEmpty()
            val feedback = (feedbacks.filter { it.selected }.map { it.content } + text)
                .filter { it.isNotEmpty() }
                .joinToString("; ")
            listener?.onSubmit(feedback)
            dismiss()
        }
        return binding.root
    }

    interface Listener {
        fun onSubmit(feedback: String)
    }
}
