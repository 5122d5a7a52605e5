/*
 * Turns the settings layout R.layout.bjy_show_layout_setting into one object that holds typed
 * references to 35 of its child views plus the root. Both inflate overloads end in bind. Inflation
 * never attaches through the inflater; the optional attach is a separate addView, and bind then
 * resolves every required id in a fixed order. The first id that resolves to no view stops the
 * search and raises a NullPointerException naming that resource, so a returned binding never has a
 * null field. All fields are final and set once in the private constructor, and the binding keeps
 * no other state.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.view.GirdConstraintLayout;

/**
 * Instances come only from bind, whether reached through inflate or called directly, so every
 * instance wraps a view tree in which all 35 ids were found.
 */
public final class BjyShowLayoutSettingBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to ConstraintLayout; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accessibilityAreaTv;

  @NonNull
  public final TextView accessibilitySettingTv;

  @NonNull
  public final TextView backCameraButton;

  /**
   * A ConstraintLayout Group is found like any other child. The visibility set on the Group is
   * applied to the views it references.
   */
  @NonNull
  public final Group cameraMirrorAllGroup;

  @NonNull
  public final Group cameraMirrorGroup;

  @NonNull
  public final TextView cameraMirrorHAllTipsTv;

  @NonNull
  public final TextView cameraMirrorHButton;

  @NonNull
  public final AppCompatImageView cameraMirrorIv;

  @NonNull
  public final TextView cameraMirrorTv;

  @NonNull
  public final TextView cameraMirrorVAllTipsTv;

  @NonNull
  public final TextView cameraMirrorVButton;

  /**
   * One of four platform Switch widgets in this binding, alongside clearScreenSwitch, effectSwitch
   * and micSwitch.
   */
  @NonNull
  public final Switch cameraSwitch;

  @NonNull
  public final TextView cameraSwitchTipsTv;

  @NonNull
  public final Switch clearScreenSwitch;

  @NonNull
  public final TextView clearScreenTipsTv;

  @NonNull
  public final GirdConstraintLayout definitionContainer;

  @NonNull
  public final TextView definitionTipsTv;

  @NonNull
  public final Switch effectSwitch;

  @NonNull
  public final TextView effectTipsTv;

  @NonNull
  public final TextView frontCameraButton;

  @NonNull
  public final Switch micSwitch;

  @NonNull
  public final TextView openCameraTv;

  @NonNull
  public final TextView openMicTv;

  @NonNull
  public final Group readPacketGroup;

  @NonNull
  public final AppCompatImageView redPacketIv;

  @NonNull
  public final TextView redPacketTv;

  @NonNull
  public final AppCompatImageView reportIv;

  @NonNull
  public final TextView reportTv;

  @NonNull
  public final TextView resetCameraMirrorHButton;

  @NonNull
  public final TextView resetCameraMirrorVButton;

  @NonNull
  public final AppCompatImageView shareSocialIv;

  @NonNull
  public final TextView shareSocialTv;

  @NonNull
  public final GirdConstraintLayout switchCdnContainer;

  @NonNull
  public final TextView switchCdnTv;

  @NonNull
  public final TextView unbindPhoneTv;

  /**
   * Private so that only bind can create a binding, and only after every lookup returned a view.
   * The arguments are stored without further checks.
   */
  private BjyShowLayoutSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accessibilityAreaTv, @NonNull TextView accessibilitySettingTv,
      @NonNull TextView backCameraButton, @NonNull Group cameraMirrorAllGroup,
      @NonNull Group cameraMirrorGroup, @NonNull TextView cameraMirrorHAllTipsTv,
      @NonNull TextView cameraMirrorHButton, @NonNull AppCompatImageView cameraMirrorIv,
      @NonNull TextView cameraMirrorTv, @NonNull TextView cameraMirrorVAllTipsTv,
      @NonNull TextView cameraMirrorVButton, @NonNull Switch cameraSwitch,
      @NonNull TextView cameraSwitchTipsTv, @NonNull Switch clearScreenSwitch,
      @NonNull TextView clearScreenTipsTv, @NonNull GirdConstraintLayout definitionContainer,
      @NonNull TextView definitionTipsTv, @NonNull Switch effectSwitch,
      @NonNull TextView effectTipsTv, @NonNull TextView frontCameraButton,
      @NonNull Switch micSwitch, @NonNull TextView openCameraTv, @NonNull TextView openMicTv,
      @NonNull Group readPacketGroup, @NonNull AppCompatImageView redPacketIv,
      @NonNull TextView redPacketTv, @NonNull AppCompatImageView reportIv,
      @NonNull TextView reportTv, @NonNull TextView resetCameraMirrorHButton,
      @NonNull TextView resetCameraMirrorVButton, @NonNull AppCompatImageView shareSocialIv,
      @NonNull TextView shareSocialTv, @NonNull GirdConstraintLayout switchCdnContainer,
      @NonNull TextView switchCdnTv, @NonNull TextView unbindPhoneTv) {
    // Assignments mirror the parameter list one to one. The argument order in bind must match this
    // parameter order, because many parameters share the type TextView and a swap would still
    // compile.
    this.rootView = rootView;
    this.accessibilityAreaTv = accessibilityAreaTv;
    this.accessibilitySettingTv = accessibilitySettingTv;
    this.backCameraButton = backCameraButton;
    this.cameraMirrorAllGroup = cameraMirrorAllGroup;
    this.cameraMirrorGroup = cameraMirrorGroup;
    this.cameraMirrorHAllTipsTv = cameraMirrorHAllTipsTv;
    this.cameraMirrorHButton = cameraMirrorHButton;
    this.cameraMirrorIv = cameraMirrorIv;
    this.cameraMirrorTv = cameraMirrorTv;
    this.cameraMirrorVAllTipsTv = cameraMirrorVAllTipsTv;
    this.cameraMirrorVButton = cameraMirrorVButton;
    this.cameraSwitch = cameraSwitch;
    this.cameraSwitchTipsTv = cameraSwitchTipsTv;
    this.clearScreenSwitch = clearScreenSwitch;
    this.clearScreenTipsTv = clearScreenTipsTv;
    this.definitionContainer = definitionContainer;
    this.definitionTipsTv = definitionTipsTv;
    this.effectSwitch = effectSwitch;
    this.effectTipsTv = effectTipsTv;
    this.frontCameraButton = frontCameraButton;
    this.micSwitch = micSwitch;
    this.openCameraTv = openCameraTv;
    this.openMicTv = openMicTv;
    this.readPacketGroup = readPacketGroup;
    this.redPacketIv = redPacketIv;
    this.redPacketTv = redPacketTv;
    this.reportIv = reportIv;
    this.reportTv = reportTv;
    this.resetCameraMirrorHButton = resetCameraMirrorHButton;
    this.resetCameraMirrorVButton = resetCameraMirrorVButton;
    this.shareSocialIv = shareSocialIv;
    this.shareSocialTv = shareSocialTv;
    this.switchCdnContainer = switchCdnContainer;
    this.switchCdnTv = switchCdnTv;
    this.unbindPhoneTv = unbindPhoneTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that bind received: either the view inflate produced, or the one a
    // caller passed to bind.
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, the inflater does not turn the
   * root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowLayoutSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build LayoutParams for the root from
    // the parent's type. It also returns the root itself rather than the parent, and bind needs
    // the root as the tree to search.
    View root = inflater.inflate(R.layout.bjy_show_layout_setting, parent, false);
    // attachToParent true requires a non-null parent; addView then uses the LayoutParams set
    // during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing, the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BjyShowLayoutSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block skips the return and falls to the error path below, with id
    // still holding the id whose lookup failed. Reaching the return means all 35 lookups
    // succeeded.
    missingId: {
      id = R.id.accessibility_area_tv;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id. Its generic result is cast to the declared type, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      TextView accessibilityAreaTv = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityAreaTv == null) {
        break missingId;
      }

      id = R.id.accessibility_setting_tv;
      TextView accessibilitySettingTv = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySettingTv == null) {
        break missingId;
      }

      id = R.id.back_camera_button;
      TextView backCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (backCameraButton == null) {
        break missingId;
      }

      // Groups are Views in the tree, so their ids resolve the same way. A Group missing from the
      // XML is reported just like a missing widget.
      id = R.id.camera_mirror_all_group;
      Group cameraMirrorAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorAllGroup == null) {
        break missingId;
      }

      id = R.id.camera_mirror_group;
      Group cameraMirrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorGroup == null) {
        break missingId;
      }

      id = R.id.camera_mirror_h_all_tips_tv;
      TextView cameraMirrorHAllTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorHAllTipsTv == null) {
        break missingId;
      }

      id = R.id.camera_mirror_h_button;
      TextView cameraMirrorHButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorHButton == null) {
        break missingId;
      }

      id = R.id.camera_mirror_iv;
      AppCompatImageView cameraMirrorIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorIv == null) {
        break missingId;
      }

      id = R.id.camera_mirror_tv;
      TextView cameraMirrorTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorTv == null) {
        break missingId;
      }

      id = R.id.camera_mirror_v_all_tips_tv;
      TextView cameraMirrorVAllTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorVAllTipsTv == null) {
        break missingId;
      }

      id = R.id.camera_mirror_v_button;
      TextView cameraMirrorVButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraMirrorVButton == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. If camera_switch were absent,
      // the eleven lookups above would succeed, this one would return null, id would keep
      // R.id.camera_switch, and the ids after it would never be checked.
      id = R.id.camera_switch;
      Switch cameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitch == null) {
        break missingId;
      }

      id = R.id.camera_switch_tips_tv;
      TextView cameraSwitchTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchTipsTv == null) {
        break missingId;
      }

      id = R.id.clear_screen_switch;
      Switch clearScreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenSwitch == null) {
        break missingId;
      }

      id = R.id.clear_screen_tips_tv;
      TextView clearScreenTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenTipsTv == null) {
        break missingId;
      }

      // The cast here expects GirdConstraintLayout, so in the XML this id must name that class or
      // a subclass.
      id = R.id.definition_container;
      GirdConstraintLayout definitionContainer = ViewBindings.findChildViewById(rootView, id);
      if (definitionContainer == null) {
        break missingId;
      }

      id = R.id.definition_tips_tv;
      TextView definitionTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (definitionTipsTv == null) {
        break missingId;
      }

      id = R.id.effect_switch;
      Switch effectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (effectSwitch == null) {
        break missingId;
      }

      id = R.id.effect_tips_tv;
      TextView effectTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (effectTipsTv == null) {
        break missingId;
      }

      id = R.id.front_camera_button;
      TextView frontCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (frontCameraButton == null) {
        break missingId;
      }

      id = R.id.mic_switch;
      Switch micSwitch = ViewBindings.findChildViewById(rootView, id);
      if (micSwitch == null) {
        break missingId;
      }

      id = R.id.open_camera_tv;
      TextView openCameraTv = ViewBindings.findChildViewById(rootView, id);
      if (openCameraTv == null) {
        break missingId;
      }

      id = R.id.open_mic_tv;
      TextView openMicTv = ViewBindings.findChildViewById(rootView, id);
      if (openMicTv == null) {
        break missingId;
      }

      id = R.id.read_packet_group;
      Group readPacketGroup = ViewBindings.findChildViewById(rootView, id);
      if (readPacketGroup == null) {
        break missingId;
      }

      id = R.id.red_packet_iv;
      AppCompatImageView redPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketIv == null) {
        break missingId;
      }

      id = R.id.red_packet_tv;
      TextView redPacketTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTv == null) {
        break missingId;
      }

      id = R.id.report_iv;
      AppCompatImageView reportIv = ViewBindings.findChildViewById(rootView, id);
      if (reportIv == null) {
        break missingId;
      }

      id = R.id.report_tv;
      TextView reportTv = ViewBindings.findChildViewById(rootView, id);
      if (reportTv == null) {
        break missingId;
      }

      id = R.id.reset_camera_mirror_h_button;
      TextView resetCameraMirrorHButton = ViewBindings.findChildViewById(rootView, id);
      if (resetCameraMirrorHButton == null) {
        break missingId;
      }

      id = R.id.reset_camera_mirror_v_button;
      TextView resetCameraMirrorVButton = ViewBindings.findChildViewById(rootView, id);
      if (resetCameraMirrorVButton == null) {
        break missingId;
      }

      id = R.id.share_social_iv;
      AppCompatImageView shareSocialIv = ViewBindings.findChildViewById(rootView, id);
      if (shareSocialIv == null) {
        break missingId;
      }

      id = R.id.share_social_tv;
      TextView shareSocialTv = ViewBindings.findChildViewById(rootView, id);
      if (shareSocialTv == null) {
        break missingId;
      }

      id = R.id.switch_cdn_container;
      GirdConstraintLayout switchCdnContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchCdnContainer == null) {
        break missingId;
      }

      id = R.id.switch_cdn_tv;
      TextView switchCdnTv = ViewBindings.findChildViewById(rootView, id);
      if (switchCdnTv == null) {
        break missingId;
      }

      id = R.id.unbind_phone_tv;
      TextView unbindPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (unbindPhoneTv == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException rather than with the missing-view message.
      return new BjyShowLayoutSettingBinding((ConstraintLayout) rootView, accessibilityAreaTv,
          accessibilitySettingTv, backCameraButton, cameraMirrorAllGroup, cameraMirrorGroup,
          cameraMirrorHAllTipsTv, cameraMirrorHButton, cameraMirrorIv, cameraMirrorTv,
          cameraMirrorVAllTipsTv, cameraMirrorVButton, cameraSwitch, cameraSwitchTipsTv,
          clearScreenSwitch, clearScreenTipsTv, definitionContainer, definitionTipsTv, effectSwitch,
          effectTipsTv, frontCameraButton, micSwitch, openCameraTv, openMicTv, readPacketGroup,
          redPacketIv, redPacketTv, reportIv, reportTv, resetCameraMirrorHButton,
          resetCameraMirrorVButton, shareSocialIv, shareSocialTv, switchCdnContainer, switchCdnTv,
          unbindPhoneTv);
    }
    // getResourceName gives the full package:type/entry form. For the camera_switch case above,
    // the message ends with id/camera_switch after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of every public field, since no binding is ever
    // built with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
