// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView (AppLovin SDK 12): a frame around
// the binder's main view, exposing the asset views found by the binder's ids (null where the
// layout has no such view).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final View mainView;
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        this.mainView = binder.mainView;
        if (mainView != null) {
            if (mainView.getParent() instanceof ViewGroup) ((ViewGroup) mainView.getParent()).removeView(mainView);
            addView(mainView);
        }
    }

    private <T extends View> T find(int id) {
        return mainView == null || id == 0 ? null : mainView.findViewById(id);
    }

    public TextView getTitleTextView() {
        return find(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyTextViewId);
    }

    public TextView getAdvertiserTextView() {
        return find(binder.advertiserTextViewId);
    }

    public ImageView getIconImageView() {
        return find(binder.iconImageViewId);
    }

    public ViewGroup getMediaContentViewGroup() {
        return find(binder.mediaContentViewGroupId);
    }

    public ViewGroup getOptionsContentViewGroup() {
        return find(binder.optionsContentViewGroupId);
    }

    public Button getCallToActionButton() {
        return find(binder.callToActionButtonId);
    }
}
