/*
 * Gives typed access to the views of one item_trending_refer2 card: a MaterialCardView root
 * holding ten required children, which are a CircleImageView, three image views, two LinearLayouts
 * and four TextViews. Only the three-argument inflate is offered, so every caller names a parent
 * and whether to attach. bind looks the ten ids up one after another and constructs the binding
 * only when each is present; otherwise it throws NullPointerException naming the first missing id.
 * Fields are final and assigned once, so a binding stays tied to the card it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;
import com.google.android.material.card.MaterialCardView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrendingRefer2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the inflated layout root itself, not the parent passed to inflate.
   */
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Typed as CircleImageView, so the layout must use that class for ivCategory.
   */
  @NonNull
  public final CircleImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivFavorite;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivTrending;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llFavorite;

  @NonNull
  public final TextView tvDescriptionTrending;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvNameCategory;

  @NonNull
  public final TextView tvNameTrending;

  public ItemTrendingRefer2Binding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView ivCategory, @NonNull AppCompatImageView ivFavorite,
      @NonNull AppCompatImageView ivPremium, @NonNull AppCompatImageView ivTrending,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llFavorite,
      @NonNull TextView tvDescriptionTrending, @NonNull TextView tvFavorite,
      @NonNull TextView tvNameCategory, @NonNull TextView tvNameTrending) {
    this.rootView = rootView;
    this.ivCategory = ivCategory;
    this.ivFavorite = ivFavorite;
    this.ivPremium = ivPremium;
    this.ivTrending = ivTrending;
    this.llCategory = llCategory;
    this.llFavorite = llFavorite;
    this.tvDescriptionTrending = tvDescriptionTrending;
    this.tvFavorite = tvFavorite;
    this.tvNameCategory = tvNameCategory;
    this.tvNameTrending = tvNameTrending;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingRefer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself, which bind casts; passing parent
    // still lets the card's layout attributes become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.item_trending_refer2, parent, false);
    if (attachToParent) {
      // Only reached when asked to attach; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendingRefer2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookup order decides the error: with ivCategory and tvNameTrending both absent, only
      // ivCategory is reported.
      id = R.id.ivCategory;
      CircleImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = R.id.ivFavorite;
      AppCompatImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivFavorite == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivTrending;
      AppCompatImageView ivTrending = ViewBindings.findChildViewById(rootView, id);
      if (ivTrending == null) {
        break missingId;
      }

      id = R.id.llCategory;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.llFavorite;
      LinearLayout llFavorite = ViewBindings.findChildViewById(rootView, id);
      if (llFavorite == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTrending;
      TextView tvDescriptionTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTrending == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvNameCategory;
      TextView tvNameCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCategory == null) {
        break missingId;
      }

      id = R.id.tvNameTrending;
      TextView tvNameTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTrending == null) {
        break missingId;
      }

      // The card root must be a MaterialCardView, or this cast throws ClassCastException once all
      // ten lookups have passed.
      return new ItemTrendingRefer2Binding((MaterialCardView) rootView, ivCategory, ivFavorite,
          ivPremium, ivTrending, llCategory, llFavorite, tvDescriptionTrending, tvFavorite,
          tvNameCategory, tvNameTrending);
    }
    // The id kept from the failed step becomes a full name such as package:id/tvFavorite for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
