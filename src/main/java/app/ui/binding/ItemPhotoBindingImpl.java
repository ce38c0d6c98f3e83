/*
 * Maps an inflated item_photo tree, whose root is a FrameLayout, into ItemPhotoBinding's fields
 * and keeps one dirty flag for pending rebinds. invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock. Nothing
 * is observed and no variable is read, so a rebind alters no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.christmas.wishlist.ai.filter.R;

/**
 * Binding of item_photo that binds no variables: it maps the views and hands them to ItemPhotoBinding.
 */
public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Slot 0 is the root; the ids take 1 to 2.*/
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgPhoto, 1);
        sViewsWithIds.put(R.id.rlSelected, 2);
    }
    // views
    @NonNull
    public final FrameLayout mboundView0;

    public ItemPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is one past the highest slot in sViewsWithIds, so a view added at slot 3 needs this
        // raised to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view classes; a RelativeLayout subclass still passes
        // for rlSelected, while another class throws ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag initializer has already run, so this turns all ones into 1 and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so clearing the flag alone ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
