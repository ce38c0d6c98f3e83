/*
 * Holds direct references to the views of the activity_sub_all layout so callers reach them
 * without repeated lookups. A binding is built either by inflate, which inflates the layout and
 * passes the new root to bind, or by calling bind on a tree that is already inflated. bind looks
 * up eighteen child views by id in a fixed order. The first id not found stops the lookup and
 * raises a NullPointerException naming that id. Every field is final and points into the one tree
 * whose root is scrollRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

/** a binding to {@code activity_sub_all.xml}. */
public final class ActivitySubAllBinding implements ViewBinding {

    /**
     * Root of the tree. bind gets it by casting the view it was given, not by an id lookup.
     */
    @NonNull
    public final NestedScrollView scrollRoot;

    /** animation_rewards_dialog @id/animation_rewards_dialog */
    @NonNull
    public final AppCompatImageView animationRewardsDialog;

    /** bt_close @id/bt_close */
    @NonNull
    public final AppCompatImageView btClose;

    /** btContinue @id/btContinue */
    @NonNull
    public final ConstraintLayout btContinue;

    /** bt_month @id/bt_month */
    @NonNull
    public final LinearLayoutCompat btMonth;

    /** bt_restore @id/bt_restore */
    @NonNull
    public final AppCompatTextView btRestore;

    /** bt_term @id/bt_term */
    @NonNull
    public final AppCompatTextView btTerm;

    /** bt_week @id/bt_week */
    @NonNull
    public final LinearLayoutCompat btWeek;

    /** bt_year @id/bt_year */
    @NonNull
    public final LinearLayoutCompat btYear;

    /** content1 @id/content1 */
    @NonNull
    public final AppCompatImageView contentIcon;

    /** ivFreeTrial @id/ivFreeTrial */
    @NonNull
    public final AppCompatImageView ivFreeTrial;

    /** ivSaleOff @id/ivSaleOff */
    @NonNull
    public final AppCompatImageView ivSaleOff;

    /** tv_count_month @id/tv_count_month */
    @NonNull
    public final AppCompatTextView tvCountMonth;

    /** tv_count_week @id/tv_count_week */
    @NonNull
    public final AppCompatTextView tvCountWeek;

    /** tv_count_year @id/tv_count_year */
    @NonNull
    public final AppCompatTextView tvCountYear;

    /** tv_price_month @id/tv_price_month */
    @NonNull
    public final AppCompatTextView tvPriceMonth;

    /** tv_price_week @id/tv_price_week */
    @NonNull
    public final AppCompatTextView tvPriceWeek;

    /** tv_price_year @id/tv_price_year */
    @NonNull
    public final AppCompatTextView tvPriceYear;

    /** v2 @id/v2 */
    @NonNull
    public final AppCompatTextView badgeText;

    /**
     * Stores the views as given and does not check them; bind is the path that ensures each one
     * was found under the same root. Parameters follow the field order, and the positional call in
     * bind relies on that order.
     */
    public ActivitySubAllBinding(
            @NonNull NestedScrollView scrollRoot,
            @NonNull AppCompatImageView animationRewardsDialog,
            @NonNull AppCompatImageView btClose,
            @NonNull ConstraintLayout btContinue,
            @NonNull LinearLayoutCompat btMonth,
            @NonNull AppCompatTextView btRestore,
            @NonNull AppCompatTextView btTerm,
            @NonNull LinearLayoutCompat btWeek,
            @NonNull LinearLayoutCompat btYear,
            @NonNull AppCompatImageView contentIcon,
            @NonNull AppCompatImageView ivFreeTrial,
            @NonNull AppCompatImageView ivSaleOff,
            @NonNull AppCompatTextView tvCountMonth,
            @NonNull AppCompatTextView tvCountWeek,
            @NonNull AppCompatTextView tvCountYear,
            @NonNull AppCompatTextView tvPriceMonth,
            @NonNull AppCompatTextView tvPriceWeek,
            @NonNull AppCompatTextView tvPriceYear,
            @NonNull AppCompatTextView badgeText
    ) {
        this.scrollRoot = scrollRoot;
        this.animationRewardsDialog = animationRewardsDialog;
        this.btClose = btClose;
        this.btContinue = btContinue;
        this.btMonth = btMonth;
        this.btRestore = btRestore;
        this.btTerm = btTerm;
        this.btWeek = btWeek;
        this.btYear = btYear;
        // contentIcon holds the view that bind found under id content1.
        this.contentIcon = contentIcon;
        this.ivFreeTrial = ivFreeTrial;
        this.ivSaleOff = ivSaleOff;
        this.tvCountMonth = tvCountMonth;
        this.tvCountWeek = tvCountWeek;
        this.tvCountYear = tvCountYear;
        this.tvPriceMonth = tvPriceMonth;
        this.tvPriceWeek = tvPriceWeek;
        this.tvPriceYear = tvPriceYear;
        // badgeText holds the view that bind found under id v2.
        this.badgeText = badgeText;
    }

