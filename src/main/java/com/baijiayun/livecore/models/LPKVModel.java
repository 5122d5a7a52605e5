package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.JsonElement;

/**
 * A key-value broadcast of the room.
 */
public class LPKVModel extends LPDataModel {
    public String key;
    /**
     * Kept as raw JSON because its shape can differ from key to key.
     */
    public JsonElement value;
}
