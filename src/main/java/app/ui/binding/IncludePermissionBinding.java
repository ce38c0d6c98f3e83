/*
 * Wraps an included layout whose root is a LinearLayout holding one required child, llAllowAccess.
 * bind looks that child up beneath the given view, casts the view itself to LinearLayout and
 * stores both. If the child is absent, it throws a NullPointerException naming the resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class IncludePermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout llAllowAccess;

    public IncludePermissionBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llAllowAccess) {
        this.rootView = rootView;
        this.llAllowAccess = llAllowAccess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludePermissionBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still holding the id that failed.
        missingId: {
            id = R.id.llAllowAccess;
            LinearLayout llAllowAccess = ViewBindings.findChildViewById(rootView, id);
            if (llAllowAccess == null) {
                break missingId;
            }

            return new IncludePermissionBinding((LinearLayout) rootView, llAllowAccess);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
