/*
 * Binds the fragment_show_after_before layout, a LinearLayoutCompat root with back and delete
 * image views, a share LinearLayout, a BeforeAfterSlider, a toolbar RelativeLayout and a title
 * TextView. Both inflate overloads build the tree and delegate to bind, which resolves the six
 * children by id and returns a binding only when every lookup succeeds; on the first miss it
 * throws with that id's resource name. All fields are final and filled once, so a binding always
 * reflects a single inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.example.ba.BeforeAfterSlider;

public final class FragmentShowAfterBeforeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final LinearLayout llShare;

    /**
     * Typed as the BeforeAfterSlider class itself, so its own methods are reachable without a
     * cast.
     */
    @NonNull
    public final BeforeAfterSlider mySlider;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvTitle;

    public FragmentShowAfterBeforeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivDelete,
            @NonNull LinearLayout llShare, @NonNull BeforeAfterSlider mySlider,
            @NonNull RelativeLayout rlToolbar, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.llShare = llShare;
        this.mySlider = mySlider;
        this.rlToolbar = rlToolbar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentShowAfterBeforeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowAfterBeforeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes LayoutParams; with
        // attachToParent true the parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_show_after_before, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowAfterBeforeBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        // Control reaches the return only when no lookup broke out; any break carries the current
        // id to the error path after the block.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // The slider is fourth in order, so if ivBack, ivDelete and llShare are found but
            // mySlider is not, the message names mySlider and rlToolbar and tvTitle go unchecked.
            id = R.id.mySlider;
            BeforeAfterSlider mySlider = ViewBindings.findChildViewById(rootView, id);
            if (mySlider == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root element must be a LinearLayoutCompat for this cast, otherwise
            // ClassCastException is thrown before any binding exists.
            return new FragmentShowAfterBeforeBinding((LinearLayoutCompat) rootView, ivBack,
                    ivDelete, llShare, mySlider, rlToolbar, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
