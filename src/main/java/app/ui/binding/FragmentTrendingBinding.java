/*
 * Gives typed access to the root of the fragment_trending layout and fourteen of its descendants.
 * These include banner containers, a retry control, offline texts, a loading view, a RecyclerView
 * and a ViewPager2. inflate creates the tree and passes its root to bind. bind fetches each child
 * by id in a fixed order and stops at the first id not found, reporting its resource name in a
 * NullPointerException. The resulting object only holds final references, so any state such as
 * visibility lives in the views themselves.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.christmas.wishlist.ai.filter.R;

import pl.droidsonroids.gif.GifImageView;

/** a binding to {@code fragment_trending.xml}. */
public final class FragmentTrendingBinding implements ViewBinding {

    /**
     * Root RelativeLayout. bind gets it by casting its argument, not by looking up an id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /** banner_container @id/banner_container */
    @NonNull
    public final FrameLayout bannerContainer;

    /** banner_container_top @id/banner_container_top */
    @NonNull
    public final FrameLayout bannerContainerTop;

    /** bt_retry @id/bt_retry */
    @NonNull
    public final LinearLayout btRetry;

    /** iv_premium @id/iv_premium */
    @NonNull
    public final AppCompatImageView ivPremium;

    /** llCreateYours @id/llCreateYours */
    @NonNull
    public final LinearLayout llCreateYours;

    /** ll_no_internet @id/ll_no_internet */
    @NonNull
    public final LinearLayoutCompat llNoInternet;

    /** lottieLoading @id/lottieLoading */
    @NonNull
    public final GifImageView lottieLoading;

    /** rcvTrending @id/rcvTrending */
    @NonNull
    public final RecyclerView rcvTrending;

    /** rlLoading @id/rlLoading */
    @NonNull
    public final RelativeLayout rlLoading;

    /** tv_content_offline @id/tv_content_offline */
    @NonNull
    public final AppCompatTextView tvContentOffline;

    /** tv_create_your @id/tv_create_your */
    @NonNull
    public final TextView tvCreateYour;

    /** tv_offline @id/tv_offline */
    @NonNull
    public final AppCompatTextView tvOffline;

    /** tv_retry @id/tv_retry */
    @NonNull
    public final TextView tvRetry;

    /** viewPagerTrending2 @id/viewPagerTrending2 */
    @NonNull
    public final ViewPager2 viewPagerTrending;

    /**
     * Takes the fifteen views positionally without checking them. Reordering parameters silently
     * swaps views of the same type, such as the two FrameLayout banner containers.
     */
    public FragmentTrendingBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull FrameLayout bannerContainer,
            @NonNull FrameLayout bannerContainerTop,
            @NonNull LinearLayout btRetry,
            @NonNull AppCompatImageView ivPremium,
            @NonNull LinearLayout llCreateYours,
            @NonNull LinearLayoutCompat llNoInternet,
            @NonNull GifImageView lottieLoading,
            @NonNull RecyclerView rcvTrending,
            @NonNull RelativeLayout rlLoading,
            @NonNull AppCompatTextView tvContentOffline,
            @NonNull TextView tvCreateYour,
            @NonNull AppCompatTextView tvOffline,
            @NonNull TextView tvRetry,
            @NonNull ViewPager2 viewPagerTrending
    ) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.bannerContainerTop = bannerContainerTop;
        this.btRetry = btRetry;
        this.ivPremium = ivPremium;
        this.llCreateYours = llCreateYours;
        this.llNoInternet = llNoInternet;
        this.lottieLoading = lottieLoading;
        this.rcvTrending = rcvTrending;
        this.rlLoading = rlLoading;
        this.tvContentOffline = tvContentOffline;
        this.tvCreateYour = tvCreateYour;
        this.tvOffline = tvOffline;
        this.tvRetry = tvRetry;
        // viewPagerTrending holds the view that bind found under id viewPagerTrending2.
        this.viewPagerTrending = viewPagerTrending;
    }

    /** The root view of {@code fragment_trending.xml}. */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same instance that was cast in bind.
        return rootLayout;
    }

    /** inflate {@link FragmentTrendingBinding} */
    @NonNull
    public static FragmentTrendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root gets no parent layout parameters.
        return inflate(inflater, null, false);
    }

    /** inflate {@link FragmentTrendingBinding} */
    @NonNull
    public static FragmentTrendingBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the call returns the layout's root for bind instead of the parent.
        View root = inflater.inflate(R.layout.fragment_trending, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after addView means a missing view is only detected once the root is already in
        // the parent.
        return bind(root);
    }

    /** binding {@link FragmentTrendingBinding} */
    @NonNull
    public static FragmentTrendingBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each lookup records its id first, so a break carries the failing id out of the block. If
        // several are absent, the earliest in this order, starting with banner_container, is the
        // one reported.
        missingId: {
            id = R.id.banner_container;
            // The result is assigned straight to the declared type. A view of a different class
            // under this id throws a ClassCastException rather than the missing-view error.
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            id = R.id.banner_container_top;
            // banner_container_top is a separate FrameLayout from banner_container. Both must be
            // present, and each goes to its own parameter.
            FrameLayout bannerContainerTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainerTop == null) {
                break missingId;
            }

            id = R.id.bt_retry;
            LinearLayout btRetry = ViewBindings.findChildViewById(rootView, id);
            if (btRetry == null) {
                break missingId;
            }

            id = R.id.iv_premium;
            AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = R.id.llCreateYours;
            LinearLayout llCreateYours = ViewBindings.findChildViewById(rootView, id);
            if (llCreateYours == null) {
                break missingId;
            }

            id = R.id.ll_no_internet;
            LinearLayoutCompat llNoInternet = ViewBindings.findChildViewById(rootView, id);
            if (llNoInternet == null) {
                break missingId;
            }

            id = R.id.lottieLoading;
            // The lottieLoading id must resolve to a GifImageView in this layout, or the
            // assignment throws a ClassCastException.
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

            id = R.id.tv_content_offline;
            AppCompatTextView tvContentOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvContentOffline == null) {
                break missingId;
            }

            id = R.id.tv_create_your;
            TextView tvCreateYour = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateYour == null) {
                break missingId;
            }

            id = R.id.tv_offline;
            AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
            if (tvOffline == null) {
                break missingId;
            }

            id = R.id.tv_retry;
            TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvRetry == null) {
                break missingId;
            }

            // Searches for viewPagerTrending2; the result is passed as the viewPagerTrending
            // argument.
            id = R.id.viewPagerTrending2;
            ViewPager2 viewPagerTrending = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerTrending == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast requires
            // fragment_trending's root to be a RelativeLayout.
            return new FragmentTrendingBinding((RelativeLayout) rootView, bannerContainer,
                    bannerContainerTop, btRetry, ivPremium, llCreateYours, llNoInternet,
                    lottieLoading, rcvTrending, rlLoading, tvContentOffline, tvCreateYour,
                    tvOffline, tvRetry, viewPagerTrending);
        }
        // getResourceName maps the id to its full name, for example one ending in id/rcvTrending.
        // It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names one view, the first missing in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
