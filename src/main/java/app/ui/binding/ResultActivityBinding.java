/*
 * Caches references to the 28 child views of the result layout and its ConstraintLayout root.
 * These are two FrameLayout banners, image views, linear layouts, text views, a GifImageView, a
 * RecyclerView and a ViewPager2. inflate builds the layout and passes its root to bind, which
 * fetches each child in a fixed order and constructs the instance only after every lookup has
 * succeeded. The first absent child stops the chain. Its id, kept in a running variable, becomes a
 * resource name in the thrown exception. The class keeps no state beyond these final references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.christmas.wishlist.ai.filter.R;

import pl.droidsonroids.gif.GifImageView;

public final class ResultActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout bannerBottom;

    @NonNull
    public final FrameLayout bannerTop;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final AppCompatImageView addToGalleryImage;

    @NonNull
    public final LinearLayout addToGalleryLayout;

    /**
     * From R.id.tvAddToGallery, paired with addToGalleryImage from R.id.ivAddToGallery and
     * addToGalleryLayout from R.id.llAddToGallery.
     */
    @NonNull
    public final TextView addToGalleryText;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatImageView deleteImage;

    /**
     * From R.id.iv_dislike, one of the snake-case ids here. likeImage and likeLayout likewise come
     * from R.id.iv_like and R.id.ll_like.
     */
    @NonNull
    public final AppCompatImageView dislikeImage;

    @NonNull
    public final AppCompatImageView homeImage;

    /**
     * The four indicator images come from R.id.ivIndicator1 through R.id.ivIndicator4, and bind
     * checks them in that numeric order.
     */
    @NonNull
    public final AppCompatImageView indicator1Image;

    @NonNull
    public final AppCompatImageView indicator2Image;

    @NonNull
    public final AppCompatImageView indicator3Image;

    @NonNull
    public final AppCompatImageView indicator4Image;

    /**
     * From R.id.llIndicator.
     */
    @NonNull
    public final LinearLayout indicatorLayout;

    @NonNull
    public final AppCompatImageView likeImage;

    /**
     * The only LinearLayoutCompat among the layout fields. R.id.ll_like must be that class in the
     * XML, or the typed lookup in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat likeLayout;

    /**
     * Found by R.id.lottieLoading, typed as GifImageView, and stored under this name.
     */
    @NonNull
    public final GifImageView loadingGif;

    /**
     * From R.id.rlLoading, while toolbarLayout comes from R.id.rlToolbar; both are
     * RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final AppCompatImageView premiumImage;

    @NonNull
    public final AppCompatImageView shareImage;

    /**
     * From R.id.llShare, with shareText from R.id.tvShare and shareImage from R.id.ivShare.
     */
    @NonNull
    public final LinearLayout shareLayout;

    @NonNull
    public final TextView shareText;

    /**
     * From R.id.ll_suggest.
     */
    @NonNull
    public final LinearLayout suggestLayout;

    @NonNull
    public final RelativeLayout toolbarLayout;

    /**
     * From R.id.tvTitle and, unlike addToGalleryText and shareText, typed as AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * From R.id.rcvTrending.
     */
    @NonNull
    public final RecyclerView trendingList;

    /**
     * From R.id.viewPagerTrending2.
     */
    @NonNull
    public final ViewPager2 trendingPager;

    /**
     * The inflated root returned by getRoot. bind casts it to ConstraintLayout, so a layout with a
     * different root class fails at that cast.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters are grouped by type rather than field order: FrameLayouts, image views, linear
     * layouts, the GifImageView, RecyclerView, RelativeLayouts, texts, then the pager. Many
     * neighbours share a type, so a positional mix-up compiles without error; the call in bind
     * gives the reference order.
     */
    public ResultActivityBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bannerBottom, @NonNull FrameLayout bannerTop, @NonNull AppCompatImageView addToGalleryImage, @NonNull AppCompatImageView backImage, @NonNull AppCompatImageView deleteImage, @NonNull AppCompatImageView dislikeImage, @NonNull AppCompatImageView homeImage, @NonNull AppCompatImageView indicator1Image, @NonNull AppCompatImageView indicator2Image, @NonNull AppCompatImageView indicator3Image, @NonNull AppCompatImageView indicator4Image, @NonNull AppCompatImageView likeImage, @NonNull AppCompatImageView premiumImage, @NonNull AppCompatImageView shareImage, @NonNull LinearLayout actionLayout, @NonNull LinearLayout addToGalleryLayout, @NonNull LinearLayout indicatorLayout, @NonNull LinearLayoutCompat likeLayout, @NonNull LinearLayout shareLayout, @NonNull LinearLayout suggestLayout, @NonNull GifImageView lottieLoading, @NonNull RecyclerView trendingList, @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout toolbarLayout, @NonNull TextView addToGalleryText, @NonNull TextView shareText, @NonNull AppCompatTextView titleText, @NonNull ViewPager2 trendingPager) {
        this.rootView = rootView;
        this.bannerBottom = bannerBottom;
        this.bannerTop = bannerTop;
        this.addToGalleryImage = addToGalleryImage;
        this.backImage = backImage;
        this.deleteImage = deleteImage;
        this.dislikeImage = dislikeImage;
        this.homeImage = homeImage;
        this.indicator1Image = indicator1Image;
        this.indicator2Image = indicator2Image;
        this.indicator3Image = indicator3Image;
        this.indicator4Image = indicator4Image;
        this.likeImage = likeImage;
        this.premiumImage = premiumImage;
        this.shareImage = shareImage;
        this.actionLayout = actionLayout;
        this.addToGalleryLayout = addToGalleryLayout;
        this.indicatorLayout = indicatorLayout;
        this.likeLayout = likeLayout;
        this.shareLayout = shareLayout;
        this.suggestLayout = suggestLayout;
        // The lottieLoading parameter lands in loadingGif, the only field whose name differs from
        // its parameter.
        this.loadingGif = lottieLoading;
        this.trendingList = trendingList;
        this.loadingLayout = loadingLayout;
        this.toolbarLayout = toolbarLayout;
        this.addToGalleryText = addToGalleryText;
        this.shareText = shareText;
        this.titleText = titleText;
        this.trendingPager = trendingPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor, typed narrowly so callers need no
        // cast.
        return this.rootView;
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's layout_ attributes are not resolved against
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout root rather
        // than parent and bind receives the right view.
        View view = inflater.inflate(R.layout.activity_result, parent, false);
        // attachToParent true requires a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ResultActivityBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and is overwritten before each search, so whichever
        // check fails first leaves its own id for the error message.
        int id = R.id.banner_bottom;
        // findChildViewById searches below rootView and casts the found view to the declared type.
        // A mismatched class in the XML throws ClassCastException instead of returning null.
        FrameLayout bannerBottom = ViewBindings.findChildViewById(rootView, R.id.banner_bottom);
        if (bannerBottom != null) {
            id = R.id.banner_top;
            FrameLayout bannerTop = ViewBindings.findChildViewById(rootView, R.id.banner_top);
            if (bannerTop != null) {
                // Example: with both banners present, id becomes R.id.ivAddToGallery. If that view
                // is missing, the null check below fails, no further lookup runs, and the throw
                // reports ivAddToGallery.
                id = R.id.ivAddToGallery;
                AppCompatImageView addToGalleryImage = ViewBindings.findChildViewById(rootView, R.id.ivAddToGallery);
                if (addToGalleryImage != null) {
                    id = R.id.ivBack;
                    AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, R.id.ivBack);
                    if (backImage != null) {
                        id = R.id.ivDelete;
                        AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, R.id.ivDelete);
                        if (deleteImage != null) {
                            id = R.id.iv_dislike;
                            AppCompatImageView dislikeImage = ViewBindings.findChildViewById(rootView, R.id.iv_dislike);
                            if (dislikeImage != null) {
                                id = R.id.ivHome;
                                AppCompatImageView homeImage = ViewBindings.findChildViewById(rootView, R.id.ivHome);
                                if (homeImage != null) {
                                    id = R.id.ivIndicator1;
                                    // Indicators are checked 1 to 4. If only ivIndicator3 is
                                    // absent, indicators 1 and 2 pass, id is left at
                                    // R.id.ivIndicator3, and the message names it.
                                    AppCompatImageView indicator1Image = ViewBindings.findChildViewById(rootView, R.id.ivIndicator1);
                                    if (indicator1Image != null) {
                                        id = R.id.ivIndicator2;
                                        AppCompatImageView indicator2Image = ViewBindings.findChildViewById(rootView, R.id.ivIndicator2);
                                        if (indicator2Image != null) {
                                            id = R.id.ivIndicator3;
                                            AppCompatImageView indicator3Image = ViewBindings.findChildViewById(rootView, R.id.ivIndicator3);
                                            if (indicator3Image != null) {
                                                id = R.id.ivIndicator4;
                                                AppCompatImageView indicator4Image = ViewBindings.findChildViewById(rootView, R.id.ivIndicator4);
                                                if (indicator4Image != null) {
                                                    id = R.id.iv_like;
                                                    AppCompatImageView likeImage = ViewBindings.findChildViewById(rootView, R.id.iv_like);
                                                    if (likeImage != null) {
                                                        id = R.id.ivPremium;
                                                        // ivPremium and lottieLoading also appear in the
                                                        // video-play layout. The search is scoped to this
                                                        // rootView, so the shared names do not clash.
                                                        AppCompatImageView premiumImage = ViewBindings.findChildViewById(rootView, R.id.ivPremium);
                                                        if (premiumImage != null) {
                                                            id = R.id.ivShare;
                                                            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, R.id.ivShare);
                                                            if (shareImage != null) {
                                                                id = R.id.llAction;
                                                                LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, R.id.llAction);
                                                                if (actionLayout != null) {
                                                                    id = R.id.llAddToGallery;
                                                                    LinearLayout addToGalleryLayout = ViewBindings.findChildViewById(rootView, R.id.llAddToGallery);
                                                                    if (addToGalleryLayout != null) {
                                                                        id = R.id.llIndicator;
                                                                        LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, R.id.llIndicator);
                                                                        if (indicatorLayout != null) {
                                                                            id = R.id.ll_like;
                                                                            LinearLayoutCompat likeLayout = ViewBindings.findChildViewById(rootView, R.id.ll_like);
                                                                            if (likeLayout != null) {
                                                                                id = R.id.llShare;
                                                                                LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, R.id.llShare);
                                                                                if (shareLayout != null) {
                                                                                    id = R.id.ll_suggest;
                                                                                    LinearLayout suggestLayout = ViewBindings.findChildViewById(rootView, R.id.ll_suggest);
                                                                                    if (suggestLayout != null) {
                                                                                        id = R.id.lottieLoading;
                                                                                        GifImageView lottieLoading = ViewBindings.findChildViewById(rootView, R.id.lottieLoading);
                                                                                        if (lottieLoading != null) {
                                                                                            id = R.id.rcvTrending;
                                                                                            // The RecyclerView here and the ViewPager2 at the
                                                                                            // end are both required, so a layout without either
                                                                                            // one fails to bind.
                                                                                            RecyclerView trendingList = ViewBindings.findChildViewById(rootView, R.id.rcvTrending);
                                                                                            if (trendingList != null) {
                                                                                                id = R.id.rlLoading;
                                                                                                RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.rlLoading);
                                                                                                if (loadingLayout != null) {
                                                                                                    id = R.id.rlToolbar;
                                                                                                    RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.rlToolbar);
                                                                                                    if (toolbarLayout != null) {
                                                                                                        id = R.id.tvAddToGallery;
                                                                                                        TextView addToGalleryText = ViewBindings.findChildViewById(rootView, R.id.tvAddToGallery);
                                                                                                        if (addToGalleryText != null) {
                                                                                                            id = R.id.tvShare;
                                                                                                            TextView shareText = ViewBindings.findChildViewById(rootView, R.id.tvShare);
                                                                                                            if (shareText != null) {
                                                                                                                id = R.id.tvTitle;
                                                                                                                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                                                                                if (titleText != null) {
                                                                                                                    id = R.id.viewPagerTrending2;
                                                                                                                    // The last lookup; reaching it means the other 27
                                                                                                                    // succeeded.
                                                                                                                    ViewPager2 trendingPager = ViewBindings.findChildViewById(rootView, R.id.viewPagerTrending2);
                                                                                                                    if (trendingPager != null) {
                                                                                                                        // Built only after all 28 checks pass, and the
                                                                                                                        // argument order here matches the constructor's
                                                                                                                        // parameter list.
                                                                                                                        return new ResultActivityBinding((ConstraintLayout) rootView, bannerBottom, bannerTop, addToGalleryImage, backImage, deleteImage, dislikeImage, homeImage, indicator1Image, indicator2Image, indicator3Image, indicator4Image, likeImage, premiumImage, shareImage, actionLayout, addToGalleryLayout, indicatorLayout, likeLayout, shareLayout, suggestLayout, lottieLoading, trendingList, loadingLayout, toolbarLayout, addToGalleryText, shareText, titleText, trendingPager);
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
        // getResourceName returns the package:id/name form, so a missing tvShare yields a message
        // ending in id/tvShare.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so bind and both inflate overloads either return a
        // complete binding or throw.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
