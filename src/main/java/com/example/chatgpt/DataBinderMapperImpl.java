/*
 * Maps Android layout resources to their data-binding classes through static lookup tables that
 * are filled once when the class loads. getDataBinder turns a layout resource id into a local
 * index through INTERNAL_LAYOUT_ID_LOOKUP, then checks the view's tag against one expected string
 * before building the matching binding. getLayoutId goes the other way, from a tag string to a
 * layout resource id. convertBrIdToString names binding-variable ids, and collectDependencies
 * supplies the base adapters mapper.
 */
package com.example.chatgpt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.christmas.wishlist.ai.filter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ItemFolderImageBinding;
import app.ui.binding.ItemPhotoBindingImpl;
import app.ui.binding.MediaPreviewBindingImpl;
import app.ui.binding.PhotoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept
   * to mean "unknown layout".
   */
  private static final int LAYOUT_ACTIVITYPHOTO = 1;

  private static final int LAYOUT_FRAGMENTPREVIEWTRENDING = 2;

  private static final int LAYOUT_ITEMFOLDERIMAGE = 3;

  private static final int LAYOUT_ITEMPHOTO = 4;

  // Maps resource layout ids to the local indices used in getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo, LAYOUT_ACTIVITYPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_trending, LAYOUT_FRAGMENTPREVIEWTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_image, LAYOUT_ITEMFOLDERIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_photo gives 4 and reaches the LAYOUT_ITEMPHOTO case, while any
    // unmapped id gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPHOTO: {
          // Only this exact tag string builds the binding; any other non-null tag throws
          // IllegalArgumentException with the received value.
          if ("layout/activity_photo_0".equals(tag)) {
            return new PhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWTRENDING: {
          if ("layout/fragment_preview_trending_0".equals(tag)) {
            return new MediaPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_trending is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERIMAGE: {
          if ("layout/item_folder_image_0".equals(tag)) {
            return new ItemFolderImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTO: {
          if ("layout/item_photo_0".equals(tag)) {
            return new ItemPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked here. No binding is built on this path, so even a
      // tagged view of a known layout returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so every other id yields null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * The keys must match the tag strings checked in getDataBinder, so adding a layout means
     * updating both tables and the switch.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_photo_0", R.layout.activity_photo);
      sKeys.put("layout/fragment_preview_trending_0", R.layout.fragment_preview_trending);
      sKeys.put("layout/item_folder_image_0", R.layout.item_folder_image);
      sKeys.put("layout/item_photo_0", R.layout.item_photo);
    }
  }
}
