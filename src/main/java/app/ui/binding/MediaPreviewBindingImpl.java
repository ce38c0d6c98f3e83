/*
 * Connects the preview layout's views to data binding without any bound variables. A static table
 * tells mapBindings which slot of a 12-entry array each found view fills. The constructor passes
 * those slots to MediaPreviewBinding, and the dirty-flag methods only record whether a bind is
 * pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.christmas.wishlist.ai.filter.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Data binding for fragment_preview_trending that binds no variables. It only maps views and hands
 * them to MediaPreviewBinding.
 */
public class MediaPreviewBindingImpl extends MediaPreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to array slots 1 to 11. Slot 0 has no entry here and holds the root layout.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 so a new binding reports pending work; invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    // Maps each view id to its index in the bindings array
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.big_native_ads_container, 1);
        viewsWithIds.put(R.id.video_view, 2);
        viewsWithIds.put(R.id.iv_play_video, 3);
        viewsWithIds.put(R.id.loading, 4);
        viewsWithIds.put(R.id.linearLayoutCompat2, 5);
        viewsWithIds.put(R.id.tv_title, 6);
        viewsWithIds.put(R.id.tv_author, 7);
        viewsWithIds.put(R.id.bt_try_now, 8);
        viewsWithIds.put(com.ironsource.sdk.mediation.R.id.toolbar, 9);
        viewsWithIds.put(R.id.bt_close, 10);
        viewsWithIds.put(R.id.bt_premium, 11);
    }

    public MediaPreviewBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // An array size of 12 fits slots 0 to 11, since the largest slot in viewsWithIds is 11.
        this(component, root, mapBindings(component, root, 12, includes, viewsWithIds));
    }

    public MediaPreviewBindingImpl(DataBindingComponent component,
                          View root, Object[] bindings) {
        super(component, root, 0
                , (FrameLayout) bindings[1]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (LinearLayoutCompat) bindings[8]
                , (ImageView) bindings[3]
                , (LinearLayoutCompat) bindings[5]
                , (LottieAnimationView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[9]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (StyledPlayerView) bindings[2]
        );
        // Clears the tag read while mapping, then setRootTag links this binding to root.
        contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind after construction.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to apply, so a bind only clears the flag.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a bind is still owed.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }
}
