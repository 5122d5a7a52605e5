/*
 * Holds one page of pen data: its page number and its ordered list of HWStroke.
 */
package com.jalnono.zxybbaselib.ble.entity;

import java.util.ArrayList;

public class HWPage {
    public int indexPage;
    /**
     * Starts empty; setHwStrokes stores the caller's list itself, not a copy.
     */
    public ArrayList<HWStroke> hwStrokes = new ArrayList<>();

    public ArrayList<HWStroke> getHwStrokes() {
        return hwStrokes;
    }

    public int getIndexPage() {
        return this.indexPage;
    }

    public void setHwStrokes(ArrayList<HWStroke> hwStrokes) {
        this.hwStrokes = hwStrokes;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }
}
