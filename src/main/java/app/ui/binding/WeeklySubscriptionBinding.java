/*
 * Binds the activity_sub_week layout, exposing its NestedScrollView root and ten child views,
 * among them a close button, a continue control, a SwitchCompat and several price texts. inflate
 * creates the tree and hands its root to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first one missing. Several ids, such as bt_close,
 * bt_restore, bt_term and content1, also appear in activity_sub_all. Lookups are confined to the
 * root passed to bind, so the same id in the other layout does not interfere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/** a binding to {@code activity_sub_week.xml}. */
public final class WeeklySubscriptionBinding implements ViewBinding {

    /**
     * Root view, obtained in bind by casting its argument rather than by an id lookup.
     */
    @NonNull
    public final NestedScrollView scrollRoot;

    /** bt_close @id/bt_close */
    @NonNull
    public final AppCompatImageView btClose;

    /** bt_Continue @id/bt_Continue */
    @NonNull
    public final LinearLayoutCompat btContinue;

    /** bt_restore @id/bt_restore */
    @NonNull
    public final AppCompatTextView btRestore;

    /** bt_term @id/bt_term */
    @NonNull
    public final AppCompatTextView btTerm;

    /** content1 @id/content1 */
    @NonNull
    public final AppCompatImageView contentIcon;

    /** sw_enable @id/sw_enable */
    @NonNull
    public final SwitchCompat swEnable;

    /** tv_content_price @id/tv_content_price */
    @NonNull
    public final AppCompatTextView tvContentPrice;

    /** tv_content_price2 @id/tv_content_price2 */
    @NonNull
    public final AppCompatTextView tvContentPrice2;

    /** tv_enable_trial @id/tv_enable_trial */
    @NonNull
    public final AppCompatTextView tvEnableTrial;

    /** tv_price @id/tv_price */
    @NonNull
    public final AppCompatTextView tvPrice;

    /**
     * Assigns the eleven views without checks. The parameter order must match the positional call
     * in bind.
     */
    public WeeklySubscriptionBinding(
            @NonNull NestedScrollView scrollRoot,
            @NonNull AppCompatImageView btClose,
            @NonNull LinearLayoutCompat btContinue,
            @NonNull AppCompatTextView btRestore,
            @NonNull AppCompatTextView btTerm,
            @NonNull AppCompatImageView contentIcon,
            @NonNull SwitchCompat swEnable,
            @NonNull AppCompatTextView tvContentPrice,
            @NonNull AppCompatTextView tvContentPrice2,
            @NonNull AppCompatTextView tvEnableTrial,
            @NonNull AppCompatTextView tvPrice
    ) {
        this.scrollRoot = scrollRoot;
        this.btClose = btClose;
        this.btContinue = btContinue;
        this.btRestore = btRestore;
        this.btTerm = btTerm;
        // contentIcon holds the view that bind found under id content1.
        this.contentIcon = contentIcon;
        this.swEnable = swEnable;
        this.tvContentPrice = tvContentPrice;
        this.tvContentPrice2 = tvContentPrice2;
        this.tvEnableTrial = tvEnableTrial;
        this.tvPrice = tvPrice;
    }

    /** The root view of {@code activity_sub_week.xml}. */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the instance cast in bind, so it shares one tree with the child fields.
        return scrollRoot;
    }

    /** inflate {@link WeeklySubscriptionBinding} */
    @NonNull
    public static WeeklySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and no parent layout parameters.
        return inflate(inflater, null, false);
    }

    /** inflate {@link WeeklySubscriptionBinding} */
    @NonNull
    public static WeeklySubscriptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is kept false so the returned view is the layout's own root for bind rather than
        // the parent.
        View root = inflater.inflate(R.layout.activity_sub_week, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is attached before binding, so a lookup failure is raised after the root is
        // already in the parent.
        return bind(root);
    }

    /** binding {@link WeeklySubscriptionBinding} */
    @NonNull
    public static WeeklySubscriptionBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // id is updated before each search, so a break leaves it holding the failing id. Lookups
        // run in field order, so if sw_enable and tv_price are both missing, only sw_enable is
        // named.
        missingId: {
            id = R.id.bt_close;
            AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }

            // The id here is bt_Continue, a different resource name from the btContinue used by
            // activity_sub_all. In this layout the view must be a LinearLayoutCompat, or the
            // assignment throws a ClassCastException.
            id = R.id.bt_Continue;
            LinearLayoutCompat btContinue = ViewBindings.findChildViewById(rootView, id);
            if (btContinue == null) {
                break missingId;
            }

            id = R.id.bt_restore;
            AppCompatTextView btRestore = ViewBindings.findChildViewById(rootView, id);
            if (btRestore == null) {
                break missingId;
            }

            id = R.id.bt_term;
            AppCompatTextView btTerm = ViewBindings.findChildViewById(rootView, id);
            if (btTerm == null) {
                break missingId;
            }

            id = R.id.content1;
            AppCompatImageView content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.sw_enable;
            // The sw_enable view must be a SwitchCompat. Another class under that id fails with a
            // ClassCastException, not the missing-view error.
            SwitchCompat swEnable = ViewBindings.findChildViewById(rootView, id);
            if (swEnable == null) {
                break missingId;
            }

            id = R.id.tv_content_price;
            AppCompatTextView tvContentPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvContentPrice == null) {
                break missingId;
            }

            id = R.id.tv_content_price2;
            AppCompatTextView tvContentPrice2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContentPrice2 == null) {
                break missingId;
            }

            id = R.id.tv_enable_trial;
            AppCompatTextView tvEnableTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvEnableTrial == null) {
                break missingId;
            }

            id = R.id.tv_price;
            AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Runs only when all ten lookups succeed. The cast requires activity_sub_week's root
            // to be a NestedScrollView.
            return new WeeklySubscriptionBinding((NestedScrollView) rootView, btClose, btContinue,
                    btRestore, btTerm, content1, swEnable, tvContentPrice, tvContentPrice2,
                    tvEnableTrial, tvPrice);
        }
        // Converts the failing id to its full resource name, for example one ending in
        // id/tv_enable_trial. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, so it identifies exactly one missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
