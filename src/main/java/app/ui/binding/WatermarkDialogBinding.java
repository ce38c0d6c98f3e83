/*
 * Binds dialog_watermark to typed fields for the upgrade button, the watch-ad container and the
 * exit button. inflate builds the tree unattached, optionally adds it to the parent, then calls
 * bind, which checks the three ids in order and throws naming the first missing one. The
 * constructor only stores the found views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for dialog_watermark.
 */
public final class WatermarkDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpgrade;

  /**
   * A LinearLayout rather than a button class, so bind's cast accepts any LinearLayout subclass
   * with this id.
   */
  @NonNull
  public final LinearLayout btnWatchAd;

  @NonNull
  public final AppCompatImageButton btnExit;

  public WatermarkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpgrade, @NonNull LinearLayout btnWatchAd,
      @NonNull AppCompatImageButton btnExit) {
    this.rootView = rootView;
    this.btnUpgrade = btnUpgrade;
    this.btnWatchAd = btnWatchAd;
    this.btnExit = btnExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WatermarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog root itself instead of the parent.
    View root = inflater.inflate(R.layout.dialog_watermark, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WatermarkDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so a break leaves the missing id in place.
    int id;
    missingId: {
      id = R.id.btn_upgrade;
      MaterialButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.btn_watch_ad;
      // A view with this id that is not a LinearLayout throws ClassCastException here.
      LinearLayout btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      AppCompatImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new WatermarkDialogBinding((ConstraintLayout) rootView, btnUpgrade, btnWatchAd,
          btnExit);
    }
    // Example: btn_upgrade found and btn_watch_ad absent reports btn_watch_ad by full name, and
    // btn_exit is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
