/*
 * Turns an inflated root view into its binding object. The layout resource id is first mapped to a
 * small internal constant, and the root view's tag must then equal the expected "layout/<name>_0"
 * string before the matching BindingImpl is built. getLayoutId goes the other way, from a tag to a
 * layout id, and convertBrIdToString turns BR numbers into property names. collectDependencies
 * adds the base adapters mapper alongside this one.
 */
package com.baijiayun.liveuibase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.databinding.BjyPadLayoutItemOnlineUserBindingImpl;
import com.baijiayun.liveuibase.databinding.FragmentHandsupListBindingImpl;
import com.baijiayun.liveuibase.databinding.FragmentPadErrorBindingImpl;
import com.baijiayun.liveuibase.databinding.ItemPadChatBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps liveuibase's data-binding layouts (the four *BindingImpl classes) to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of these four.
   */
  private static final int LAYOUT_BJYPADLAYOUTITEMONLINEUSER = 1;

  private static final int LAYOUT_FRAGMENTHANDSUPLIST = 2;

  private static final int LAYOUT_FRAGMENTPADERROR = 3;

  private static final int LAYOUT_ITEMPADCHAT = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveuibase.R.layout.bjy_pad_layout_item_online_user, LAYOUT_BJYPADLAYOUTITEMONLINEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveuibase.R.layout.fragment_handsup_list, LAYOUT_FRAGMENTHANDSUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveuibase.R.layout.fragment_pad_error, LAYOUT_FRAGMENTPADERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.baijiayun.liveuibase.R.layout.item_pad_chat, LAYOUT_ITEMPADCHAT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id not put in the static block gives 0 here, so the switch is skipped and null is
    // returned.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_BJYPADLAYOUTITEMONLINEUSER: {
          // A matching layout with a wrong tag throws IllegalArgumentException rather than
          // returning null; for example, a tag ending in "_1" is refused.
          if ("layout/bjy_pad_layout_item_online_user_0".equals(tag)) {
            return new BjyPadLayoutItemOnlineUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bjy_pad_layout_item_online_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANDSUPLIST: {
          if ("layout/fragment_handsup_list_0".equals(tag)) {
            return new FragmentHandsupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_handsup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPADERROR: {
          if ("layout/fragment_pad_error_0".equals(tag)) {
            return new FragmentPadErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pad_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPADCHAT: {
          if ("layout/item_pad_chat_0".equals(tag)) {
            return new ItemPadChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pad_chat is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no root to inspect, so no binding is returned.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and even a known layout falls through to null after
      // the check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of these layouts binds from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag yields 0, the same "not found" value used by the SparseIntArray
    // lookup.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so any id outside 0 to 9 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Each key must equal the matching BR constant; for example, 6 maps to "message" because
     * BR.message is 6.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "errorFragment");
      sKeys.put(3, "errorModel");
      sKeys.put(4, "handsupViewModel");
      sKeys.put(5, "loadingFragment");
      sKeys.put(6, "message");
      sKeys.put(7, "pptviewmodel");
      sKeys.put(8, "user");
      sKeys.put(9, "viewmodel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so a layout renamed in
     * one table must be renamed in the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/bjy_pad_layout_item_online_user_0", com.baijiayun.liveuibase.R.layout.bjy_pad_layout_item_online_user);
      sKeys.put("layout/fragment_handsup_list_0", com.baijiayun.liveuibase.R.layout.fragment_handsup_list);
      sKeys.put("layout/fragment_pad_error_0", com.baijiayun.liveuibase.R.layout.fragment_pad_error);
      sKeys.put("layout/item_pad_chat_0", com.baijiayun.liveuibase.R.layout.item_pad_chat);
    }
  }
}
