/*
 * Binds the phone-binding dialog layout R.layout.bjy_show_phone_bind_dialog: a ConstraintLayout
 * root with eight required children, namely two EditTexts, an ImageView, four TextViews and a
 * plain View. Both inflate overloads end in bind. bind resolves the eight ids in a fixed order and
 * throws a NullPointerException naming the first one not found. Otherwise the private constructor
 * stores the views as final fields that never change afterwards.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveshow.ui.R;

public final class BjyShowPhoneBindDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever class the XML uses for divider_line passes the cast in
   * bind.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBindPhoneTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvGetVerifyCode;

  private BjyShowPhoneBindDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull EditText etPhone, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivClose, @NonNull TextView tvBindPhoneTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvGetVerifyCode) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivClose = ivClose;
    this.tvBindPhoneTitle = tvBindPhoneTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyShowPhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyShowPhoneBindDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent builds the root's LayoutParams without attaching, so the returned view is the
    // dialog root that bind searches. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_show_phone_bind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyShowPhoneBindDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id set to the failing lookup's id. The return inside is
    // reached only when all eight views were found.
    missingId: {
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // A view under et_phone that is not an EditText throws ClassCastException at this assignment
      // rather than taking the missing-view path.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_bind_phone_title;
      TextView tvBindPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_get_verify_code;
      TextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      // A root other than ConstraintLayout is rejected only here, after every child lookup has
      // succeeded.
      return new BjyShowPhoneBindDialogBinding((ConstraintLayout) rootView, dividerLine, etPhone,
          etVerifyCode, ivClose, tvBindPhoneTitle, tvCancel, tvConfirm, tvGetVerifyCode);
    }
    // For example, with et_verify_code absent, divider_line and et_phone resolve, the third lookup
    // breaks, and the message names the et_verify_code resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