    /** The root view of {@code activity_sub_all.xml}. */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        // Returns the same object that bind cast from its argument, so getRoot and the child
        // fields describe one tree.
        return scrollRoot;
    }

    /** inflate {@link ActivitySubAllBinding} */
    @NonNull
    public static ActivitySubAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is inflated detached and without layout
        // parameters from any parent.
        return inflate(inflater, null, false);
    }

    /** inflate {@link ActivitySubAllBinding} */
    @NonNull
    public static ActivitySubAllBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false even when a parent is given. The parent still supplies
        // layout parameters, and the call returns the layout's own root rather than the parent,
        // which is the view bind must receive.
        View root = inflater.inflate(R.layout.activity_sub_all, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attachment, so if a view is missing the exception comes after the root
        // has already been added to the parent.
        return bind(root);
    }

    /** binding {@link ActivitySubAllBinding} */
    @NonNull
    public static ActivitySubAllBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        // Each step sets id before its search. A break therefore leaves id holding exactly the id
        // that failed. Because the steps run in field order, if both bt_close and v2 are absent
        // only bt_close is reported.
        missingId: {
            id = R.id.animation_rewards_dialog;
            // findChildViewById searches the views under rootView. The generic result is assigned
            // to the declared type, so a view of another class under this id causes a
            // ClassCastException here instead of the missing-view error.
            AppCompatImageView animationRewardsDialog = ViewBindings.findChildViewById(rootView, id);
            if (animationRewardsDialog == null) {
                break missingId;
            }

            id = R.id.bt_close;
            AppCompatImageView btClose = ViewBindings.findChildViewById(rootView, id);
            if (btClose == null) {
                break missingId;
            }

            id = R.id.btContinue;
            ConstraintLayout btContinue = ViewBindings.findChildViewById(rootView, id);
            if (btContinue == null) {
                break missingId;
            }

            id = R.id.bt_month;
            LinearLayoutCompat btMonth = ViewBindings.findChildViewById(rootView, id);
            if (btMonth == null) {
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

            id = R.id.bt_week;
            LinearLayoutCompat btWeek = ViewBindings.findChildViewById(rootView, id);
            if (btWeek == null) {
                break missingId;
            }

            id = R.id.bt_year;
            LinearLayoutCompat btYear = ViewBindings.findChildViewById(rootView, id);
            if (btYear == null) {
                break missingId;
            }

            // The view with id content1 is later passed as the contentIcon argument.
            id = R.id.content1;
            AppCompatImageView content1 = ViewBindings.findChildViewById(rootView, id);
            if (content1 == null) {
                break missingId;
            }

            id = R.id.ivFreeTrial;
            AppCompatImageView ivFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (ivFreeTrial == null) {
                break missingId;
            }

            id = R.id.ivSaleOff;
            AppCompatImageView ivSaleOff = ViewBindings.findChildViewById(rootView, id);
            if (ivSaleOff == null) {
                break missingId;
            }

            id = R.id.tv_count_month;
            AppCompatTextView tvCountMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCountMonth == null) {
                break missingId;
            }

            id = R.id.tv_count_week;
            AppCompatTextView tvCountWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvCountWeek == null) {
                break missingId;
            }

            id = R.id.tv_count_year;
            AppCompatTextView tvCountYear = ViewBindings.findChildViewById(rootView, id);
            if (tvCountYear == null) {
                break missingId;
            }

            id = R.id.tv_price_month;
            AppCompatTextView tvPriceMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceMonth == null) {
                break missingId;
            }

            id = R.id.tv_price_week;
            AppCompatTextView tvPriceWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceWeek == null) {
                break missingId;
            }

            id = R.id.tv_price_year;
            AppCompatTextView tvPriceYear = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceYear == null) {
                break missingId;
            }

            // The view with id v2 is later passed as the badgeText argument.
            id = R.id.v2;
            AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The cast requires the layout's
            // root to be a NestedScrollView; any other root type throws a ClassCastException.
            return new ActivitySubAllBinding((NestedScrollView) rootView, animationRewardsDialog,
                    btClose, btContinue, btMonth, btRestore, btTerm, btWeek, btYear, content1,
                    ivFreeTrial, ivSaleOff, tvCountMonth, tvCountWeek, tvCountYear, tvPriceMonth,
                    tvPriceWeek, tvPriceYear, badgeText);
        }
        // getResourceName turns the integer id into its full resource name, for example a string
        // ending in id/bt_close when that lookup failed. It throws Resources.NotFoundException if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that one name, so it names a single view
        // even when several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
