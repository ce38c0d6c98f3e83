/*
 * Binds the fragment_result layout, a RelativeLayout root holding three ImageViews and three
 * nested RelativeLayouts, into one object with final fields. The inflate overloads create the tree
 * and call bind, which looks up the six children in declaration order and throws as soon as one is
 * missing, so a returned binding never holds a null child. Callers can also bind an existing view
 * directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class FragmentResultBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageView ivCloseWatermark;

    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final ImageView ivWatermark;

    @NonNull
    public final RelativeLayout rlImage;

    @NonNull
    public final RelativeLayout rlResult;

    @NonNull
    public final RelativeLayout rlWaterMark;

    /**
     * Assigns the arguments without validation; only bind checks that each view was actually found
     * under the root.
     */
    public FragmentResultBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCloseWatermark, @NonNull ImageView ivResult,
            @NonNull ImageView ivWatermark, @NonNull RelativeLayout rlImage,
            @NonNull RelativeLayout rlResult, @NonNull RelativeLayout rlWaterMark) {
        this.root = rootView;
        this.ivCloseWatermark = ivCloseWatermark;
        this.ivResult = ivResult;
        this.ivWatermark = ivWatermark;
        this.rlImage = rlImage;
        this.rlResult = rlResult;
        this.rlWaterMark = rlWaterMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root LayoutParams from that parent
        // without adding it; the add is done separately, and attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        // Each lookup sets id before searching, so whichever search returns null leaves id naming
        // the view that was not found.
        missingId: {
            // If ivCloseWatermark and ivResult exist but ivWatermark does not, the block exits
            // with id equal to R.id.ivWatermark, the message names it, and rlImage, rlResult and
            // rlWaterMark are never looked up.
            id = R.id.ivCloseWatermark;
            ImageView ivCloseWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseWatermark == null) {
                break missingId;
            }

            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ivWatermark;
            ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = R.id.rlImage;
            RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.rlResult;
            RelativeLayout rlResult = ViewBindings.findChildViewById(rootView, id);
            if (rlResult == null) {
                break missingId;
            }

            id = R.id.rlWaterMark;
            RelativeLayout rlWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (rlWaterMark == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; any other root element
            // throws ClassCastException.
            return new FragmentResultBinding((RelativeLayout) rootView, ivCloseWatermark, ivResult,
                    ivWatermark, rlImage, rlResult, rlWaterMark);
        }
        // A missing child surfaces as a NullPointerException whose message carries the full
        // resource name of the first absent id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
