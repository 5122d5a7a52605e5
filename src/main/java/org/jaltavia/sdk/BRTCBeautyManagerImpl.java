/*
 * Forwards smoothing and whiteness settings to the beauty manager of whichever engine
 * setBRTCAdapter last installed. Levels are stored as floats clamped to 0..1. The TX manager
 * receives them scaled to integers, while the Vloud manager receives the floats plus an enabled
 * flag that is true when either level is above zero. setBRTCAdapter switches engineType and the
 * manager references, then updateParams replays the stored levels. Levels set before an adapter
 * arrives are therefore applied when it does, unless a screen-sharing Vloud adapter returns early.
 */
package org.jaltavia.sdk;

import com.tencent.liteav.beauty.TXBeautyManager;

import org.jaltavia.sdk.adapter.ABRTC;
import org.jaltavia.sdk.adapter.txcore.TXRTC;
import org.jaltavia.sdk.adapter.vloudcore.VloudRTC;
import org.jaltavia.sdk.factory.BRTCFactory.Engine;
import org.jaltavia.webrtc.sdk.VloudBeautyManager;
import org.jaltavia.webrtc.sdk.VloudClient;

/**
 * 美颜接口对象
 */
public class BRTCBeautyManagerImpl implements BRTCBeautyManager {

    /**
     * Defaults to BRTC, so before any adapter is set the setters take the Vloud branch and, with
     * no manager, only store the level.
     */
    private Engine engineType = Engine.BRTC;
    private TXBeautyManager txBeautyManager;

    private VloudBeautyManager vloudBeautyManager;
    private VloudRTC vloudRTC;
    private float beautyLevel;
    private float whitenessLevel;
    private boolean enabled;

    /**
     * Pushes all stored state to every non-null manager, setting beauty style 1 before the TX
     * levels. TX gets 0 while disabled; for example, an enabled beautyLevel of 0.5 sends 5.
     */
    private void updateParams() {
        if (txBeautyManager != null) {
            txBeautyManager.setBeautyStyle(1);
            txBeautyManager.setBeautyLevel(enabled ? (int)(beautyLevel * 10) : 0);
            txBeautyManager.setWhitenessLevel(enabled ? (int)(whitenessLevel * 10) : 0);
        }

        if (vloudBeautyManager != null) {
            vloudBeautyManager.setEnabled(enabled);
            vloudBeautyManager.setBeautyLevel(beautyLevel);
            vloudBeautyManager.setWhitenessLevel(whitenessLevel);
        }
    }

    private void updateEnableState() {
        // Enabled when at least one level is positive; for example, beauty 0 with whiteness 0.3
        // gives true.
        enabled = beautyLevel > 0f || whitenessLevel > 0f;
        if (vloudBeautyManager != null) {
            vloudBeautyManager.setEnabled(enabled);
        }
    }

    /**
     * 设置美颜（磨皮）
     * <p>
     * 设置美颜级别，取值范围0 - 1；0表示关闭，1表示效果最明显。
     *
     * @param level 美颜级别，取值范围0 - 1；0表示关闭，1表示效果最明显。
     */
    @Override
    public void setBeautyLevel(float level) {
        // Clamps into 0..1: -0.2 becomes 0 and 1.5 becomes 1.
        level = Math.min(1f, Math.max(0f, level));
        beautyLevel = level;
        if (engineType == Engine.TRTC && txBeautyManager != null) {
            // TRTC caps at 0.9 and truncates when scaling: 1.0 becomes 0.9 and sends 9, while 0.55
            // sends 5. The stored field keeps the capped value.
            beautyLevel = Math.min(0.9f, beautyLevel);
            txBeautyManager.setBeautyLevel((int) (beautyLevel * 10));
        } else if (engineType == Engine.BRTC && vloudBeautyManager != null) {
            // While screen sharing, the level is stored but not sent to the Vloud manager.
            if (vloudRTC.isScreenShare())
                return;
            updateEnableState();
            // Sends the clamped level after updateEnableState has refreshed the enabled flag from
            // both stored levels.
            vloudBeautyManager.setBeautyLevel(level);
        }
    }

    /**
     * 设置美白
     * <p>
     * 设置美白级别，取值范围0 - 1；0表示关闭，1表示效果最明显。
     *
     * @param level 美白级别，取值范围0 - 1；0表示关闭，1表示效果最明显。
     */
    @Override
    public void setWhitenessLevel(float level) {
        level = Math.min(1f, Math.max(0f, level));
        whitenessLevel = level;
        if (engineType == Engine.TRTC && txBeautyManager != null) {
            // Same 0.9 cap and truncation as smoothing: 0.37 sends 3.
            whitenessLevel = Math.min(0.9f, whitenessLevel);
            txBeautyManager.setWhitenessLevel((int) (whitenessLevel * 10));
        } else if (engineType == Engine.BRTC && vloudBeautyManager != null) {
            if (vloudRTC.isScreenShare())
                return;
            updateEnableState();
            vloudBeautyManager.setWhitenessLevel(level);
        }
    }

    /**
     * Picks the engine from the runtime type of creator. Null detaches and destroys the Vloud
     * beauty manager; any other type leaves the state unchanged and only replays params.
     */
    public void setBRTCAdapter(ABRTC creator) {
        if (creator instanceof TXRTC) {
            engineType = Engine.TRTC;
            txBeautyManager = ((TXRTC) creator).getBeautyManager();
            updateEnableState();
        } else if (creator instanceof VloudRTC) {
            engineType = Engine.BRTC;
            vloudRTC = (VloudRTC) creator;
            vloudBeautyManager = vloudRTC.getVloudBeautyManager();
            // Returns before updateEnableState and updateParams, so a screen-sharing adapter gets
            // the manager reference but no settings are pushed.
            if (vloudRTC.isScreenShare())
                return;
            updateEnableState();
        } else if (creator == null) {
            engineType = null;
            txBeautyManager = null;
            VloudClient.destroyBeautyManager();
            vloudBeautyManager = null;
        }
        // Replays the stored levels into whichever managers are now set.
        updateParams();
    }
}
