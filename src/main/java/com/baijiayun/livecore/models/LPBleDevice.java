package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

/**
 * A recently used bluetooth writing board.
 */
public class LPBleDevice extends LPDataModel {
    /**
     * The board's name, the only detail kept of it.
     */
    public String name;
}
