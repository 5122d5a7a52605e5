/*
 * Binds a one-row menu item layout whose RelativeLayout root holds a single text view. inflate
 * builds the view and forwards it to bind. bind looks up menu_item_tv and either returns a binding
 * that holds it or throws a NullPointerException naming the missing id.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbMenuItemTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemTv;

  private BjyPbMenuItemTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView menuItemTv) {
    this.rootView = rootView;
    this.menuItemTv = menuItemTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach, so the returned root is detached and the
    // caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbMenuItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_pb_menu_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbMenuItemTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.menu_item_tv;
      TextView menuItemTv = ViewBindings.findChildViewById(rootView, id);
      if (menuItemTv == null) {
        break missingId;
      }

      return new BjyPbMenuItemTextBinding((RelativeLayout) rootView, menuItemTv);
    }
    // The resource name is looked up only on the failure path, so a successful bind never touches
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
