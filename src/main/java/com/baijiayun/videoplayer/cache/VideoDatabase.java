/*
 * Room database for cached video playback data in video_play.db, handed out as one instance per
 * process.
 */
package com.baijiayun.videoplayer.cache;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.baijiayun.videoplayer.VideoDao;

public abstract class VideoDatabase extends RoomDatabase {

    public static volatile VideoDatabase instance;
    public abstract VideoDao getVideoDao();

    /**
     * Double-checked locking on the volatile field builds the database once even when threads
     * race; later calls return it without taking the lock.
     */
    public static VideoDatabase getInstance(Context context){
        if(instance==null){
            synchronized (VideoDatabase.class){
                if(instance==null) {
                    instance= Room.databaseBuilder(context,VideoDatabase.class,"video_play.db").build();
                }
            }
        }
        return instance;
    }
}
