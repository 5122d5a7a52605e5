package com.baijiayun.videoplayer;

import androidx.room.Dao;

/**
 * The data-access object that {@link com.baijiayun.videoplayer.cache.VideoDatabase} hands out;
 * no code queries it yet.
 */
@Dao
public interface VideoDao {
}
