// Stand-in for the rate kit's `com.google.rate.RatingDialogListener`: what the rate dialog
// (rate.RateDialog) reports. An abstract class whose members do nothing until overridden.
package com.google.rate

abstract class RatingDialogListener {
    open fun onChangeStar(star: Int) {}
    open fun onSubmitButtonClicked(star: Int, comment: String) {}
    open fun onLaterButtonClicked() {}
    open fun onRated() {}
    open fun onDone() {}
}
