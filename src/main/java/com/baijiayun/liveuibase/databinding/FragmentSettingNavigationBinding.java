/*
 * Binds the settings navigation layout, a LinearLayout root holding six text entries for beauty,
 * camera, mic, other, ppt and room-control categories. inflate creates the views and passes the
 * root to bind. bind looks up the six entries in that order and throws on the first one that is
 * absent, so a returned binding always has all six. Fields are final and are set once in the
 * private constructor.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentSettingNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bjyBaseSettingTypeBeauty;

  @NonNull
  public final TextView bjyBaseSettingTypeCamera;

  @NonNull
  public final TextView bjyBaseSettingTypeMic;

  @NonNull
  public final TextView bjyBaseSettingTypeOther;

  @NonNull
  public final TextView bjyBaseSettingTypePpt;

  @NonNull
  public final TextView bjyBaseSettingTypeRoomControl;

  private FragmentSettingNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bjyBaseSettingTypeBeauty, @NonNull TextView bjyBaseSettingTypeCamera,
      @NonNull TextView bjyBaseSettingTypeMic, @NonNull TextView bjyBaseSettingTypeOther,
      @NonNull TextView bjyBaseSettingTypePpt, @NonNull TextView bjyBaseSettingTypeRoomControl) {
    this.rootView = rootView;
    this.bjyBaseSettingTypeBeauty = bjyBaseSettingTypeBeauty;
    this.bjyBaseSettingTypeCamera = bjyBaseSettingTypeCamera;
    this.bjyBaseSettingTypeMic = bjyBaseSettingTypeMic;
    this.bjyBaseSettingTypeOther = bjyBaseSettingTypeOther;
    this.bjyBaseSettingTypePpt = bjyBaseSettingTypePpt;
    this.bjyBaseSettingTypeRoomControl = bjyBaseSettingTypeRoomControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand when requested, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_setting_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is beauty, camera, mic, other, ppt, room control; for example, if both mic
      // and ppt are absent, the error names bjy_base_setting_type_mic.
      id = R.id.bjy_base_setting_type_beauty;
      // Only children of rootView are searched, so the root itself is never returned for this id.
      TextView bjyBaseSettingTypeBeauty = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeBeauty == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_camera;
      TextView bjyBaseSettingTypeCamera = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeCamera == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_mic;
      TextView bjyBaseSettingTypeMic = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeMic == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_other;
      TextView bjyBaseSettingTypeOther = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeOther == null) {
        break missingId;
      }

      id = R.id.bjy_base_setting_type_ppt;
      TextView bjyBaseSettingTypePpt = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypePpt == null) {
        break missingId;
      }

      // Last check; passing it means all six entries exist and the constructor can run.
      id = R.id.bjy_base_setting_type_room_control;
      TextView bjyBaseSettingTypeRoomControl = ViewBindings.findChildViewById(rootView, id);
      if (bjyBaseSettingTypeRoomControl == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every child lookup has succeeded.
      return new FragmentSettingNavigationBinding((LinearLayout) rootView,
          bjyBaseSettingTypeBeauty, bjyBaseSettingTypeCamera, bjyBaseSettingTypeMic,
          bjyBaseSettingTypeOther, bjyBaseSettingTypePpt, bjyBaseSettingTypeRoomControl);
    }
    // Reached only through a break, with id holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
