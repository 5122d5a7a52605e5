/*
 * Static helpers for the group class: time and duration formatting, saving a view snapshot as a
 * PNG, checking drawing, PPT and screen-share permissions, and naming a client end type.
 */
package com.baijiayun.groupclassui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.context.LiveRoom;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 此类是为了给互动课提供的其他方法类
 */
public class InteractiveUtils {

    /**
     * 5 gives "5", 45 gives "00:45" and 754 gives "12:34"; from one hour up, 3725 gives "1:2:5",
     * with no zero padding in that branch.
     */
    public static String formatTime(int seconds) {
        String formatStr = "";

        if (seconds < 10) {
            formatStr = String.valueOf(seconds);
        } else if (seconds < 60) {
            formatStr = "00:" + seconds;
        } else if (seconds < 60 * 60) {
            int minute = seconds / 60;
            formatStr = (minute < 10) ? "0" + minute : minute + "";
            formatStr += ":" + seconds % 60;
        } else {
            int hour = seconds / 3600;
            int minute = seconds % 3600;
            formatStr = hour + ":" + minute / 60 + ":" + minute % 60;
        }

        return formatStr;
    }

    public static String formatTimeByLong(long seconds) {
        // The sign is dropped, so -3725 and 3725 both give "01:02:05"; hours are padded to at
        // least two digits but are not capped.
        seconds = Math.abs(seconds);
        long sec = seconds % 60;
        long minute = seconds % 3600 / 60;
        long hour = seconds / 3600;
        return fillZeroToSize_2(hour) + ":" + fillZeroToSize_2(minute) + ":" + fillZeroToSize_2(sec);
    }

    private static String fillZeroToSize_2(long timeValue) {
        if (timeValue < 10) {
            return "0" + timeValue;
        }
        return String.valueOf(timeValue);
    }


    /**
     * 保存ViewCapture
     */
    public static void saveViewCapture(View view, String url) {
        // Uses the view's current size, so the view must already be laid out: a width or height of
        // zero makes createBitmap throw. RGB_565 keeps no alpha channel.
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(b);
        view.draw(c);

        FileOutputStream os;
        // The name includes the current time in milliseconds, so each capture is a new file inside
        // the directory given as url.
        File file = new File(url, "bjy_capture_" + System.currentTimeMillis() + ".png");
        try {
            os = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 80 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 80, os);
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean hasDrawingAuth(LiveRoom liveRoom, IUserModel iUserModel) {
        if (iUserModel == null) {
            return false;
        }
        // Teachers and assistants are always allowed; other users need their number in the room's
        // student drawing permission set.
        if (iUserModel.getType() == LPConstants.LPUserType.Teacher ||
                iUserModel.getType() == LPConstants.LPUserType.Assistant) {
            return true;
        } else {
            //可以使用画笔权限的人员
            Set<String> authedDrawingUserSet = liveRoom.getSpeakQueueVM().getStudentsDrawingAuthSet();
            return authedDrawingUserSet != null && authedDrawingUserSet.contains(iUserModel.getNumber());
        }
    }

    public static boolean hasPPTAuth(LiveRoom liveRoom, IUserModel iUserModel) {
        if (liveRoom == null)
            return false;
        List<String> ids = liveRoom.getDocListVM().getPublishSubjectOfStudentPPTAuth().getValue();
        // The role check is on the room's current user, while the list lookup uses the given
        // user's number.
        return liveRoom.isTeacherOrAssistant() || (ids != null && ids.contains(iUserModel.getNumber()));
    }

    public static boolean hasScreenShareAuth(LiveRoom liveRoom, IUserModel iUserModel) {
        if (liveRoom == null)
            return false;
        List<String> ids = liveRoom.getMediaVM().getStudentScreenShareList();
        // Same rule as hasPPTAuth, using the media view model's list of students allowed to share
        // their screen.
        return liveRoom.isTeacherOrAssistant() || (ids != null && ids.contains(iUserModel.getNumber()));
    }

    public static String formatDuration(int duration) {
        int absDuration = Math.abs(duration);
        int hours = absDuration / 3600;
        int min = absDuration % 3600 / 60;
        // For -3725: the absolute value is 3725, giving 1 hour, 2 minutes and 5 seconds, so the
        // result is "- 01:02:05"; 125 gives "02:05" because the hour part is omitted when it is
        // zero.
        int second = absDuration % 3600 % 60 % 60;

        String formatDuration;
        if (hours > 0) {
            formatDuration = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, min, second);
        } else {
            formatDuration = String.format(Locale.ENGLISH, "%02d:%02d", min, second);
        }

        if (duration < 0) {
            formatDuration = "- " + formatDuration;
        }
        return formatDuration;
    }

    public static String getEndTypeName(LPConstants.LPEndType lpEndType){
        // Any end type not listed here maps to the generic computer label.
        switch (lpEndType){
            case iOS:
                return "苹果手机";
            case PC_Client:
                return "电脑客户端";
            case PC_MAC_Client:
                return "Mac客户端";
            case PC_H5:
                return "网页";
            case PC_HTML:
                return "电脑网页";
            case Android:
                return "Android手机";
            default:
                return "电脑";

        }
    }
}
