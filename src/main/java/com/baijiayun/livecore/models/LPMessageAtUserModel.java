/*
 * Identifies a user mentioned in a chat message by name and number, with value equality and a
 * matching hashCode so equal mentions match in hash-based collections.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;

import java.util.Objects;

public class LPMessageAtUserModel extends LPDataModel{

    /**
     * 用户名称
     */
    public String name;
    /**
     * 用户编号
     */
    public String number;

    public LPMessageAtUserModel() {
    }

    public LPMessageAtUserModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LPMessageAtUserModel that = (LPMessageAtUserModel) o;
        // Both fields must match, and null equals null, so two models built with the no-argument
        // constructor are equal.
        return Objects.equals(name, that.name) &&
                Objects.equals(number, that.number);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, number);
    }
}
