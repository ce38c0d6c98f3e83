/*
 * Wraps an inflated trending-list layout and gives typed access to its root LinearLayout, a GIF
 * loading view, a loading overlay layout and the RecyclerView for the list. Callers reach the
 * fields through inflate, which builds the view tree and hands it to bind, or through bind
 * directly on a tree inflated elsewhere. bind resolves each child once and throws if any is
 * absent, so a binding it returns has all three children set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.christmas.wishlist.ai.filter.R;

import pl.droidsonroids.gif.GifImageView;

public final class BottomReferTrendingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GifImageView loadingView;

  @NonNull
  public final RecyclerView trendingList;

  @NonNull
  public final RelativeLayout loadingLayout;

  public BottomReferTrendingBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView loadingView, @NonNull RecyclerView trendingList,
      @NonNull RelativeLayout loadingLayout) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.trendingList = trendingList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomReferTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, while a given parent still supplies layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.layout_bottom_refer_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomReferTrendingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, so the first absent id in lookup
    // order is the one reported; e.g. a missing rcvTrending leaves id at R.id.rcvTrending, with
    // lottieLoading already found.
    missingId: {
      id = R.id.lottieLoading;
      GifImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rcvTrending;
      RecyclerView trendingList = ViewBindings.findChildViewById(rootView, id);
      if (trendingList == null) {
        break missingId;
      }

      id = R.id.rlLoading;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new BottomReferTrendingBinding((LinearLayout) rootView, loadingView, trendingList,
          loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
