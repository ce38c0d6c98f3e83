/*
 * Binds the fragment_result_video layout: a RelativeLayout root with a watermark image, its
 * RelativeLayout container and an ExoPlayer PlayerView. The inflate overloads build the tree and
 * pass it to bind, which finds the three children in order and only returns a binding when all are
 * present. The binding exposes the views but configures nothing on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentResultVideoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivWatermark;

    @NonNull
    public final RelativeLayout rlWaterMark;

    /**
     * Exposed as found in the layout; no player is attached or configured by this binding.
     */
    @NonNull
    public final PlayerView videoView;

    public FragmentResultVideoBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivWatermark, @NonNull RelativeLayout rlWaterMark,
            @NonNull PlayerView videoView) {
        this.root = rootView;
        this.ivWatermark = ivWatermark;
        this.rlWaterMark = rlWaterMark;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentResultVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentResultVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only shapes LayoutParams, and the conditional
        // addView below performs any attachment.
        View root = inflater.inflate(R.layout.fragment_result_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentResultVideoBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        missingId: {
            id = R.id.ivWatermark;
            AppCompatImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
            if (ivWatermark == null) {
                break missingId;
            }

            id = R.id.rlWaterMark;
            RelativeLayout rlWaterMark = ViewBindings.findChildViewById(rootView, id);
            if (rlWaterMark == null) {
                break missingId;
            }

            id = R.id.videoView;
            // Checked last, so when the watermark views are missing the exception names them and
            // the player view is never searched for.
            PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Succeeds only if the layout's root element is a RelativeLayout, otherwise a
            // ClassCastException is thrown.
            return new FragmentResultVideoBinding((RelativeLayout) rootView, ivWatermark,
                    rlWaterMark, videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
