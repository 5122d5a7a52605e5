package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * A group of the room. Serializable because LPUserModel holds one.
 */
public class GroupItem implements Serializable {
    public int id;
    public String name;

    public GroupItem(int id) {
        this.id = id;
    }
}
