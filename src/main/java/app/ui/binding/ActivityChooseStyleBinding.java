/*
 * Gives typed access to the views of the activity_choose_style layout: a ConstraintLayout root and
 * eight required children, among them two FrameLayout containers, a RecyclerView and a
 * GifImageView. Inflating goes through bind, which resolves every child id in turn and only
 * constructs the binding when none is absent; a missing view ends in a NullPointerException naming
 * its id. All fields are final, so a binding is tied to the single tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityChooseStyleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.fr_ads, an id not spelled like the field, while frNativeAd below uses an id
   * matching its name.
   */
  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final FrameLayout frNativeAd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final GifImageView lottieLoading;

  @NonNull
  public final RecyclerView rcvStyle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  public ActivityChooseStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAds, @NonNull FrameLayout frNativeAd,
      @NonNull AppCompatImageView ivBack, @NonNull GifImageView lottieLoading,
      @NonNull RecyclerView rcvStyle, @NonNull RelativeLayout rlToolbar,
      @NonNull AppCompatTextView tvAdd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.frNativeAd = frNativeAd;
    this.ivBack = ivBack;
    this.lottieLoading = lottieLoading;
    this.rcvStyle = rcvStyle;
    this.rlToolbar = rlToolbar;
    this.tvAdd = tvAdd;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no parent LayoutParams, and the
    // returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, the view bind must receive;
    // attaching is done by hand just below, and only when asked.
    View root = inflater.inflate(R.layout.activity_choose_style, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseStyleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when both frAds and frNativeAd are absent the error names
      // fr_ads, the first to fail.
      id = R.id.frNativeAd;
      FrameLayout frNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (frNativeAd == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      GifImageView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.rcvStyle;
      RecyclerView rcvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rcvStyle == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root class makes bind
      // throw ClassCastException after all lookups pass.
      return new ActivityChooseStyleBinding((ConstraintLayout) rootView, frAds, frNativeAd, ivBack,
          lottieLoading, rcvStyle, rlToolbar, tvAdd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
