/*
 * Binds the language fragment layout to typed fields: two AppCompatTextViews, a FrameLayout, a
 * RecyclerView and a RelativeLayout under a ConstraintLayout root. inflate produces the tree from
 * the layout resource, with an overload that uses no parent. bind looks each child up by id in
 * field order and constructs the binding only after all five are found. A missing child ends
 * binding with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class LanguageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView btSave;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final AppCompatTextView ivSaveLanguage;

    @NonNull
    public final RecyclerView rvLanguage;

    @NonNull
    public final RelativeLayout toolbar;

    /**
     * Stores the references unchecked; the guarantee that none is null comes from bind.
     */
    public LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btSave,
            @NonNull FrameLayout frAds, @NonNull AppCompatTextView ivSaveLanguage,
            @NonNull RecyclerView rvLanguage, @NonNull RelativeLayout toolbar) {
        this.rootView = rootView;
        this.btSave = btSave;
        this.frAds = frAds;
        this.ivSaveLanguage = ivSaveLanguage;
        this.rvLanguage = rvLanguage;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root passed at construction.
        return rootView;
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and the inflated root
        // carries no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached so bind receives the layout root itself. The explicit addView
        // requires a non-null parent when attaching is requested.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still set to that view. For example, with
        // bt_save and fr_ads found but ivSaveLanguage missing, id equals R.id.ivSaveLanguage and
        // rv_language and toolbar are skipped.
        missingId: {
        id = R.id.bt_save;
        AppCompatTextView btSave = ViewBindings.findChildViewById(rootView, id);
        if (btSave == null) {
          break missingId;
        }

        id = R.id.fr_ads;
        FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
        if (frAds == null) {
          break missingId;
        }

        id = R.id.ivSaveLanguage;
        AppCompatTextView ivSaveLanguage = ViewBindings.findChildViewById(rootView, id);
        if (ivSaveLanguage == null) {
          break missingId;
        }

        id = R.id.rv_language;
        RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
        if (rvLanguage == null) {
          break missingId;
        }

        // The toolbar id is read from another package's generated R class rather than the app's
        // own. The lookup compares only the integer value it holds.
        id = com.ironsource.sdk.mediation.R.id.toolbar;
        RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
          break missingId;
        }

        // Reached only once all five children exist. The root must be a ConstraintLayout or the
        // cast throws.
        return new LanguageBinding((ConstraintLayout) rootView, btSave, frAds, ivSaveLanguage,
            rvLanguage, toolbar);
        }
        // Builds the message from the resource name of the last id assigned, which is the one that
        // was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
