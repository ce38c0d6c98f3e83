/*
 * Each object inflates its own style layout without a parent and wraps it in the shared
 * SurveyLayoutBinding. Callers therefore choose a style but work with a single binding type.
 */
package surveybinding

import android.view.LayoutInflater
import app.survey.binding.SurveyLayoutBinding
import com.christmas.wishlist.ai.filter.R

// The survey's seven looks. Each style layout has survey_layout's views and ids (only colours
// differ), so each inflates into a SurveyLayoutBinding.

object SurveyStyle1Binding {
    /**
     * With a null root, the layout_ attributes on the style's root view are dropped, so the
     * container it is later added to decides its size.
     */
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_1, null, false))
}

object SurveyStyle2Binding {
    /**
     * bind throws if the inflated layout lacks any id that SurveyLayoutBinding requires, so every
     * style layout must keep all of them.
     */
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_2, null, false))
}

object SurveyStyle3Binding {
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_3, null, false))
}

object SurveyStyle4Binding {
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_4, null, false))
}

object SurveyStyle5Binding {
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_5, null, false))
}

object SurveyStyle6Binding {
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_6, null, false))
}

object SurveyStyle7Binding {
    fun inflate(inflater: LayoutInflater) = SurveyLayoutBinding.bind(inflater.inflate(R.layout.survey_style_7, null, false))
}
