/*
 * Declares the data-binding class for the photo screen layout. It holds typed references to a
 * toolbar with back and action images, three frames, two RecyclerViews, a content area, title and
 * action text and a footer. Unlike the view bindings beside it, it extends ViewDataBinding and is
 * abstract, so instances come from the data binding library's inflateInternal rather than from a
 * constructor call here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.christmas.wishlist.ai.filter.R;

public abstract class PhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayoutCompat toolbar;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final AppCompatImageView ivAction;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerTop;

  @NonNull
  public final RecyclerView recyclerBottom;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final LinearLayoutCompat llFooter;

  /**
   * The first three arguments go to ViewDataBinding: the binding component, the inflated root view
   * that getRoot later returns, and the count of observable fields the base class tracks; the
   * remaining views are only stored.
   */
  public PhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivBack, LinearLayoutCompat toolbar, FrameLayout frameOne,
      FrameLayout frameTwo, FrameLayout frameThree, AppCompatImageView ivAction,
      LinearLayout llContent, RecyclerView recyclerTop, RecyclerView recyclerBottom,
      ConstraintLayout container, TextView tvTitle, AppCompatTextView tvAction,
      LinearLayoutCompat llFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.frameThree = frameThree;
    this.ivAction = ivAction;
    this.llContent = llContent;
    this.recyclerTop = recyclerTop;
    this.recyclerBottom = recyclerBottom;
    this.container = container;
    this.tvTitle = tvTitle;
    this.tvAction = tvAction;
    this.llFooter = llFooter;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component registered through DataBindingUtil, so callers need not
    // pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The layout is inflated with no parent and no attach, so the returned binding's root carries
    // no parent layout params; the type argument casts the result to PhotoBinding.
    return ViewDataBinding.<PhotoBinding>inflateInternal(inflater, R.layout.activity_photo, null, false, _bindingComponent);
  }
}
