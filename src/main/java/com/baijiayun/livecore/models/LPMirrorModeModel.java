package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * Video mirror mode set by the teacher; a mode of 1 means mirrored.
 */
public class LPMirrorModeModel extends LPDataModel {
    @SerializedName("to_all")
    public boolean isToAll;
    /**
     * 1 means mirrored, any other value means not; each direction is set separately.
     */
    @SerializedName("horizon_mirror_mode")
    public int horizonMirrorMode;
    @SerializedName("vertical_mirror_mode")
    public int verticalMirrorMode;
}
