/*
 * Binds the splash_layout layout, a RelativeLayout root holding a logo image, a percentage text
 * view and a DiscreteSlider, into final fields. Either inflate overload builds the tree and calls
 * bind, which finds the three children in order and throws on the first one missing, naming its
 * resource. bind also accepts an already inflated root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

import hearsilent.discreteslider.DiscreteSlider;

public final class SplashLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatTextView tvPercent;

    /**
     * Held as the DiscreteSlider type so its own methods can be called directly; its layout id is
     * view_percent rather than the field name.
     */
    @NonNull
    public final DiscreteSlider viewPercent;

    public SplashLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatTextView tvPercent, @NonNull DiscreteSlider viewPercent) {
        this.root = rootView;
        this.ivLogo = ivLogo;
        this.tvPercent = tvPercent;
        this.viewPercent = viewPercent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams during inflation; attaching happens in the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.splash_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashLayoutBinding bind(@NonNull View rootView) {
        // On the first missing child, the lookup breaks out and reports that view's id.
        int id;
        missingId: {
            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            AppCompatTextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            // The layout id uses an underscore while the field is camel case, so renaming either
            // side needs this lookup and the field kept in step.
            id = R.id.view_percent;
            DiscreteSlider viewPercent = ViewBindings.findChildViewById(rootView, id);
            if (viewPercent == null) {
                break missingId;
            }

            // The splash root must be a RelativeLayout, otherwise this cast throws
            // ClassCastException.
            return new SplashLayoutBinding((RelativeLayout) rootView, ivLogo, tvPercent,
                    viewPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
