// Stand-in for the rate kit's `com.google.rate.ProxRateConfig`: the listener the rate dialog
// reports to, and whether a touch outside the dialog cancels it. Java, so that Kotlin callers can
// use both `config.listener = ...` and `config.setListener(...)`.
package com.google.rate;

public class ProxRateConfig {
    private RatingDialogListener listener;
    private boolean canceledOnTouchOutside;

    public RatingDialogListener getListener() {
        return listener;
    }

    public void setListener(RatingDialogListener listener) {
        this.listener = listener;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }
}
