// Stand-in for the rate kit's `rate.RateDialog`: a DialogFragment that shows the layout whose id
// its arguments hold under "LAYOUT_ID" and reports to RateManager's config listener. It finds its
// views by these id names, each optional:
//   rating_bar     (RatingBar) a star change from the user reports onChangeStar(stars)
//   edt_comment    (EditText)  the comment sent with submit ("" without it)
//   bt_rate_submit (any View)  reports onSubmitButtonClicked(stars, comment), keeps "rated",
//                              reports onRated and onDone, then closes
//   bt_rate_later  (any View)  reports onLaterButtonClicked, then closes
package rate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import androidx.fragment.app.DialogFragment

class RateDialog : DialogFragment() {

    private fun <T : View> View.byName(name: String): T? {
        val id = resources.getIdentifier(name, "id", requireContext().packageName)
        return if (id == 0) null else findViewById(id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(requireArguments().getInt("LAYOUT_ID"), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val config = RateManager.config
        dialog?.setCanceledOnTouchOutside(config?.isCanceledOnTouchOutside ?: false)
        val ratingBar = view.byName<RatingBar>("rating_bar")
        val comment = view.byName<EditText>("edt_comment")
        ratingBar?.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) config?.listener?.onChangeStar(rating.toInt())
        }
        view.byName<View>("bt_rate_submit")?.setOnClickListener {
            val listener = config?.listener
            listener?.onSubmitButtonClicked(ratingBar?.rating?.toInt() ?: 0, comment?.text?.toString() ?: "")
            RateManager.setRated(requireContext())
            listener?.onRated()
            listener?.onDone()
            dismiss()
        }
        view.byName<View>("bt_rate_later")?.setOnClickListener {
            config?.listener?.onLaterButtonClicked()
            dismiss()
        }
    }
}
