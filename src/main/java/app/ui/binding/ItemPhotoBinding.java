/*
 * Gives typed access to a photo cell's image and selection overlay, and inflates item_photo
 * through the data-binding library, which picks the concrete binding class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.christmas.wishlist.ai.filter.R;

/**
 * Data-binding form for item_photo (one cell of the photo picker grid): abstract, with its views handed in through
 * the constructor. Instances come from inflateInternal, whose mapper builds ItemPhotoBindingImpl.
 */
public abstract class ItemPhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgPhoto;

  @NonNull
  public final RelativeLayout rlSelected;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields;
   * ItemPhotoBindingImpl passes 0.
   */
  public ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgPhoto, RelativeLayout rlSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.rlSelected = rlSelected;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root, which then receives the inflated cell
    // as a child.
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
  }
}
