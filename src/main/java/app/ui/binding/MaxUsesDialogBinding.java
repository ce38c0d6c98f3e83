/*
 * Provides typed, final references to the seven child views of the dialog_max_uses layout and to
 * its ConstraintLayout root. The children are an exit image button, an upgrade button, a card, a
 * guideline, an avatar image and title and message texts. There are two inflate methods; the
 * parentless one forwards to the other, which inflates the layout and calls bind on the result.
 * bind checks each id in order and throws a NullPointerException naming the first missing view.
 * Otherwise it constructs the binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.material.button.MaterialButton;

public final class MaxUsesDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnExit;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final CardView cvCustomDialog;

  /**
   * Included because it is a child view with an id; bind fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgDialogAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public MaxUsesDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnExit, @NonNull MaterialButton btnUpgrade,
      @NonNull CardView cvCustomDialog, @NonNull Guideline guideline,
      @NonNull AppCompatImageView imgDialogAvatar, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpgrade = btnUpgrade;
    this.cvCustomDialog = cvCustomDialog;
    this.guideline = guideline;
    this.imgDialogAvatar = imgDialogAvatar;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaxUsesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root whose layout attributes were not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaxUsesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the dialog root instead of the parent, so bind is given the
    // right view.
    View root = inflater.inflate(R.layout.dialog_max_uses, parent, false);
    // parent must be non-null in this branch, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaxUsesDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs seven lookups from btn_exit to tv_title; a null result breaks out
    // with id left at that view's id.
    missingId: {
      id = R.id.btn_exit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cv_custom_dialog;
      CardView cvCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (cvCustomDialog == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_dialog_avatar;
      AppCompatImageView imgDialogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgDialogAvatar == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every child was found, so missing ids are
      // reported before any root-type problem.
      return new MaxUsesDialogBinding((ConstraintLayout) rootView, btnExit, btnUpgrade,
          cvCustomDialog, guideline, imgDialogAvatar, tvMessage, tvTitle);
    }
    // getResourceName maps the id to its package:type/entry form, e.g. ending in id/tv_message if
    // the message text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
