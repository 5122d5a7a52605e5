/*
 * Holds one process-wide set of host callbacks for the live room UI. The host registers listeners
 * through the setters, and other code reads them back through the getters. The single instance
 * lives in a nested holder class, and every field is a plain reference with no locking.
 * addDefaultLoginConflictCallback installs a built-in conflict handler in place of any registered
 * one, and clearListener drops most of the registrations.
 */
package com.baijiayun.liveuibase.listeners;

import android.content.Context;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.listeners.share.LPShareListener;
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder;

public class CallbackManager {

    private LPRoomListener.RoomEnterConflictListener enterRoomConflictListener;
    private LPShareListener shareListener;
    private LPRoomListener.LPRoomExitListener exitListener;
    private LPRoomListener.LPRoomCustomPageListener customPageListener;
    private LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener;
    private LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener;
    private LPLiveShowRoomListener.LPShopProductCallback shopProductCallback;
    private LPRoomListener.LPRoomStateListener roomStateListener;

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once, ordered by the JVM's class initialization.
     */
    private static class CallbackManagerHolder {
        private static final CallbackManager INSTANCE = new CallbackManager();
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private CallbackManager() {

    }

    public static CallbackManager getInstance() {
        return CallbackManagerHolder.INSTANCE;
    }

    public void setEnterRoomConflictListener(LPRoomListener.RoomEnterConflictListener enterRoomConflictListener) {
        this.enterRoomConflictListener = enterRoomConflictListener;
    }

    public LPRoomListener.RoomEnterConflictListener getEnterRoomConflictListener() {
        return enterRoomConflictListener;
    }

    public void setShareListener(LPShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public LPShareListener getShareListener() {
        return shareListener;
    }

    public void setExitListener(LPRoomListener.LPRoomExitListener exitListener) {
        this.exitListener = exitListener;
    }

    public LPRoomListener.LPRoomExitListener getExitListener() {
        return exitListener;
    }

    public void setCustomPageListener(LPRoomListener.LPRoomCustomPageListener customPageListener) {
        this.customPageListener = customPageListener;
    }

    public LPRoomListener.LPRoomCustomPageListener getCustomPageListener() {
        return customPageListener;
    }

    /**
     * Replaces any conflict listener set earlier. The label string is read from this context,
     * while the dialog is built on the context passed to onConflict.
     */
    public void addDefaultLoginConflictCallback(Context context) {
        this.enterRoomConflictListener = (dialogContext, type, callback) -> {
            String typeName;
            // Maps the end type to a display label: PC_HTML and PC_H5 share one label, and any
            // type not listed falls back to its enum name.
            switch (type) {
                case iOS:
                    typeName = "iOS";
                    break;
                case PC_Client:
                    typeName = "PC客户";
                    break;
                case PC_HTML:
                case PC_H5:
                    typeName = "PC网页";
                    break;
                case PC_MAC_Client:
                    typeName = "MAC客户";
                    break;
                case Android:
                    typeName = "Android";
                    break;
                default:
                    typeName = type.name();
                    break;
            }
            // The dialog cannot be dismissed by back or outside touch, so confirming is its only
            // action and it always ends in callback.exit(); cancel() is never called from here.
            new ThemeMaterialDialogBuilder(dialogContext)
                    .content(String.format(context.getString(R.string.live_login_conflict), typeName))
                    .positiveText(R.string.confirm)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .onPositive((dialog, which) -> {
                        callback.exit();
                    })
                    .show();
        };
    }

    public void setGiftClickListener(LPLiveShowRoomListener.LPRoomGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }

    public LPLiveShowRoomListener.LPRoomGiftClickListener getGiftClickListener() {
        return giftClickListener;
    }

    public void setCashClickListener(LPLiveShowRoomListener.LPRoomCashClickListener cashClickListener) {
        this.cashClickListener = cashClickListener;
    }

    public LPLiveShowRoomListener.LPRoomCashClickListener getCashClickListener() {
        return cashClickListener;
    }

    public void setShopProductCallback(LPLiveShowRoomListener.LPShopProductCallback shopProductCallback) {
        this.shopProductCallback = shopProductCallback;
    }

    public LPLiveShowRoomListener.LPShopProductCallback getShopProductCallback() {
        return shopProductCallback;
    }

    public LPRoomListener.LPRoomStateListener getRoomStateListener() {
        return roomStateListener;
    }

    public void setRoomStateListener(LPRoomListener.LPRoomStateListener roomStateListener) {
        this.roomStateListener = roomStateListener;
    }

    /**
     * roomStateListener is not reset here and stays registered after this call.
     */
    public void clearListener() {
        enterRoomConflictListener = null;
        shareListener = null;
        exitListener = null;
        customPageListener = null;
        giftClickListener = null;
        cashClickListener = null;
        shopProductCallback = null;
    }
}
