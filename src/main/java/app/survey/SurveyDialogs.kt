package app.survey

import android.content.Context
import app.survey.binding.SurveyLayoutBinding
import surveybinding.SurveyStyle1Binding
import surveybinding.SurveyStyle2Binding
import surveybinding.SurveyStyle3Binding
import surveybinding.SurveyStyle4Binding
import surveybinding.SurveyStyle5Binding
import surveybinding.SurveyStyle6Binding
import surveybinding.SurveyStyle7Binding
import survey.SurveyConfig

/**
 * Survey styles 1 to 7. Each style layout has the same views and ids as survey_layout, so its
 * root is bound as a SurveyLayoutBinding and ProxSurveyDialog fills, validates and logs it; only
 * the look of the layout differs.
 */
class SurveyDialog1(context: Context, binding: SurveyStyle1Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog2(context: Context, binding: SurveyStyle2Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog3(context: Context, binding: SurveyStyle3Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog4(context: Context, binding: SurveyStyle4Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog5(context: Context, binding: SurveyStyle5Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog6(context: Context, binding: SurveyStyle6Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)

class SurveyDialog7(context: Context, binding: SurveyStyle7Binding, config: SurveyConfig) :
    ProxSurveyDialog(context, SurveyLayoutBinding.bind(binding.root), config)
