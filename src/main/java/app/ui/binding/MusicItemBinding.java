/*
 * Ties the item_music layout to typed fields: a RelativeLayout root, a MaterialCardView, three
 * image views and two text views. inflate creates the view and passes its root to bind. bind looks
 * up the six child ids in a fixed order and returns a fully filled binding, or throws naming the
 * first id it could not find.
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
import com.google.android.material.card.MaterialCardView;

public final class MusicItemBinding implements ViewBinding {
  /**
   * bind casts the received view to RelativeLayout, so the layout root must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A MaterialCardView child under id cvImage; the root here is not a card.
   */
  @NonNull
  public final MaterialCardView cvImage;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivMusic;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView tvInfoMusic;

  @NonNull
  public final TextView tvNameMusic;

  public MusicItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cvImage,
      @NonNull AppCompatImageView ivChecked, @NonNull AppCompatImageView ivMusic,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView tvInfoMusic,
      @NonNull TextView tvNameMusic) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivChecked = ivChecked;
    this.ivMusic = ivMusic;
    this.ivPlay = ivPlay;
    this.tvInfoMusic = tvInfoMusic;
    this.tvNameMusic = tvNameMusic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate hand back the item root, not parent, while parent still
    // provides layout parameters.
    View root = inflater.inflate(R.layout.item_music, parent, false);
    // Only reached with a parent to attach to; a null parent would fail here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cvImage, ivChecked, ivMusic, ivPlay, tvInfoMusic, tvNameMusic; on the first null
    // the block is left with id naming that view, so later ones are not checked.
    missingId: {
      id = R.id.cvImage;
      MaterialCardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivMusic;
      AppCompatImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvInfoMusic;
      TextView tvInfoMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMusic == null) {
        break missingId;
      }

      id = R.id.tvNameMusic;
      TextView tvNameMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMusic == null) {
        break missingId;
      }

      // All six children were found; the RelativeLayout cast is the last step before construction.
      return new MusicItemBinding((RelativeLayout) rootView, cvImage, ivChecked, ivMusic, ivPlay,
          tvInfoMusic, tvNameMusic);
    }
    // The id becomes a package:type/entry name, e.g. ending in id/ivPlay, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
