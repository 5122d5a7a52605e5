/*
 * Gson-mapped emoji expression entry that exposes its fields through IExpressionModel; the JSON
 * key name_en fills nameEn.
 */
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.widgets.emoji.IExpressionModel;
import com.google.gson.annotations.SerializedName;

public class LPExpressionModel implements IExpressionModel {

    public String key;
    public String name;
    @SerializedName(value = "name_en")
    public String nameEn;
    public String url;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getBoxName() {
        // Wraps the name in square brackets, so "smile" gives "[smile]" and a null name gives
        // "[null]".
        return "[" + name + "]";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNameEn() {
        return nameEn;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
