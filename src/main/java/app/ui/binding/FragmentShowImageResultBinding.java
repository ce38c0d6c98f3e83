/*
 * Binds the fragment_show_image_result layout: a LinearLayoutCompat root with toolbar controls, a
 * result image, watermark views and several RelativeLayout containers, eleven children in all. The
 * inflate overloads create the view tree and pass it to bind, which looks up every child in a
 * fixed order and constructs the binding only if all are present. A single missing id aborts the
 * whole bind with a NullPointerException naming it, so a caller never gets a partly filled
 * binding. Fields are final and hold the exact views of one inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentShowImageResultBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCloseWatermark;

    @NonNull
    public final AppCompatImageView ivDelete;

    /**
     * Declared as plain ImageView while the other image fields are AppCompatImageView, so only
     * ImageView methods are reachable through it without a cast.
     */
    @NonNull
    public final ImageView ivResult;

    @NonNull
    public final AppCompatImageView ivWatermark;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RelativeLayout rlImage;

    @NonNull
    public final RelativeLayout rlResult;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RelativeLayout rlWaterMark;

    @NonNull
    public final TextView tvTitle;

    /**
     * Copies the eleven views into final fields unchecked; the guarantee that none is null comes
     * from bind, not from this constructor.
     */
    public FragmentShowImageResultBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCloseWatermark,
            @NonNull AppCompatImageView ivDelete, @NonNull ImageView ivResult,
            @NonNull AppCompatImageView ivWatermark, @NonNull LinearLayout llShare,
            @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlResult,
            @NonNull RelativeLayout rlToolbar, @NonNull RelativeLayout rlWaterMark,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.ivBack = ivBack;
        this.ivCloseWatermark = ivCloseWatermark;
        this.ivDelete = ivDelete;
        this.ivResult = ivResult;
        this.ivWatermark = ivWatermark;
        this.llShare = llShare;
        this.rlImage = rlImage;
        this.rlResult = rlResult;
        this.rlToolbar = rlToolbar;
        this.rlWaterMark = rlWaterMark;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static FragmentShowImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowImageResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given, the root gets LayoutParams from it, but attachToRoot false leaves
        // attachment to the explicit addView, which throws if attachToParent is true and parent is
        // null.
        View root = inflater.inflate(R.layout.fragment_show_image_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowImageResultBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        // Every failed lookup breaks to the shared error path after the block, and the value left
        // in id is what the message reports.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivCloseWatermark;
            AppCompatImageView ivCloseWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseWatermark == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            // This lookup assigns to ImageView, so the layout may use ImageView or any subclass
            // for this id; a view with this id that is not an ImageView throws ClassCastException.
            id = R.id.ivResult;
            ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            // If the first four children are found but ivWatermark is missing, id stays
            // R.id.ivWatermark, the message names it, and the last six lookups are skipped.
            id = R.id.ivWatermark;
            AppCompatImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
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

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rlWaterMark;
            RelativeLayout rlWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (rlWaterMark == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the root element to be a LinearLayoutCompat; any other root type throws
            // ClassCastException here.
            return new FragmentShowImageResultBinding((LinearLayoutCompat) rootView, ivBack,
                    ivCloseWatermark, ivDelete, ivResult, ivWatermark, llShare, rlImage, rlResult,
                    rlToolbar, rlWaterMark, tvTitle);
        }
        // Converts the failed numeric id to its full resource name so the thrown message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
