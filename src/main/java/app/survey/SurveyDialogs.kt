package app.survey

import android.content.Context
import app.survey.binding.SurveyLayoutBinding
import survey.SurveyConfig

/**
 * Survey styles 1 to 7. Each style layout has the same views and ids as survey_layout, so its
 * SurveyLayoutBinding is handed to ProxSurveyDialog, which fills, validates and logs it; only the
 * look of the layout differs.
 */
class SurveyDialog1(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog2(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog3(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog4(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog5(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog6(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)

class SurveyDialog7(context: Context, binding: SurveyLayoutBinding, config: SurveyConfig) :
    ProxSurveyDialog(context, binding, config)
