/*
 * Binds fragment_video_detail, a RelativeLayout holding a thumbnail, logo, premium badge and four
 * text views, to typed fields. inflate builds the tree unattached and adds it to the parent only
 * when asked, then bind looks up all seven ids in a fixed order and throws naming the first one
 * missing; nothing is bound until every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/**
 * Typed view references for fragment_video_detail. Its ids and fields match VideoItemBinding.
 */
public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumb;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivPremium;

  /**
   * Declared as TextView, so any TextView subclass in the layout, such as AppCompatTextView,
   * passes the cast in bind.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvType;

  public VideoDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivThumb,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivPremium,
      @NonNull TextView tvName, @NonNull TextView tvDescription, @NonNull TextView tvLike,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.ivLogo = ivLogo;
    this.ivPremium = ivPremium;
    this.tvName = tvName;
    this.tvDescription = tvDescription;
    this.tvLike = tvLike;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the detail root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_video_detail, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so it always holds the last id tried.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // findChildViewById searches below rootView; an image view of another class with this id
      // fails the AppCompatImageView cast.
      AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      // Example: ivThumb and ivLogo found, ivPremium absent breaks here with id R.id.ivPremium,
      // and the four text ids are never searched.
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all seven views were found.
      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the root is another class.
      return new VideoDetailBinding((RelativeLayout) rootView, ivThumb, ivLogo, ivPremium, tvName,
          tvDescription, tvLike, tvType);
    }
    // getResourceName gives the full package:type/entry name, so the message states exactly which
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
