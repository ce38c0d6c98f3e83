/*
 * Gives typed access to the fragment_detail_video_gallery layout, whose LinearLayoutCompat root
 * must contain an image view, a SeekBar and an ExoPlayer PlayerView with fixed ids. Inflating
 * passes the root to bind, which resolves those three children in order and fails with the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentDetailVideoGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final SeekBar sbPlay;

  /**
   * Typed as the ExoPlayer ui PlayerView, so the layout view with id videoView must be that class
   * or bind throws ClassCastException.
   */
  @NonNull
  public final PlayerView videoView;

  public FragmentDetailVideoGalleryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPlay, @NonNull SeekBar sbPlay, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.sbPlay = sbPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind needs; parent
    // only supplies LayoutParams, and adding to it happens next if requested, which then requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_video_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailVideoGalleryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sbPlay;
      SeekBar sbPlay = ViewBindings.findChildViewById(rootView, id);
      if (sbPlay == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Casting requires the layout's root element to be a LinearLayoutCompat.
      return new FragmentDetailVideoGalleryBinding((LinearLayoutCompat) rootView, ivPlay, sbPlay,
          videoView);
    }
    // For a missing sbPlay, the message ends with the resource name in the form package:id/sbPlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
