/*
 * Wraps item_feedback, a LinearLayout root with one TextView, tvContent. inflate builds the view,
 * optionally against a parent, and bind checks that tvContent exists before returning the binding.
 */
package app.ui.binding;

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
 * Typed view references for item_feedback, one selectable row of the feedback list.
 */
public final class FeedbackItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  public FeedbackItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a container as parent with attachToParent false gives the root layout params from
    // that container without adding it as a child.
    View root = inflater.inflate(R.layout.item_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind needs the view this layout produces: a LinearLayout root with a tvContent descendant.
    return bind(root);
  }

  @NonNull
  public static FeedbackItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here. A missing tvContent has already led
      // to the NullPointerException below.
      return new FeedbackItemBinding((LinearLayout) rootView, tvContent);
    }
    // id can only be R.id.tvContent here, the single lookup this binding makes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
