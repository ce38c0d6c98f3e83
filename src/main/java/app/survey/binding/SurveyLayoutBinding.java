/*
 * Wraps survey_layout in typed references to its two question texts, the first question's
 * RadioGroup and its four RadioButtons, and the container and edit field for a free-text answer.
 * inflate builds the tree under an optional parent and passes the root to bind. bind fetches the
 * nine children by id in declaration order and aborts at the first one that is absent. The binding
 * only holds references; reading the checked button or the typed text is done by the caller
 * through these fields.
 */
package app.survey.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/**
 * Typed view references for survey_layout: two questions, the first answered by radio buttons.
 */
public final class SurveyLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtQuestion1;

  /**
   * bind checks only that each RadioButton exists somewhere under the root, not that it sits
   * inside this group.
   */
  @NonNull
  public final RadioGroup rgAnswer1;

  @NonNull
  public final RadioButton rbAnswer1;

  @NonNull
  public final RadioButton rbAnswer2;

  @NonNull
  public final RadioButton rbAnswer3;

  @NonNull
  public final RadioButton rbAnswerOther;

  @NonNull
  public final TextView txtQuestion2;

  @NonNull
  public final LinearLayout layoutAnswerOther;

  /**
   * Lives inside layoutAnswerOther, but bind looks both up from the root, so each is found
   * independently of the other.
   */
  @NonNull
  public final AppCompatEditText txtAnswerOther;

  public SurveyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtQuestion1,
      @NonNull RadioGroup rgAnswer1, @NonNull RadioButton rbAnswer1, @NonNull RadioButton rbAnswer2,
      @NonNull RadioButton rbAnswer3, @NonNull RadioButton rbAnswerOther,
      @NonNull TextView txtQuestion2, @NonNull LinearLayout layoutAnswerOther,
      @NonNull AppCompatEditText txtAnswerOther) {
    this.rootView = rootView;
    this.txtQuestion1 = txtQuestion1;
    this.rgAnswer1 = rgAnswer1;
    this.rbAnswer1 = rbAnswer1;
    this.rbAnswer2 = rbAnswer2;
    this.rbAnswer3 = rbAnswer3;
    this.rbAnswerOther = rbAnswerOther;
    this.txtQuestion2 = txtQuestion2;
    this.layoutAnswerOther = layoutAnswerOther;
    this.txtAnswerOther = txtAnswerOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root's layout_ attributes resolve
    // against parent. The call still returns the layout root that bind needs.
    View root = inflater.inflate(R.layout.survey_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was not found.
    // For example, if rbAnswer3 is absent, the first five lookups run, id holds R.id.rbAnswer3,
    // and the last four lookups are skipped.
    int id;
    missingId: {
      id = R.id.txtQuestion1;
      TextView txtQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion1 == null) {
        break missingId;
      }

      id = R.id.rgAnswer1;
      RadioGroup rgAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (rgAnswer1 == null) {
        break missingId;
      }

      id = R.id.rbAnswer1;
      RadioButton rbAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (rbAnswer1 == null) {
        break missingId;
      }

      id = R.id.rbAnswer2;
      RadioButton rbAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (rbAnswer2 == null) {
        break missingId;
      }

      id = R.id.rbAnswer3;
      RadioButton rbAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (rbAnswer3 == null) {
        break missingId;
      }

      id = R.id.rbAnswerOther;
      RadioButton rbAnswerOther = ViewBindings.findChildViewById(rootView, id);
      if (rbAnswerOther == null) {
        break missingId;
      }

      id = R.id.txtQuestion2;
      TextView txtQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuestion2 == null) {
        break missingId;
      }

      id = R.id.layoutAnswerOther;
      LinearLayout layoutAnswerOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerOther == null) {
        break missingId;
      }

      id = R.id.txtAnswerOther;
      AppCompatEditText txtAnswerOther = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerOther == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException here after
      // all lookups succeed.
      return new SurveyLayoutBinding((LinearLayout) rootView, txtQuestion1, rgAnswer1, rbAnswer1,
          rbAnswer2, rbAnswer3, rbAnswerOther, txtQuestion2, layoutAnswerOther, txtAnswerOther);
    }
    // getResourceName throws Resources.NotFoundException for an id absent from the resource table,
    // and that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
