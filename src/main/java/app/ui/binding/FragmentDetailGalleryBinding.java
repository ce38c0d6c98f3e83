/*
 * Wraps fragment_detail_gallery in typed references: a LinearLayoutCompat root holding two image
 * views, a ViewPager2 and a share container. inflate builds the tree and hands its root to bind.
 * bind looks up ivBack, ivDelete, viewPager and llShare in that order and stops at the first one
 * absent. The binding does no wiring of its own; the pager's adapter and any click handlers are
 * set by whoever holds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.christmas.wishlist.ai.filter.R;

/**
 * Typed view references for fragment_detail_gallery, the pager over saved creations.
 */
public final class FragmentDetailGalleryBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivDelete;

  /**
   * Declared as ViewPager2, so the layout must use that class for this id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A plain LinearLayout, while the root is a LinearLayoutCompat. bind casts each view to its own
   * declared class.
   */
  @NonNull
  public final LinearLayout llShare;

  public FragmentDetailGalleryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDelete,
      @NonNull ViewPager2 viewPager, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDelete = ivDelete;
    this.viewPager = viewPager;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; the returned view is the layout root.
    View root = inflater.inflate(R.layout.fragment_detail_gallery, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The typed lookup casts the view it finds. A view with id viewPager that is not a
      // ViewPager2 therefore throws ClassCastException, not the missing-view NullPointerException.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The root cast requires a LinearLayoutCompat. A root of another type fails here even after
      // all four children were found.
      return new FragmentDetailGalleryBinding((LinearLayoutCompat) rootView, ivBack, ivDelete,
          viewPager, llShare);
    }
    // id names whichever of the four lookups failed first. Later ids are never checked, so a
    // second missing view shows up only after the first is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
