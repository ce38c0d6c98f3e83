/*
 * Binds the main activity layout, whose root is a DrawerLayout, to typed fields for its frame,
 * image views, linear layouts, toolbar container, text views, and a nested binding for an included
 * menu layout. inflate creates the tree from the layout resource and passes the root to bind. bind
 * resolves children in field order. The root doubles as drawerLayout, and the view found at
 * layoutMenuLeft is wrapped by MenuDrawerBinding.bind, so callers reach its children through that
 * nested binding. The first missing child ends binding with a NullPointerException naming its id,
 * and no binding is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class MainActivityBinding implements ViewBinding {
    /**
     * Root of the layout. bind stores the same DrawerLayout here and in drawerLayout.
     */
    @NonNull
    public final DrawerLayout rootView;

    /**
     * Not a separate child: bind passes the root for this parameter too, so drawerLayout ==
     * rootView.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView ivBottomGallery;

    @NonNull
    public final AppCompatImageView ivBottomHome;

    @NonNull
    public final AppCompatImageView ivCloseSelect;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatImageView ivMenu;

    @NonNull
    public final AppCompatImageView ivMore;

    @NonNull
    public final AppCompatImageView ivPremium;

    @NonNull
    public final AppCompatImageView ivSlider;

    /**
     * Holds the nested binding of the included layout rather than the raw view found by id, so its
     * views are reached as layoutMenuLeft plus a field of MenuDrawerBinding.
     */
    @NonNull
    public final MenuDrawerBinding layoutMenuLeft;

    @NonNull
    public final LinearLayout llBottomBar;

    @NonNull
    public final LinearLayout llGallery;

    @NonNull
    public final LinearLayout llHome;

    @NonNull
    public final LinearLayout llLimit;

    @NonNull
    public final LinearLayout llOption;

    @NonNull
    public final LinearLayoutCompat menuLeft;

    @NonNull
    public final ConstraintLayout rlToolbar;

    @NonNull
    public final TextView tvBottomGallery;

    @NonNull
    public final TextView tvBottomHome;

    @NonNull
    public final TextView tvLimit;

    @NonNull
    public final TextView tvTitle;

    /**
     * Assigns all references without checks. Only bind ensures every argument was found and that
     * the two DrawerLayout arguments are the same object.
     */
    public MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView ivBottomGallery,
            @NonNull AppCompatImageView ivBottomHome, @NonNull AppCompatImageView ivCloseSelect,
            @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivMenu,
            @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPremium,
            @NonNull AppCompatImageView ivSlider, @NonNull MenuDrawerBinding layoutMenuLeft,
            @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llGallery,
            @NonNull LinearLayout llHome, @NonNull LinearLayout llLimit, @NonNull LinearLayout llOption,
            @NonNull LinearLayoutCompat menuLeft, @NonNull ConstraintLayout rlToolbar,
            @NonNull TextView tvBottomGallery, @NonNull TextView tvBottomHome,
            @NonNull TextView tvLimit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.frameLayout = frameLayout;
        this.ivBottomGallery = ivBottomGallery;
        this.ivBottomHome = ivBottomHome;
        this.ivCloseSelect = ivCloseSelect;
        this.ivDelete = ivDelete;
        this.ivMenu = ivMenu;
        this.ivMore = ivMore;
        this.ivPremium = ivPremium;
        this.ivSlider = ivSlider;
        this.layoutMenuLeft = layoutMenuLeft;
        this.llBottomBar = llBottomBar;
        this.llGallery = llGallery;
        this.llHome = llHome;
        this.llLimit = llLimit;
        this.llOption = llOption;
        this.menuLeft = menuLeft;
        this.rlToolbar = rlToolbar;
        this.tvBottomGallery = tvBottomGallery;
        this.tvBottomHome = tvBottomHome;
        this.tvLimit = tvLimit;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the DrawerLayout root held since construction.
        return rootView;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and the addView branch is
        // never reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own DrawerLayout root for bind. When
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks past the return to the throw, with id still
        // holding the view that was not found.
        missingId: {
        // The root itself is the drawer, so it is cast rather than looked up. This cast runs
        // before any child lookup, so a root of another type fails with ClassCastException even
        // when every child exists.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        id = R.id.frameLayout;
        // findChildViewById is generic, so each declared type is applied by a cast at assignment.
        // For example, if frameLayout is missing, id stays at R.id.frameLayout and none of the
        // later views are searched.
        FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
        if (frameLayout == null) {
          break missingId;
        }

        id = R.id.ivBottomGallery;
        AppCompatImageView ivBottomGallery = ViewBindings.findChildViewById(rootView, id);
        if (ivBottomGallery == null) {
          break missingId;
        }

        id = R.id.ivBottomHome;
        AppCompatImageView ivBottomHome = ViewBindings.findChildViewById(rootView, id);
        if (ivBottomHome == null) {
          break missingId;
        }

        id = R.id.ivCloseSelect;
        AppCompatImageView ivCloseSelect = ViewBindings.findChildViewById(rootView, id);
        if (ivCloseSelect == null) {
          break missingId;
        }

        id = R.id.ivDelete;
        AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
        if (ivDelete == null) {
          break missingId;
        }

        id = R.id.ivMenu;
        AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
        if (ivMenu == null) {
          break missingId;
        }

        id = R.id.ivMore;
        AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
        if (ivMore == null) {
          break missingId;
        }

        id = R.id.ivPremium;
        AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
        if (ivPremium == null) {
          break missingId;
        }

        id = R.id.ivSlider;
        AppCompatImageView ivSlider = ViewBindings.findChildViewById(rootView, id);
        if (ivSlider == null) {
          break missingId;
        }

        id = R.id.layoutMenuLeft;
        // Looked up as a plain View because its typed children are resolved by the nested binding,
        // not here.
        View layoutMenuLeft = ViewBindings.findChildViewById(rootView, id);
        if (layoutMenuLeft == null) {
          break missingId;
        }
        // Delegates the included layout's own child lookups to MenuDrawerBinding.bind. This runs
        // before llBottomBar is checked, so if it throws, that exception reaches the caller ahead
        // of any later missing id in this method.
        MenuDrawerBinding binding_layoutMenuLeft = MenuDrawerBinding.bind(layoutMenuLeft);

        id = R.id.llBottomBar;
        LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
        if (llBottomBar == null) {
          break missingId;
        }

        id = R.id.llGallery;
        LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
        if (llGallery == null) {
          break missingId;
        }

        id = R.id.llHome;
        LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
        if (llHome == null) {
          break missingId;
        }

        id = R.id.llLimit;
        LinearLayout llLimit = ViewBindings.findChildViewById(rootView, id);
        if (llLimit == null) {
          break missingId;
        }

        // The lookups continue in field order; ll_option and menu_left use ids whose names differ
        // from the field names llOption and menuLeft.
        id = R.id.ll_option;
        LinearLayout llOption = ViewBindings.findChildViewById(rootView, id);
        if (llOption == null) {
          break missingId;
        }

        id = R.id.menu_left;
        LinearLayoutCompat menuLeft = ViewBindings.findChildViewById(rootView, id);
        if (menuLeft == null) {
          break missingId;
        }

        id = R.id.rlToolbar;
        ConstraintLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
        if (rlToolbar == null) {
          break missingId;
        }

        id = R.id.tvBottomGallery;
        TextView tvBottomGallery = ViewBindings.findChildViewById(rootView, id);
        if (tvBottomGallery == null) {
          break missingId;
        }

        id = R.id.tvBottomHome;
        TextView tvBottomHome = ViewBindings.findChildViewById(rootView, id);
        if (tvBottomHome == null) {
          break missingId;
        }

        id = R.id.tvLimit;
        TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
        if (tvLimit == null) {
          break missingId;
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
          break missingId;
        }

        // drawerLayout is passed twice, filling both rootView and drawerLayout with the same
        // instance. The nested binding, not the raw view, fills layoutMenuLeft.
        return new MainActivityBinding(drawerLayout, drawerLayout, frameLayout,
            ivBottomGallery, ivBottomHome, ivCloseSelect, ivDelete, ivMenu, ivMore, ivPremium,
            ivSlider, binding_layoutMenuLeft, llBottomBar, llGallery, llHome, llLimit, llOption,
            menuLeft, rlToolbar, tvBottomGallery, tvBottomHome, tvLimit, tvTitle);
        }
        // getResourceName turns the failed id into its package:id/entry name. For example, a
        // missing tvLimit produces a message ending in id/tvLimit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
