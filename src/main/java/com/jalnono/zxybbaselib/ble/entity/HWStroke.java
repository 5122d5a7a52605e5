/*
 * One stroke as an ordered list of HWPoint; the list starts empty and setHwPoints stores the
 * caller's list itself.
 */
package com.jalnono.zxybbaselib.ble.entity;

import java.util.ArrayList;

public class HWStroke {
    public ArrayList<HWPoint> hwPoints = new ArrayList<>();

    public ArrayList<HWPoint> getHwPoints() {
        return this.hwPoints;
    }

    public void setHwPoints(ArrayList<HWPoint> hwPoints) {
        this.hwPoints = hwPoints;
    }
}
