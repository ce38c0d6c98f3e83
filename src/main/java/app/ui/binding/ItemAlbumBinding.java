/*
 * Gives typed access to a folder row's image and name views, and inflates item_folder_image
 * through the data-binding library, which picks the concrete binding class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.christmas.wishlist.ai.filter.R;

/**
 * Data-binding form for item_folder_image (one folder row of the photo picker): abstract, with its views handed in through
 * the constructor. Instances come from inflateInternal, whose mapper builds ItemFolderImageBinding.
 */
public abstract class ItemAlbumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgAlbum;

  @NonNull
  public final TextView txtAlbumName;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields; the
   * concrete subclass passes 0.
   */
  public ItemAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imgAlbum, TextView txtAlbumName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAlbum = imgAlbum;
    this.txtAlbumName = txtAlbumName;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only takes effect with a non-null root, which then receives the inflated row as
    // a child.
    return ViewDataBinding.<ItemAlbumBinding>inflateInternal(inflater, R.layout.item_folder_image, root, attachToRoot, component);
  }
}
