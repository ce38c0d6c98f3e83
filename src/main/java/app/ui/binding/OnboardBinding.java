/*
 * Binds the onboarding screen layout to typed fields: a ConstraintLayout root with a ViewPager2
 * for pages, four indicator images in an indicator row, Next, Start and Skip controls, a
 * controller container and a frame for an ad. inflate turns the layout into a detached view tree,
 * adds it to a parent only on request, then passes it to bind. bind looks up each child in a fixed
 * order and either returns a binding with all twelve children set or throws, so it never hands out
 * a partly filled instance. The fields are final and assigned once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.christmas.wishlist.ai.filter.R;

public final class OnboardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat controller;

  @NonNull
  public final FrameLayout frameAd;

  @NonNull
  public final AppCompatImageView ivIndicator1;

  @NonNull
  public final AppCompatImageView ivIndicator2;

  @NonNull
  public final AppCompatImageView ivIndicator3;

  @NonNull
  public final AppCompatImageView ivIndicator4;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor only stores the references and does no lookups or checks, so building an
   * instance directly skips the presence checks that bind performs.
   */
  public OnboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat controller, @NonNull FrameLayout frameAd,
      @NonNull AppCompatImageView ivIndicator1, @NonNull AppCompatImageView ivIndicator2,
      @NonNull AppCompatImageView ivIndicator3, @NonNull AppCompatImageView ivIndicator4,
      @NonNull LinearLayout llIndicator, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llStart, @NonNull TextView tvNext, @NonNull AppCompatTextView tvSkip,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.controller = controller;
    this.frameAd = frameAd;
    this.ivIndicator1 = ivIndicator1;
    this.ivIndicator2 = ivIndicator2;
    this.ivIndicator3 = ivIndicator3;
    this.ivIndicator4 = ivIndicator4;
    this.llIndicator = llIndicator;
    this.llNext = llNext;
    this.llStart = llStart;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout params and is not added
    // anywhere; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's root instead
    // of the parent; a given parent still supplies layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.activity_onboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labeled block makes every failed lookup jump to the error path with id still set; the
    // first absent view in this order is the one named, so if both ivIndicator3 and tvSkip were
    // missing, the message names ivIndicator3.
    missingId: {
      // This id comes from another package's R class rather than the app's own, so the layout has
      // to tag the controller container with that same id for the lookup to find it.
      id = com.ironsource.sdk.mediation.R.id.controller;
      LinearLayoutCompat controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.fr_ad;
      FrameLayout frameAd = ViewBindings.findChildViewById(rootView, id);
      if (frameAd == null) {
        break missingId;
      }

      id = R.id.ivIndicator1;
      AppCompatImageView ivIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator1 == null) {
        break missingId;
      }

      id = R.id.ivIndicator2;
      AppCompatImageView ivIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator2 == null) {
        break missingId;
      }

      id = R.id.ivIndicator3;
      AppCompatImageView ivIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator3 == null) {
        break missingId;
      }

      id = R.id.ivIndicator4;
      AppCompatImageView ivIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator4 == null) {
        break missingId;
      }

      id = R.id.llIndicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llStart;
      LinearLayout llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AppCompatTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the inflated layout's root is a ConstraintLayout; another root type
      // throws ClassCastException here, after all children were found.
      return new OnboardBinding((ConstraintLayout) rootView, controller, frameAd, ivIndicator1,
          ivIndicator2, ivIndicator3, ivIndicator4, llIndicator, llNext, llStart, tvNext, tvSkip,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
