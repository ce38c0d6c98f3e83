/*
 * Holds direct references to the sixteen child views of the video-play layout and its
 * RelativeLayout root, so callers look them up only once. inflate creates the layout and hands its
 * root to bind. bind looks up each child in a fixed order and builds the instance through the
 * constructor only when all of them are present. A missing child stops the chain, and the id being
 * searched at that moment names the view in the thrown exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import pl.droidsonroids.gif.GifImageView;

public final class PlayVideoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout createYoursLayout;

    /**
     * Found by R.id.layoutFavorite, a different view from favoriteTabLayout, which comes from
     * R.id.llFavorite.
     */
    @NonNull
    public final LinearLayout favoriteLayout;

    @NonNull
    public final LinearLayout favoriteTabLayout;

    @NonNull
    public final AppCompatImageView favoriteImage;

    @NonNull
    public final TextView favoriteText;

    @NonNull
    public final AppCompatImageView playImage;

    /**
     * Looked up by R.id.lottieLoading but typed as GifImageView, so the layout must declare that
     * class at that id or the typed lookup fails with ClassCastException.
     */
    @NonNull
    public final GifImageView loadingGif;

    @NonNull
    public final AppCompatImageView premiumImage;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final LinearLayout styleLayout;

    @NonNull
    public final AppCompatImageView styleImage;

    @NonNull
    public final TextView styleText;

    @NonNull
    public final AppCompatImageView thumbImage;

    /**
     * Comes from R.id.tvDescriptionTrending, while nameText below comes from R.id.tvNameTrending.
     */
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout tryNowLayout;

    /**
     * The inflated view itself, returned by getRoot. bind casts it, so a layout with a different
     * root class throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Parameters are grouped by view type, not in field order, and lottieLoading is stored as
     * loadingGif. Several neighbouring parameters share a type, so a positional swap would still
     * compile; follow the order bind uses.
     */
    public PlayVideoBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView favoriteImage, @NonNull AppCompatImageView playImage, @NonNull AppCompatImageView premiumImage, @NonNull AppCompatImageView styleImage, @NonNull AppCompatImageView thumbImage, @NonNull LinearLayout favoriteLayout, @NonNull LinearLayout createYoursLayout, @NonNull LinearLayout favoriteTabLayout, @NonNull LinearLayout styleLayout, @NonNull LinearLayout tryNowLayout, @NonNull GifImageView lottieLoading, @NonNull StyledPlayerView playerView, @NonNull TextView descriptionText, @NonNull TextView favoriteText, @NonNull TextView nameText, @NonNull TextView styleText) {
        this.rootView = rootView;
        this.createYoursLayout = createYoursLayout;
        this.favoriteLayout = favoriteLayout;
        this.favoriteTabLayout = favoriteTabLayout;
        this.favoriteImage = favoriteImage;
        this.favoriteText = favoriteText;
        this.playImage = playImage;
        this.loadingGif = lottieLoading;
        this.premiumImage = premiumImage;
        this.playerView = playerView;
        this.styleLayout = styleLayout;
        this.styleImage = styleImage;
        this.styleText = styleText;
        this.thumbImage = thumbImage;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.tryNowLayout = tryNowLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root's layout_ attributes are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than parent, which is the view bind must receive. The view is added by
        // hand afterwards.
        View view = inflater.inflate(R.layout.layout_play_video, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PlayVideoBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress. Each step overwrites it before searching, so
        // when a check fails it names the first missing view in this order.
        int id = R.id.ivFavorite;
        // findChildViewById searches below rootView, not rootView itself, and casts the match to
        // the declared type.
        AppCompatImageView favoriteImage = ViewBindings.findChildViewById(rootView, R.id.ivFavorite);
        if (favoriteImage != null) {
            // For example, if ivFavorite is found but ivPlay is not, id stays R.id.ivPlay, the
            // nested checks end here, and control drops to the throw below.
            id = R.id.ivPlay;
            AppCompatImageView playImage = ViewBindings.findChildViewById(rootView, R.id.ivPlay);
            if (playImage != null) {
                id = R.id.ivPremium;
                AppCompatImageView premiumImage = ViewBindings.findChildViewById(rootView, R.id.ivPremium);
                if (premiumImage != null) {
                    id = R.id.ivStyle;
                    AppCompatImageView styleImage = ViewBindings.findChildViewById(rootView, R.id.ivStyle);
                    if (styleImage != null) {
                        id = R.id.iv_thumb;
                        AppCompatImageView thumbImage = ViewBindings.findChildViewById(rootView, R.id.iv_thumb);
                        if (thumbImage != null) {
                            id = R.id.layoutFavorite;
                            LinearLayout favoriteLayout = ViewBindings.findChildViewById(rootView, R.id.layoutFavorite);
                            if (favoriteLayout != null) {
                                id = R.id.llCreateYours;
                                LinearLayout createYoursLayout = ViewBindings.findChildViewById(rootView, R.id.llCreateYours);
                                if (createYoursLayout != null) {
                                    id = R.id.llFavorite;
                                    LinearLayout favoriteTabLayout = ViewBindings.findChildViewById(rootView, R.id.llFavorite);
                                    if (favoriteTabLayout != null) {
                                        id = R.id.llStyle;
                                        LinearLayout styleLayout = ViewBindings.findChildViewById(rootView, R.id.llStyle);
                                        if (styleLayout != null) {
                                            id = R.id.llTryNow;
                                            LinearLayout tryNowLayout = ViewBindings.findChildViewById(rootView, R.id.llTryNow);
                                            if (tryNowLayout != null) {
                                                id = R.id.lottieLoading;
                                                GifImageView lottieLoading = ViewBindings.findChildViewById(rootView, R.id.lottieLoading);
                                                if (lottieLoading != null) {
                                                    id = R.id.playerView;
                                                    StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, R.id.playerView);
                                                    if (playerView != null) {
                                                        id = R.id.tvDescriptionTrending;
                                                        TextView descriptionText = ViewBindings.findChildViewById(rootView, R.id.tvDescriptionTrending);
                                                        if (descriptionText != null) {
                                                            id = R.id.tvFavorite;
                                                            TextView favoriteText = ViewBindings.findChildViewById(rootView, R.id.tvFavorite);
                                                            if (favoriteText != null) {
                                                                id = R.id.tvNameTrending;
                                                                TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tvNameTrending);
                                                                if (nameText != null) {
                                                                    id = R.id.tvStyle;
                                                                    TextView styleText = ViewBindings.findChildViewById(rootView, R.id.tvStyle);
                                                                    if (styleText != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // non-null views.
                                                                        return new PlayVideoBinding((RelativeLayout) rootView, favoriteImage, playImage, premiumImage, styleImage, thumbImage, favoriteLayout, createYoursLayout, favoriteTabLayout, styleLayout, tryNowLayout, lottieLoading, playerView, descriptionText, favoriteText, nameText, styleText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form, so a missing ivPlay produces a
        // message ending in id/ivPlay.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException instead of returning null, so callers receive either a
        // complete binding or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
