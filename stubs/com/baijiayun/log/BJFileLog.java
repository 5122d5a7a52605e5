package com.baijiayun.log;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the maker's file-log library (com.baijiayun.log), which no registry serves: appends
 * each line to "<prefix><date>.log" in the log folder between {@link #start} and {@link #stop}.
 */
public final class BJFileLog {
    /** Told where the zip of the log files was written, or why it could not be. */
    public interface IZipCallback {
        void onSuccess(String zipFilePath);

        void onFailure(IOException e);
    }

    private static String dirPath;
    private static String namePrefix = "";
    private static boolean started;

    private BJFileLog() {
    }

    public static synchronized void setLogDirPath(String path) {
        dirPath = path;
    }

    public static synchronized void setLogNamePrefix(String prefix) {
        namePrefix = prefix == null ? "" : prefix;
    }

    public static synchronized void start(Context context) {
        started = dirPath != null;
    }

    public static synchronized void stop() {
        started = false;
    }

    /** Zips every .log file of dirPath into dirPath/zipName. */
    public static void zipLogFiles(String dirPath, String zipName, IZipCallback callback) {
        File zip = new File(dirPath, zipName);
        File[] logs = new File(dirPath).listFiles((dir, name) -> name.endsWith(".log"));
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File log : logs == null ? new File[0] : logs) {
                out.putNextEntry(new ZipEntry(log.getName()));
                Files.copy(log.toPath(), out);
                out.closeEntry();
            }
        } catch (IOException e) {
            if (callback != null) callback.onFailure(e);
            return;
        }
        if (callback != null) callback.onSuccess(zip.getAbsolutePath());
    }

    public static void i(Object owner, String tag, String msg) {
        write("I", tag, msg);
    }

    public static void d(Object owner, String tag, String msg) {
        write("D", tag, msg);
    }

    public static void w(Object owner, String tag, String msg) {
        write("W", tag, msg);
    }

    public static void e(Object owner, String tag, String msg) {
        write("E", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (!started) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
        try (Writer out = new FileWriter(new File(dirPath, namePrefix + day + ".log"), true)) {
            out.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // A log line that cannot be written is dropped.
        }
    }
}
