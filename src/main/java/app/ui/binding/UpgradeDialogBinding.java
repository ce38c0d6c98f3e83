/*
 * Binds dialog_upgrade to typed fields for the upgrade button, the agree view and the exit button.
 * inflate builds the tree unattached, optionally adds it to the parent, then calls bind, which
 * checks the three ids in order and throws naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for dialog_upgrade.
 */
public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpgrade;

  /**
   * Typed as AppCompatTextView, so bind casts the found view to that class.
   */
  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatImageButton btnExit;

  public UpgradeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnUpgrade,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatImageButton btnExit) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the dialog's own root; the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error after a break can name it.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      // A view with this id that is not an AppCompatTextView throws ClassCastException here.
      AppCompatTextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      return new UpgradeDialogBinding((ConstraintLayout) rootView, btnUpgrade, btnAgree, btnExit);
    }
    // Example: btn_upgrade present, btn_agree absent stops at id R.id.btn_agree; btn_exit is never
    // searched and only btn_agree is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
