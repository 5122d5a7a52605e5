/*
 * Serializable data holder for one recorded course video: its name, start and end times, length,
 * size, player token, preface URL and video ID, each with a plain getter and setter. Two beans
 * count as the same course when their video IDs match.
 */
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

public class RecordCourseBean implements Serializable {
    private String name;
    private String end_time;
    /**
     * Stays -1 until setIndex assigns a position.
     */
    private int index=-1;
    private String length;
    private String player_token;
    private String preface_url;
    private String size;
    private String start_time;
    /**
     * A primitive long, so it reads 0 until set; isSameCourse compares this value alone.
     */
    private long video_id;

    public String getEnd_time() {
        return end_time;
    }

    public int getIndex() {
        return index;
    }

    public String getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getPlayer_token() {
        return player_token;
    }

    public String getPreface_url() {
        return preface_url;
    }

    public String getSize() {
        return size;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getVideo_id() {
        return video_id;
    }

    /**
     * Only video_id is compared, so beans with different names or tokens but equal IDs count as
     * the same course; a null argument throws NullPointerException.
     */
    public boolean isSameCourse(RecordCourseBean other) {
        return other.video_id == this.video_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayer_token(String player_token) {
        this.player_token = player_token;
    }

    public void setPreface_url(String preface_url) {
        this.preface_url = preface_url;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setVideo_id(long video_id) {
        this.video_id = video_id;
    }
}
