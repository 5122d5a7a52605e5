/*
 * Builds a permission explanation view for a given Android permission name. A string switch picks
 * one of five private builders. Each builder fills the same PermissionTipsView.Builder chain with
 * an icon, a localized title and message, and an orientation flag taken from the context, then
 * returns the built view. Callers get a fresh view on each call.
 */
package com.baijiayun.liveuibase.utils;

import android.Manifest;
import android.content.Context;

import com.baijiahulian.common.permission.PermissionTipsView;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.liveuibase.R;

public class PermissionTipBuilderFactory {
    /**
     * Both storage permissions share the same view. Any other name throws
     * IllegalArgumentException, and a null name makes the String switch throw
     * NullPointerException.
     */
    public static PermissionTipsView createPermissionTipsView(Context context, String permissionName) {
        switch (permissionName) {
            case Manifest.permission.BLUETOOTH_CONNECT:
                return createBluetoothPermissionTipsView(context);
            case Manifest.permission.CAMERA:
                return createCameraPermissionTipsView(context);
            case Manifest.permission.RECORD_AUDIO:
                return createMicPermissionTipsView(context);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return createExternalStoragePermissionTipsView(context);
            case Manifest.permission.POST_NOTIFICATIONS:
                return createNoticationPermissionTipsView(context);
            default: {
                throw new IllegalArgumentException("Invalid dialog type: " + permissionName);
            }
        }
    }

    private static PermissionTipsView createCameraPermissionTipsView(Context context) {
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_camera)
                .setTitle(context.getResources().getString(R.string.bjy_base_setting_type_camera))
                .setMessage(context.getResources().getString(R.string.bjy_base_camera_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createMicPermissionTipsView(Context context) {
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_mic)
                .setTitle(context.getResources().getString(R.string.bjy_base_setting_type_mic))
                .setMessage(context.getResources().getString(R.string.bjy_base_mic_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createBluetoothPermissionTipsView(Context context) {
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_bluetooth)
                .setTitle(context.getResources().getString(R.string.bjy_base_bluetooth))
                .setMessage(context.getResources().getString(R.string.bjy_base_bluetooth_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createExternalStoragePermissionTipsView(Context context) {
        return new PermissionTipsView.Builder(context)
                .setIcon(R.drawable.bjy_base_permission_write_external_storage)
                .setTitle(context.getResources().getString(R.string.bjy_base_external_storage))
                .setMessage(context.getResources().getString(R.string.bjy_base_external_storage_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }

    private static PermissionTipsView createNoticationPermissionTipsView(Context context) {
        return new PermissionTipsView.Builder(context)
                .setIcon(com.baijiayun.livebase.R.drawable.bjy_base_ic_launcher)
                .setTitle(context.getResources().getString(R.string.bjy_base_notification_permission))
                .setMessage(context.getResources().getString(R.string.bjy_base_notification_permission_tips))
                .setOrientation(!UtilsKt.isOrientationLandscape(context))
                .build();
    }
}
