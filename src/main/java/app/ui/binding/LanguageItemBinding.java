/*
 * Wraps the item_language layout, a CardView holding a flag image, a status image and a name text,
 * in a binding with one final field per view. inflate produces the view and defers to bind. bind
 * resolves the three child ids in order and throws a NullPointerException naming the first one
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class LanguageItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatImageView icFlag;

  @NonNull
  public final AppCompatImageView icStatus;

  @NonNull
  public final AppCompatTextView tvNameFlag;

  public LanguageItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView icFlag,
      @NonNull AppCompatImageView icStatus, @NonNull AppCompatTextView tvNameFlag) {
    this.rootView = rootView;
    this.icFlag = icFlag;
    this.icStatus = icStatus;
    this.tvNameFlag = tvNameFlag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view the item root, not the parent, while still letting parent
    // shape its layout parameters.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    // Attaching dereferences parent, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageItemBinding bind(@NonNull View rootView) {
    int id;
    // id records each id before its lookup, so breaking out leaves it at the view that was not
    // found, e.g. ic_status if only the status icon is absent.
    missingId: {
      id = R.id.ic_flag;
      AppCompatImageView icFlag = ViewBindings.findChildViewById(rootView, id);
      if (icFlag == null) {
        break missingId;
      }

      id = R.id.ic_status;
      AppCompatImageView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.tv_name_flag;
      AppCompatTextView tvNameFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFlag == null) {
        break missingId;
      }

      // The CardView cast runs only after all three children are found.
      return new LanguageItemBinding((CardView) rootView, icFlag, icStatus, tvNameFlag);
    }
    // The resource name, of the form package:id/entry, makes the failing view identifiable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
