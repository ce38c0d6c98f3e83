/*
 * Binds the rate-out bottom layout to typed fields: a text view, an edit text, a
 * LinearLayoutCompat container and a RecyclerView under a LinearLayout root. inflate turns the
 * layout resource into views and hands the root to bind. bind resolves the four children by id in
 * field order and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class BottomRateOutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView btSubmit;

    @NonNull
    public final AppCompatEditText edtFeedback;

    @NonNull
    public final LinearLayoutCompat llContentFeedback;

    @NonNull
    public final RecyclerView rvFeedback;

    /**
     * Assigns the references without validation; bind is the caller that ensures none is null.
     */
    public BottomRateOutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btSubmit,
            @NonNull AppCompatEditText edtFeedback, @NonNull LinearLayoutCompat llContentFeedback,
            @NonNull RecyclerView rvFeedback) {
        this.rootView = rootView;
        this.btSubmit = btSubmit;
        this.edtFeedback = edtFeedback;
        this.llContentFeedback = llContentFeedback;
        this.rvFeedback = rvFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Always the LinearLayout passed in at construction.
        return rootView;
    }

    @NonNull
    public static BottomRateOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes this call return the layout's own root rather
        // than the parent, which is what bind expects. Attaching happens afterwards through
        // addView and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bottom_rate_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomRateOutBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block past the return, and id still holds the
        // id that failed. For example, with bt_submit found and edt_feedback missing, id stays at
        // R.id.edt_feedback and ll_content_feedback is never searched.
        missingId: {
        id = R.id.bt_submit;
        AppCompatTextView btSubmit = ViewBindings.findChildViewById(rootView, id);
        if (btSubmit == null) {
          break missingId;
        }

        id = R.id.edt_feedback;
        AppCompatEditText edtFeedback = ViewBindings.findChildViewById(rootView, id);
        if (edtFeedback == null) {
          break missingId;
        }

        id = R.id.ll_content_feedback;
        LinearLayoutCompat llContentFeedback = ViewBindings.findChildViewById(rootView, id);
        if (llContentFeedback == null) {
          break missingId;
        }

        id = R.id.rvFeedback;
        RecyclerView rvFeedback = ViewBindings.findChildViewById(rootView, id);
        if (rvFeedback == null) {
          break missingId;
        }

        // Runs only after all four children were found. The root must be a LinearLayout or the
        // cast throws.
        return new BottomRateOutBinding((LinearLayout) rootView, btSubmit, edtFeedback,
            llContentFeedback, rvFeedback);
        }
        // Builds the error text from the resource name of the failed id, e.g. a name ending in
        // id/rvFeedback when the list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
