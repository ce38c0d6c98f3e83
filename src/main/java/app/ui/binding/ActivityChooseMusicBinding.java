/*
 * Gives typed access to the views of the activity_choose_music layout, whose root must be a
 * ConstraintLayout with seven required children. Both inflate overloads inflate that layout and
 * pass its root to bind, which looks each child up by id and builds the instance only when all of
 * them are found. Fields are set once in the constructor, so one binding always refers to one view
 * tree.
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

public final class ActivityChooseMusicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frAds;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * Typed as GifImageView, so if the view carrying this id in the layout is another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GifImageView lottieLoading;

  @NonNull
  public final RecyclerView rcvMusic;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final TextView tvTitle;

  public ActivityChooseMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frAds, @NonNull AppCompatImageView ivBack,
      @NonNull GifImageView lottieLoading, @NonNull RecyclerView rcvMusic,
      @NonNull RelativeLayout rlToolbar, @NonNull AppCompatTextView tvAdd,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frAds = frAds;
    this.ivBack = ivBack;
    this.lottieLoading = lottieLoading;
    this.rcvMusic = rcvMusic;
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
  public static ActivityChooseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent, which
    // is what bind expects; parent is still passed so LayoutParams are built from it.
    View root = inflater.inflate(R.layout.activity_choose_music, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, else this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseMusicBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fr_ads;
      FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
      if (frAds == null) {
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

      id = R.id.rcvMusic;
      RecyclerView rcvMusic = ViewBindings.findChildViewById(rootView, id);
      if (rcvMusic == null) {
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

      return new ActivityChooseMusicBinding((ConstraintLayout) rootView, frAds, ivBack,
          lottieLoading, rcvMusic, rlToolbar, tvAdd, tvTitle);
    }
    // getResourceName turns the id left by the failed lookup into a name such as
    // package:id/rcvMusic; if rcvMusic and tvTitle were both missing, only rcvMusic is named
    // because the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
