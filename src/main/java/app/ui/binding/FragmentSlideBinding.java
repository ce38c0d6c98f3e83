/*
 * Keeps references to six child views of the fragment_slide layout and to its ConstraintLayout
 * root. inflate creates the root and hands it to bind. bind finds content2, fr_ad, image,
 * iv_thumb, tv_sub2 and tv_title2 in that order and throws a NullPointerException naming the first
 * one that is absent. The fields are final and set only through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/** a binding to {@code fragment_slide.xml}. */
public final class FragmentSlideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /** content2 @id/content2 */
    @NonNull
    public final LinearLayoutCompat content2;

    /** fr_ad @id/fr_ad */
    @NonNull
    public final FrameLayout frAd;

    /** image @id/image */
    @NonNull
    public final ConstraintLayout imageContainer;

    /** iv_thumb @id/iv_thumb */
    @NonNull
    public final AppCompatImageView ivThumb;

    /** tv_sub2 @id/tv_sub2 */
    @NonNull
    public final AppCompatTextView tvSub2;

    /** tv_title2 @id/tv_title2 */
    @NonNull
    public final AppCompatTextView tvTitle2;

    /**
     * Stores the views unchecked. The parameter order must match the positional call in bind.
     */
    public FragmentSlideBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayoutCompat content2,
            @NonNull FrameLayout frAd,
            @NonNull ConstraintLayout imageContainer,
            @NonNull AppCompatImageView ivThumb,
            @NonNull AppCompatTextView tvSub2,
            @NonNull AppCompatTextView tvTitle2
    ) {
        this.rootLayout = rootLayout;
        this.content2 = content2;
        this.frAd = frAd;
        // imageContainer holds the view that bind found under the id image.
        this.imageContainer = imageContainer;
        this.ivThumb = ivThumb;
        this.tvSub2 = tvSub2;
        this.tvTitle2 = tvTitle2;
    }

    /** The root view of {@code fragment_slide.xml}. */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /** inflate {@link FragmentSlideBinding} */
    @NonNull
    public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    /** inflate {@link FragmentSlideBinding} */
    @NonNull
    public static FragmentSlideBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the returned view is the layout's root, which bind needs, rather
        // than the parent.
        View root = inflater.inflate(R.layout.fragment_slide, parent, false);
        // A true attachToParent with a null parent makes addView throw before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** binding {@link FragmentSlideBinding} */
    @NonNull
    public static FragmentSlideBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // id is set before each search, so a break leaves the failing id in it for the message
        // after the block.
        missingId: {
            id = R.id.content2;
            LinearLayoutCompat content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.fr_ad;
            FrameLayout frAd = ViewBindings.findChildViewById(rootView, id);
            if (frAd == null) {
                break missingId;
            }

            // The id constant here comes from the com.appsflyer R class rather than the app's R.
            // The search matches whatever integer that constant holds.
            id = com.appsflyer.R.id.image;
            ConstraintLayout image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.iv_thumb;
            AppCompatImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tv_sub2;
            AppCompatTextView tvSub2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSub2 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            // Runs only when all six lookups succeed. The cast requires the layout's root to be a
            // ConstraintLayout.
            return new FragmentSlideBinding((ConstraintLayout) rootView, content2, frAd, image,
                    ivThumb, tvSub2, tvTitle2);
        }
        // Turns the failing id into its resource name, for example one ending in id/tv_sub2, to
        // build the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
