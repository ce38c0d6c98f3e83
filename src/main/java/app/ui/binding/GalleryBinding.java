/*
 * Gives typed access to the gallery fragment layout: two FrameLayouts, two LinearLayouts, a
 * GifImageView, a RecyclerView, a RelativeLayout and two TextViews under a ConstraintLayout root.
 * Callers either inflate the layout through one of the two inflate overloads or wrap an already
 * inflated tree with bind. bind resolves the nine children by id in field order and returns a
 * binding only when every one exists. Otherwise it throws a NullPointerException naming the first
 * id it could not find, and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

import pl.droidsonroids.gif.GifImageView;

public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final FrameLayout bannerContainerTop;

    @NonNull
    public final LinearLayout llCreateYours;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final GifImageView lottieLoading;

    @NonNull
    public final RecyclerView rcvTrending;

    @NonNull
    public final RelativeLayout rlLoading;

    @NonNull
    public final TextView tvContentEmpty;

    @NonNull
    public final TextView tvCreateYour;

    /**
     * Copies each argument into its final field. No null checks happen here, so an instance that
     * did not come from bind carries no guarantee.
     */
    public GalleryBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerContainer,
            @NonNull FrameLayout bannerContainerTop, @NonNull LinearLayout llCreateYours,
            @NonNull LinearLayout llEmpty, @NonNull GifImageView lottieLoading,
            @NonNull RecyclerView rcvTrending, @NonNull RelativeLayout rlLoading,
            @NonNull TextView tvContentEmpty, @NonNull TextView tvCreateYour) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerContainerTop = bannerContainerTop;
        this.llCreateYours = llCreateYours;
        this.llEmpty = llEmpty;
        this.lottieLoading = lottieLoading;
        this.rcvTrending = rcvTrending;
        this.rlLoading = rlLoading;
        this.tvContentEmpty = tvContentEmpty;
        this.tvCreateYour = tvCreateYour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout root held since construction.
        return rootView;
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload with no parent: it delegates with null and false, so the root gets no parent
        // layout parameters and the addView branch is never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the returned view is the layout's own root. When
        // attachToParent is true, the parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id first and breaks to the throw on null. For example, if
        // banner_container is found but banner_container_top is not, id holds
        // R.id.banner_container_top and the remaining seven views are never searched.
        missingId: {
        id = R.id.banner_container;
        // findChildViewById is generic, so the declared type is applied by a cast at this
        // assignment. A view with this id but a different class throws ClassCastException here
        // rather than returning null.
        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (bannerContainer == null) {
          break missingId;
        }

        id = R.id.banner_container_top;
        FrameLayout bannerContainerTop = ViewBindings.findChildViewById(rootView, id);
        if (bannerContainerTop == null) {
          break missingId;
        }

        id = R.id.llCreateYours;
        LinearLayout llCreateYours = ViewBindings.findChildViewById(rootView, id);
        if (llCreateYours == null) {
          break missingId;
        }

        id = R.id.llEmpty;
        LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
        if (llEmpty == null) {
          break missingId;
        }

        id = R.id.lottieLoading;
        // The lookup matches only on id. The GifImageView type is enforced by the same implicit
        // cast at assignment.
        GifImageView lottieLoading = ViewBindings.findChildViewById(rootView, id);
        if (lottieLoading == null) {
          break missingId;
        }

        id = R.id.rcvTrending;
        RecyclerView rcvTrending = ViewBindings.findChildViewById(rootView, id);
        if (rcvTrending == null) {
          break missingId;
        }

        id = R.id.rlLoading;
        RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
        if (rlLoading == null) {
          break missingId;
        }

        id = R.id.tvContentEmpty;
        TextView tvContentEmpty = ViewBindings.findChildViewById(rootView, id);
        if (tvContentEmpty == null) {
          break missingId;
        }

        id = R.id.tv_create_your;
        TextView tvCreateYour = ViewBindings.findChildViewById(rootView, id);
        if (tvCreateYour == null) {
          break missingId;
        }

        // Reached only when all nine lookups succeeded. The root must be a ConstraintLayout for
        // this cast to pass.
        return new GalleryBinding((ConstraintLayout) rootView, bannerContainer,
            bannerContainerTop, llCreateYours, llEmpty, lottieLoading, rcvTrending, rlLoading,
            tvContentEmpty, tvCreateYour);
        }
        // getResourceName converts the failed integer id into its package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
