/*
 * Turns the activity_sharing layout into a holder of eleven typed child views under a
 * LinearLayoutCompat root, so screen code reads fields instead of calling findViewById. Either
 * inflate overload builds the view tree and hands it to bind, which resolves every child by id in
 * a fixed order and constructs the binding only when all are found. bind can also be used on a
 * view tree inflated elsewhere, with the same all-or-nothing result. Every field is final and set
 * once in the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class ActivitySharingBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final TextView btFinish;

    @NonNull
    public final LinearLayoutCompat btRemoveWm;

    @NonNull
    public final LinearLayoutCompat btShareInsta;

    @NonNull
    public final LinearLayoutCompat btShareOther;

    @NonNull
    public final LinearLayoutCompat btShareYoutube;

    @NonNull
    public final FrameLayout frAds;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivMedia;

    @NonNull
    public final LinearLayout llGenAgain;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views as given and checks none of them, so the non-null promise on the fields
     * holds only for instances made through bind.
     */
    public ActivitySharingBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView btFinish, @NonNull LinearLayoutCompat btRemoveWm,
            @NonNull LinearLayoutCompat btShareInsta, @NonNull LinearLayoutCompat btShareOther,
            @NonNull LinearLayoutCompat btShareYoutube, @NonNull FrameLayout frAds,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMedia,
            @NonNull LinearLayout llGenAgain, @NonNull RelativeLayout rlToolbar,
            @NonNull TextView tvTitle) {
        this.root = rootView;
        this.btFinish = btFinish;
        this.btRemoveWm = btRemoveWm;
        this.btShareInsta = btShareInsta;
        this.btShareOther = btShareOther;
        this.btShareYoutube = btShareYoutube;
        this.frAds = frAds;
        this.ivBack = ivBack;
        this.ivMedia = ivMedia;
        this.llGenAgain = llGenAgain;
        this.rlToolbar = rlToolbar;
        this.tvTitle = tvTitle;
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayoutCompat, which Java allows as a
     * covariant override, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * With no parent, the layout_ attributes on the root element are not turned into LayoutParams,
     * so the container it is later added to decides its sizing.
     */
    @NonNull
    public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySharingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching LayoutParams; attachToRoot stays
        // false and the explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_sharing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySharingBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        // Leaving the labelled block early skips the return and lands on the error path with id
        // still holding the lookup that failed; falling through to the return means all eleven
        // were found.
        missingId: {
            // Lookups run in this order, so if bt_finish is present but bt_remove_wm is absent,
            // the exception names bt_remove_wm and the remaining nine ids are never checked.
            id = R.id.bt_finish;
            // findChildViewById is generic and the target type comes from this assignment, so a
            // view with this id but a different class throws ClassCastException instead of the
            // missing-view error.
            TextView btFinish = ViewBindings.findChildViewById(rootView, id);
            if (btFinish == null) {
                break missingId;
            }

            id = R.id.bt_remove_wm;
            LinearLayoutCompat btRemoveWm = ViewBindings.findChildViewById(rootView, id);
            if (btRemoveWm == null) {
                break missingId;
            }

            id = R.id.bt_share_insta;
            LinearLayoutCompat btShareInsta = ViewBindings.findChildViewById(rootView, id);
            if (btShareInsta == null) {
                break missingId;
            }

            id = R.id.bt_share_other;
            LinearLayoutCompat btShareOther = ViewBindings.findChildViewById(rootView, id);
            if (btShareOther == null) {
                break missingId;
            }

            id = R.id.bt_share_youtube;
            LinearLayoutCompat btShareYoutube = ViewBindings.findChildViewById(rootView, id);
            if (btShareYoutube == null) {
                break missingId;
            }

            id = R.id.fr_ads;
            FrameLayout frAds = ViewBindings.findChildViewById(rootView, id);
            if (frAds == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_media;
            AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivMedia == null) {
                break missingId;
            }

            id = R.id.llGenAgain;
            LinearLayout llGenAgain = ViewBindings.findChildViewById(rootView, id);
            if (llGenAgain == null) {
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

            // The cast requires the layout's root element to be a LinearLayoutCompat, otherwise it
            // throws ClassCastException.
            return new ActivitySharingBinding((LinearLayoutCompat) rootView, btFinish, btRemoveWm,
                    btShareInsta, btShareOther, btShareYoutube, frAds, ivBack, ivMedia,
                    llGenAgain, rlToolbar, tvTitle);
        }
        // Turns the numeric id of the failed lookup into its full resource name so the message
        // identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
