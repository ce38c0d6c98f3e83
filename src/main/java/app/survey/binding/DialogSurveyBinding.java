/*
 * Wraps the dialog_survey layout in typed references. inflate builds the view tree and hands its
 * root to bind, which looks up each required child by id in a fixed order and stops at the first
 * one it cannot find. The nested layoutSuccess view is passed on to SurveySuccessBinding.bind, so
 * that binding's checks run as part of this one. A missing view ends in a NullPointerException
 * naming its resource id, and no partly filled binding is returned.
 */
package app.survey.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.material.button.MaterialButton;

/**
 * Typed view references for dialog_survey, the frame every survey style is shown in.
 */
public final class DialogSurveyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnSubmit;

  /**
   * Holds the binding for the included success layout, not its bare view; that view is reachable
   * as layoutSuccess.getRoot().
   */
  @NonNull
  public final SurveySuccessBinding layoutSuccess;

  public DialogSurveyBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutContent,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnSubmit,
      @NonNull SurveySuccessBinding layoutSuccess) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.layoutSuccess = layoutSuccess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root itself. With true it would return
    // parent, and bind would cast the wrong view. The parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_survey, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      // Found as a plain View because its type is checked later in SurveySuccessBinding.bind,
      // which casts it to LinearLayout and looks up txtSuccess. A missing txtSuccess is reported
      // under that id, not under layoutSuccess.
      View layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }
      SurveySuccessBinding binding_layoutSuccess = SurveySuccessBinding.bind(layoutSuccess);

      // The cast requires a FrameLayout at the layout root. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new DialogSurveyBinding((FrameLayout) rootView, layoutContent, btnCancel, btnSubmit,
          binding_layoutSuccess);
    }
    // id still holds the lookup that failed. getResourceName turns it into a "package:type/name"
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
