/*
 * Declares an abstract data-binding holder for a media preview screen. A subclass passes twelve
 * already-found views to the constructor, which hands the root and field count to ViewDataBinding
 * and then stores each view in a public final field. Nothing here reads or changes the views;
 * callers work with the fields directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public abstract class MediaPreviewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout bannerFrame;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final LinearLayoutCompat actionsLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final LinearLayoutCompat controlsLayout;
    @NonNull
    public final LottieAnimationView lottieAnimation;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    /**
     * ExoPlayer's StyledPlayerView; this class only stores the reference and never attaches a
     * player to it.
     */
    @NonNull
    public final StyledPlayerView playerView;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which uses it to size its table of
     * observed fields. The view arguments are stored under the fields of the same name.
     */
    public MediaPreviewBinding(Object dataBindingComponent, View root,
            int localFieldCount, FrameLayout bannerFrame,
            AppCompatImageView backButton, AppCompatImageView closeButton,
            LinearLayoutCompat actionsLayout, ImageView thumbnailImage,
            LinearLayoutCompat controlsLayout, LottieAnimationView lottieAnimation,
            ConstraintLayout contentLayout, ConstraintLayout bottomLayout,
            AppCompatTextView titleText, AppCompatTextView subtitleText,
            StyledPlayerView playerView) {
        // Java requires the super call first, so the root and field count are registered before
        // any view field is assigned.
        super(dataBindingComponent, root, localFieldCount);
        this.bannerFrame = bannerFrame;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.actionsLayout = actionsLayout;
        this.thumbnailImage = thumbnailImage;
        this.controlsLayout = controlsLayout;
        this.lottieAnimation = lottieAnimation;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.playerView = playerView;
    }
}
