/*
 * Maps this module's three data-bound layouts to their binding classes, and maps binding-variable
 * ids to their names. getDataBinder turns an R.layout id into a private constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected layout tag
 * before constructing the matching binding. getLayoutId runs the reverse path, from tag string to
 * layout id, through InnerLayoutIdLookup. collectDependencies returns two further mappers, one
 * from the androidx base adapters and one from the liveuibase module, for the data-binding library
 * to consult as well.
 */
package com.baijiayun.liveshow.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentLoadingPadBindingImpl;
import com.baijiayun.liveshow.ui.databinding.BjyShowFragmentPadErrorBindingImpl;
import com.baijiayun.liveshow.ui.databinding.BjyShowLayoutItemUserBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_BJYSHOWFRAGMENTLOADINGPAD = 1;

  private static final int LAYOUT_BJYSHOWFRAGMENTPADERROR = 2;

  private static final int LAYOUT_BJYSHOWLAYOUTITEMUSER = 3;

  /**
   * Keyed by R.layout id, with values starting at 1, because SparseIntArray.get returns 0 for an
   * unknown key and 0 must mean "not handled here".
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_loading_pad, LAYOUT_BJYSHOWFRAGMENTLOADINGPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_pad_error, LAYOUT_BJYSHOWFRAGMENTPADERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveshow.ui.R.layout.bjy_show_layout_item_user, LAYOUT_BJYSHOWLAYOUTITEMUSER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of the three registered here, so control falls through to
    // return null.
    if(localizedLayoutId > 0) {
      // A null tag cannot match any expected tag string, so it is rejected with an exception
      // rather than answered with null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BJYSHOWFRAGMENTLOADINGPAD: {
          // Only the _0 variant tag is accepted. Any other tag for a registered layout id throws,
          // so a mismatched view fails at once.
          if ("layout/bjy_show_fragment_loading_pad_0".equals(tag)) {
            return new BjyShowFragmentLoadingPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_show_fragment_loading_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_BJYSHOWFRAGMENTPADERROR: {
          if ("layout/bjy_show_fragment_pad_error_0".equals(tag)) {
            return new BjyShowFragmentPadErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_show_fragment_pad_error is invalid. Received: " + tag);
        }
        case  LAYOUT_BJYSHOWLAYOUTITEMUSER: {
          if ("layout/bjy_show_layout_item_user_0".equals(tag)) {
            return new BjyShowLayoutItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_show_layout_item_user is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The multi-root overload returns null on null or empty input. For registered layouts it only
    // checks that the first view has a tag and still returns null, because it builds no binding
    // from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/bjy_show_layout_item_user_0" yields R.layout.bjy_show_layout_item_user,
    // while an unknown tag gets null from the map and so returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry return null, because SparseArray.get returns null for missing keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baijiayun.liveuibase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested so that the map is built only when convertBrIdToString first touches it. It holds nine
   * names, keyed 0 to 8.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "errorFragment");
      sKeys.put(3, "errorModel");
      sKeys.put(4, "handsupViewModel");
      sKeys.put(5, "loadingFragment");
      sKeys.put(6, "message");
      sKeys.put(7, "user");
      sKeys.put(8, "viewmodel");
    }
  }

  /**
   * Nested so the map is built on first use by getLayoutId. It maps each tag string back to its
   * R.layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/bjy_show_fragment_loading_pad_0", com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_loading_pad);
      sKeys.put("layout/bjy_show_fragment_pad_error_0", com.baijiayun.liveshow.ui.R.layout.bjy_show_fragment_pad_error);
      sKeys.put("layout/bjy_show_layout_item_user_0", com.baijiayun.liveshow.ui.R.layout.bjy_show_layout_item_user);
    }
  }
}
