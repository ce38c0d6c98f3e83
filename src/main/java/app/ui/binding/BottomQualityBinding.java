/*
 * Gives callers typed references to the views of the bottom quality layout so they need no
 * repeated id lookups. inflate builds the view tree from the layout resource and passes its root
 * to bind. bind looks up each required child by id in a fixed order and constructs the binding
 * only after all six are found. If any child is missing, bind throws a NullPointerException naming
 * that id, so an instance returned by bind never has a null field. The fields are final and are
 * not reassigned after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class BottomQualityBinding implements ViewBinding {
    /**
     * Root of the inflated layout, and the same reference that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView iv1;

    @NonNull
    public final AppCompatTextView iv2;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayoutCompat llBestQuality;

    @NonNull
    public final LinearLayoutCompat llHighQuality;

    @NonNull
    public final LinearLayoutCompat llStandard;

    /**
     * Stores the given views as they are, with no checks. Only the bind path guarantees that every
     * argument was actually found in the tree.
     */
    public BottomQualityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView iv1,
            @NonNull AppCompatTextView iv2, @NonNull AppCompatImageView ivClose,
            @NonNull LinearLayoutCompat llBestQuality, @NonNull LinearLayoutCompat llHighQuality,
            @NonNull LinearLayoutCompat llStandard) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivClose = ivClose;
        this.llBestQuality = llBestQuality;
        this.llHighQuality = llHighQuality;
        this.llStandard = llStandard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the reference given at construction, so repeated calls yield the same view.
        return rootView;
    }

    @NonNull
    public static BottomQualityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, so the parent only supplies layout parameters
        // and the returned view is the layout's own root. Attaching is done by the explicit
        // addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bottom_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomQualityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break leaves id holding the first missing
        // view in check order. For example, if iv1 is found but iv2 is not, control jumps to the
        // throw with id equal to R.id.iv2, and ivClose and the later views are never looked up.
        missingId: {
        id = R.id.iv1;
        AppCompatTextView iv1 = ViewBindings.findChildViewById(rootView, id);
        if (iv1 == null) {
          break missingId;
        }

        id = R.id.iv2;
        AppCompatTextView iv2 = ViewBindings.findChildViewById(rootView, id);
        if (iv2 == null) {
          break missingId;
        }

        id = R.id.ivClose;
        AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }

        id = R.id.llBestQuality;
        LinearLayoutCompat llBestQuality = ViewBindings.findChildViewById(rootView, id);
        if (llBestQuality == null) {
          break missingId;
        }

        id = R.id.llHighQuality;
        LinearLayoutCompat llHighQuality = ViewBindings.findChildViewById(rootView, id);
        if (llHighQuality == null) {
          break missingId;
        }

        id = R.id.llStandard;
        LinearLayoutCompat llStandard = ViewBindings.findChildViewById(rootView, id);
        if (llStandard == null) {
          break missingId;
        }

        // Reached only when all six lookups succeeded. The cast requires the root to be a
        // LinearLayout, otherwise ClassCastException is thrown here.
        return new BottomQualityBinding((LinearLayout) rootView, iv1, iv2, ivClose, llBestQuality,
            llHighQuality, llStandard);
        }
        // getResourceName turns the integer id into a readable name of the form package:id/entry,
        // which makes the error message identify the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
