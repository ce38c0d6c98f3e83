/*
 * Holds typed references to the views of the video recording screen, rooted at a RelativeLayout.
 * inflate builds the activity_record_video layout without attaching it, optionally adds it to a
 * parent, and hands it to bind. bind finds each required child in a fixed order and returns a new
 * binding, or throws a NullPointerException naming the first id it could not find. The permission
 * area is an included layout, so bind finds its root and delegates to IncludePermissionBinding,
 * storing that nested binding rather than a view.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.otaliastudios.cameraview.CameraView;

public final class RecordVideoBinding implements ViewBinding {
    /**
     * The layout's root, typed as RelativeLayout so getRoot needs no cast at the call site.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * Camera preview view from the otaliastudios CameraView library; this class only stores the
     * reference.
     */
    @NonNull
    public final CameraView camera;

    @NonNull
    public final AppCompatImageView ivChooseMusic;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivFlip;

    @NonNull
    public final AppCompatImageView ivGallery;

    @NonNull
    public final AppCompatImageView ivMinusMusic;

    @NonNull
    public final AppCompatImageView ivPremium;

    @NonNull
    public final AppCompatImageView ivRecord;

    @NonNull
    public final AppCompatImageView ivResult;

    @NonNull
    public final AppCompatImageView ivResult2;

    @NonNull
    public final AppCompatImageView ivStyle;

    @NonNull
    public final AppCompatImageView ivWatermark;

    @NonNull
    public final AppCompatImageView ivBlur;

    /**
     * A nested binding rather than a view. Its root and llAllowAccess are reached through it, for
     * example layoutPermission.llAllowAccess.
     */
    @NonNull
    public final IncludePermissionBinding layoutPermission;

    @NonNull
    public final LinearLayout llActionMusic;

    @NonNull
    public final RelativeLayout llContent;

    @NonNull
    public final LinearLayout llLimit;

    @NonNull
    public final LinearLayoutCompat llStyle;

    @NonNull
    public final AppCompatImageView lottieLoading;

    /**
     * Material CircularProgressIndicator, found under an id taken from a library's R class.
     */
    @NonNull
    public final CircularProgressIndicator progressBar;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlCountDown;

    @NonNull
    public final RelativeLayout rlImage;

    @NonNull
    public final RelativeLayout rlPause;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final TextView tvCountDown;

    @NonNull
    public final TextView tvLimit;

    @NonNull
    public final TextView tvNameMusic;

    @NonNull
    public final TextView tvStyle;

    @NonNull
    public final TextView tvTimeCount;

    /**
     * Stores each argument in the field of the same name and checks nothing. A binding built
     * directly therefore bypasses every lookup and the nested permission bind that bind performs.
     */
    public RecordVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout bannerContainer, @NonNull CameraView camera,
            @NonNull AppCompatImageView ivChooseMusic, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivFlip, @NonNull AppCompatImageView ivGallery,
            @NonNull AppCompatImageView ivMinusMusic, @NonNull AppCompatImageView ivPremium,
            @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivResult,
            @NonNull AppCompatImageView ivResult2, @NonNull AppCompatImageView ivStyle,
            @NonNull AppCompatImageView ivWatermark, @NonNull AppCompatImageView ivBlur,
            @NonNull IncludePermissionBinding layoutPermission,
            @NonNull LinearLayout llActionMusic, @NonNull RelativeLayout llContent,
            @NonNull LinearLayout llLimit, @NonNull LinearLayoutCompat llStyle,
            @NonNull AppCompatImageView lottieLoading, @NonNull CircularProgressIndicator progressBar,
            @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlCountDown,
            @NonNull RelativeLayout rlImage, @NonNull RelativeLayout rlPause,
            @NonNull RelativeLayout rlToolbar, @NonNull TextView tvCountDown,
            @NonNull TextView tvLimit, @NonNull TextView tvNameMusic, @NonNull TextView tvStyle,
            @NonNull TextView tvTimeCount) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.camera = camera;
        this.ivChooseMusic = ivChooseMusic;
        this.ivClose = ivClose;
        this.ivFlip = ivFlip;
        this.ivGallery = ivGallery;
        this.ivMinusMusic = ivMinusMusic;
        this.ivPremium = ivPremium;
        this.ivRecord = ivRecord;
        this.ivResult = ivResult;
        this.ivResult2 = ivResult2;
        this.ivStyle = ivStyle;
        this.ivWatermark = ivWatermark;
        this.ivBlur = ivBlur;
        this.layoutPermission = layoutPermission;
        this.llActionMusic = llActionMusic;
        this.llContent = llContent;
        this.llLimit = llLimit;
        this.llStyle = llStyle;
        this.lottieLoading = lottieLoading;
        this.progressBar = progressBar;
        this.rlBottom = rlBottom;
        this.rlCountDown = rlCountDown;
        this.rlImage = rlImage;
        this.rlPause = rlPause;
        this.rlToolbar = rlToolbar;
        this.tvCountDown = tvCountDown;
        this.tvLimit = tvLimit;
        this.tvNameMusic = tvNameMusic;
        this.tvStyle = tvStyle;
        this.tvTimeCount = tvTimeCount;
    }

    /**
     * Returns rootView itself; no lookup happens here.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is left
     * unattached.
     */
    @NonNull
    public static RecordVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent still supplies layout params during inflation even when attachToParent is false,
     * because it is passed to inflate.
     */
    @NonNull
    public static RecordVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, which is the view bind needs.
        View root = inflater.inflate(R.layout.activity_record_video, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is added before bind runs, so a missing id still throws after the root is
        // already in the parent.
        return bind(root);
    }

    /**
     * Accepts any view that is already inflated. It does not inflate and does not check which
     * layout the view came from, only that each required id exists beneath it.
     */
    @NonNull
    public static RecordVideoBinding bind(@NonNull View rootView) {
        // id holds the last id tried, and the throw below reads it, so the message names the first
        // required view that was absent.
        int id;
        // Each lookup sets id before searching, and break leaves the block at the first null, so
        // later ids are never tried. For example, with both ivClose and tvLimit absent, the
        // message names ivClose because it is checked earlier.
        missingId: {
            id = R.id.banner_container;
            // findChildViewById searches only beneath rootView, not rootView itself, and returns
            // null when nothing matches, which each check below relies on.
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.camera;
            // The generic lookup casts to the variable's type, so a view of another class under
            // this id fails with a ClassCastException here rather than with a missing-view error.
            CameraView camera = ViewBindings.findChildViewById(rootView, id);
            if (camera == null) {
                break missingId;
            }

            id = R.id.ivChooseMusic;
            AppCompatImageView ivChooseMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivChooseMusic == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivFlip;
            AppCompatImageView ivFlip = ViewBindings.findChildViewById(rootView, id);
            if (ivFlip == null) {
                break missingId;
            }

            id = R.id.ivGallery;
            AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
            if (ivGallery == null) {
                break missingId;
            }

            id = R.id.ivMinusMusic;
            AppCompatImageView ivMinusMusic = ViewBindings.findChildViewById(rootView, id);
            if (ivMinusMusic == null) {
                break missingId;
            }

            // This id is ivPremium in camel case, while MenuDrawerBinding uses iv_premium; each
            // class reads its own layout's id.
            id = R.id.ivPremium;
            AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = R.id.ivRecord;
            AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivRecord == null) {
                break missingId;
            }

            id = R.id.ivResult;
            AppCompatImageView ivResult = ViewBindings.findChildViewById(rootView, id);
            if (ivResult == null) {
                break missingId;
            }

            id = R.id.ivResult2;
            AppCompatImageView ivResult2 = ViewBindings.findChildViewById(rootView, id);
            if (ivResult2 == null) {
                break missingId;
            }

            id = R.id.ivStyle;
            AppCompatImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
            if (ivStyle == null) {
                break missingId;
            }

            id = R.id.ivWatermark;
            AppCompatImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = R.id.ivBlur;
            AppCompatImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.layoutPermission;
            // Found as a plain View because it is the root of an included layout; its own children
            // are checked by IncludePermissionBinding.bind.
            View layoutPermission = ViewBindings.findChildViewById(rootView, id);
            // A missing include root fails here with the layoutPermission id; the nested check
            // runs only after that root is found.
            if (layoutPermission == null) {
                break missingId;
            }
            // If the included layout lacks llAllowAccess, this throws with that id rather than
            // layoutPermission, because IncludePermissionBinding.bind reports its own missing views.
            // The included root must be a LinearLayout.
            IncludePermissionBinding binding_layoutPermission = IncludePermissionBinding.bind(layoutPermission);

            // Lookups resume on the outer root after the nested bind. A failure inside that bind
            // has already thrown, so this point is reached only with binding_layoutPermission set.
            id = R.id.llActionMusic;
            LinearLayout llActionMusic = ViewBindings.findChildViewById(rootView, id);
            if (llActionMusic == null) {
                break missingId;
            }

            id = R.id.llContent;
            RelativeLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.llLimit;
            LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
            if (llLimit == null) {
                break missingId;
            }

            id = R.id.llStyle;
            LinearLayoutCompat llStyle = ViewBindings.findChildViewById(rootView, id);
            if (llStyle == null) {
                break missingId;
            }

            id = R.id.lottieLoading;
            AppCompatImageView lottieLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieLoading == null) {
                break missingId;
            }

            // Unlike the other ids, this one is read from a library's R class, and the view under
            // it must still be a CircularProgressIndicator.
            id = com.ironsource.sdk.mediation.R.id.progressBar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
            if (rlBottom == null) {
                break missingId;
            }

            id = R.id.rlCountDown;
            RelativeLayout rlCountDown = ViewBindings.findChildViewById(rootView, id);
            if (rlCountDown == null) {
                break missingId;
            }

            id = R.id.rlImage;
            RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.rlPause;
            RelativeLayout rlPause = ViewBindings.findChildViewById(rootView, id);
            if (rlPause == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.tvCountDown;
            TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDown == null) {
                break missingId;
            }

            id = R.id.tvLimit;
            TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvLimit == null) {
                break missingId;
            }

            id = R.id.tvNameMusic;
            TextView tvNameMusic = ViewBindings.findChildViewById(rootView, id);
            if (tvNameMusic == null) {
                break missingId;
            }

            id = R.id.tvStyle;
            TextView tvStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvStyle == null) {
                break missingId;
            }

            // This is the last of the required lookups; once it passes, control falls through to
            // the return inside the block.
            id = R.id.tvTimeCount;
            TextView tvTimeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCount == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root is cast, so a root that is not a
            // RelativeLayout fails here with a ClassCastException.
            return new RecordVideoBinding((RelativeLayout) rootView, bannerContainer, camera,
                    ivChooseMusic, ivClose, ivFlip, ivGallery, ivMinusMusic, ivPremium, ivRecord,
                    ivResult, ivResult2, ivStyle, ivWatermark, ivBlur, binding_layoutPermission,
                    llActionMusic, llContent, llLimit, llStyle, lottieLoading, progressBar,
                    rlBottom, rlCountDown, rlImage, rlPause, rlToolbar, tvCountDown, tvLimit,
                    tvNameMusic, tvStyle, tvTimeCount);
        }
        // Turns the failing id into its package:type/entry name for the message. getResourceName
        // throws Resources.NotFoundException if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
