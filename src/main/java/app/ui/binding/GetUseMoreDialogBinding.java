package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class GetUseMoreDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnExit;

  @NonNull
  public final MaterialButton btnUpgrade;

  @NonNull
  public final LinearLayout btnWatchAd;

  @NonNull
  public final CardView cvCustomDialog;

  /**
   * The Guideline is a real child of the ConstraintLayout, so bind looks it up and requires it
   * just like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imgDialogAvatar;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  public GetUseMoreDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnExit, @NonNull MaterialButton btnUpgrade,
      @NonNull LinearLayout btnWatchAd, @NonNull CardView cvCustomDialog,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imgDialogAvatar,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnUpgrade = btnUpgrade;
    this.btnWatchAd = btnWatchAd;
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
  public static GetUseMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without any container, so nothing is attached and LayoutInflater has no parent from
    // which to build layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetUseMoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the dialog root rather than the parent, which
    // is what bind must receive; attaching happens below only on request.
    View root = inflater.inflate(R.layout.dialog_get_use_more, parent, false);
    // parent is used directly here, so callers asking to attach must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetUseMoreDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_exit through tv_title; the first null breaks out of this block with id
    // still set to that view's id.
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

      id = R.id.btn_watch_ad;
      LinearLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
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

      // The root is cast only after all eight children were found; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new GetUseMoreDialogBinding((ConstraintLayout) rootView, btnExit, btnUpgrade,
          btnWatchAd, cvCustomDialog, guideline, imgDialogAvatar, tvMessage, tvTitle);
    }
    // Resolves the numeric id to its package:type/entry name so the exception text identifies the
    // view, e.g. one ending in id/btn_watch_ad.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled as a NullPointerException at bind time rather than by leaving a
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
