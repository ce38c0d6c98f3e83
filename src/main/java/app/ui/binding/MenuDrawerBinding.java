/*
 * Holds typed references to the views of a side menu layout rooted at a LinearLayout. bind walks
 * eleven required child ids in a fixed order and stops at the first one findChildViewById cannot
 * find, throwing a NullPointerException that names it. When all are found, it passes them with the
 * cast root to the constructor, which only stores them. getRoot hands that same root back to
 * callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

public final class MenuDrawerBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as its LinearLayout type so getRoot can return it without a
     * cast.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivMenuLeft;

    @NonNull
    public final AppCompatImageView ivPremium;

    @NonNull
    public final LinearLayout llLanguage;

    @NonNull
    public final LinearLayout llPolicy;

    @NonNull
    public final LinearLayout llRateApp;

    @NonNull
    public final LinearLayout llShareApp;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvMenu;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvRate;

    @NonNull
    public final TextView tvShare;

    /**
     * Stores each argument as is and does no lookups or checks, so callers outside bind must
     * supply views from the same layout themselves.
     */
    public MenuDrawerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivMenuLeft,
            @NonNull AppCompatImageView ivPremium, @NonNull LinearLayout llLanguage,
            @NonNull LinearLayout llPolicy, @NonNull LinearLayout llRateApp,
            @NonNull LinearLayout llShareApp, @NonNull TextView tvLanguage, @NonNull TextView tvMenu,
            @NonNull TextView tvPolicy, @NonNull TextView tvRate, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.ivMenuLeft = ivMenuLeft;
        this.ivPremium = ivPremium;
        this.llLanguage = llLanguage;
        this.llPolicy = llPolicy;
        this.llRateApp = llRateApp;
        this.llShareApp = llShareApp;
        this.tvLanguage = tvLanguage;
        this.tvMenu = tvMenu;
        this.tvPolicy = tvPolicy;
        this.tvRate = tvRate;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuDrawerBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so the throw after it can still read the last
        // id tried.
        int id;
        missingId: {
            id = R.id.ivMenuLeft;
            AppCompatImageView ivMenuLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuLeft == null) {
                break missingId;
            }

            // The layout ids mix camel case and snake case, as in iv_premium and tv_menu, so each
            // must be written exactly as declared in R.id.
            id = R.id.iv_premium;
            AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
            if (ivPremium == null) {
                break missingId;
            }

            id = R.id.llLanguage;
            LinearLayout llLanguage = ViewBindings.findChildViewById(rootView, id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.llPolicy;
            LinearLayout llPolicy = ViewBindings.findChildViewById(rootView, id);
            if (llPolicy == null) {
                break missingId;
            }

            id = R.id.llRateApp;
            LinearLayout llRateApp = ViewBindings.findChildViewById(rootView, id);
            if (llRateApp == null) {
                break missingId;
            }

            id = R.id.llShareApp;
            LinearLayout llShareApp = ViewBindings.findChildViewById(rootView, id);
            if (llShareApp == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            TextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tvPolicy;
            TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPolicy == null) {
                break missingId;
            }

            id = R.id.tvRate;
            TextView tvRate = ViewBindings.findChildViewById(rootView, id);
            if (tvRate == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up, so binding a view that is not a
            // LinearLayout fails here with a ClassCastException even after every child was found.
            return new MenuDrawerBinding((LinearLayout) rootView, ivMenuLeft, ivPremium,
                    llLanguage, llPolicy, llRateApp, llShareApp, tvLanguage, tvMenu, tvPolicy,
                    tvRate, tvShare);
        }
        // getResourceName gives the package:type/entry form. For example, if tvRate is missing,
        // the message ends with id/tvRate, since the lookups before it succeeded and id last held
        // R.id.tvRate.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
