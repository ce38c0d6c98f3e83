/*
 * Wraps layout_survey_success, whose root is a LinearLayout holding one TextView, txtSuccess. It
 * can be inflated on its own or bound to an existing view, as DialogSurveyBinding does for its
 * included layoutSuccess view. bind checks the single child and throws a NullPointerException
 * naming the id if it is absent.
 */
package app.survey.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/**
 * Typed view references for layout_survey_success, included in dialog_survey as layoutSuccess.
 */
public final class SurveySuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtSuccess;

  public SurveySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView txtSuccess) {
    this.rootView = rootView;
    this.txtSuccess = txtSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching resolves the root's layout params against it while still
    // returning the layout root for bind.
    View root = inflater.inflate(R.layout.layout_survey_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveySuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtSuccess;
      TextView txtSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtSuccess == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. When called from DialogSurveyBinding, rootView is the
      // view found there under the id layoutSuccess, so that view must be a LinearLayout.
      return new SurveySuccessBinding((LinearLayout) rootView, txtSuccess);
    }
    // Reached only when txtSuccess was not found, so id can only be R.id.txtSuccess here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
