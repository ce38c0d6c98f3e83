/*
 * Holds typed references to the views of the item_gallery layout: a CardView root, a selection
 * frame, three image views, three text views and a plain selection view. inflate builds the tree
 * from the layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order. It either returns a binding holding all of them or throws, naming the first id it could
 * not find. Every field is final and set once in the constructor, so a binding stays tied to one
 * view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class GalleryItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so the layout root must be a CardView.
   */
  @NonNull
  public final CardView rootView;

  /**
   * Looked up under id bt_select; likewise ivSelect comes from iv_select, while the other ids
   * match the field names.
   */
  @NonNull
  public final FrameLayout btSelect;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTimeVideo;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewSelect;

  public GalleryItemBinding(@NonNull CardView rootView, @NonNull FrameLayout btSelect,
      @NonNull AppCompatImageView ivGallery, @NonNull AppCompatImageView ivPlay,
      @NonNull AppCompatImageView ivSelect, @NonNull TextView tvDate, @NonNull TextView tvTimeVideo,
      @NonNull TextView tvType, @NonNull View viewSelect) {
    this.rootView = rootView;
    this.btSelect = btSelect;
    this.ivGallery = ivGallery;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.tvDate = tvDate;
    this.tvTimeVideo = tvTimeVideo;
    this.tvType = tvType;
    this.viewSelect = viewSelect;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root itself, which bind needs, while parent
    // still supplies layout parameters for it.
    View root = inflater.inflate(R.layout.item_gallery, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryItemBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block; id always holds the id last tried, so
    // the error names the first absent view.
    missingId: {
      id = R.id.bt_select;
      FrameLayout btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTimeVideo;
      TextView tvTimeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeVideo == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.viewSelect;
      View viewSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewSelect == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast comes after them, so a layout with
      // missing children reports the missing id first.
      return new GalleryItemBinding((CardView) rootView, btSelect, ivGallery, ivPlay, ivSelect,
          tvDate, tvTimeVideo, tvType, viewSelect);
    }
    // getResourceName gives the full package:type/entry form, e.g. a missing iv_select yields a
    // name ending in id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
