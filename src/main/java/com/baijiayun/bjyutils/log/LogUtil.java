/*
 * Static logging facade that filters messages by a minimum level and sends them to logcat, to a
 * log directory through BJFileLog, or both. init sets the level and both outputs once under a lock
 * and starts file logging; dispose stops it and lets init run again. Each level has an overload
 * taking an explicit file flag, one using the global flag, and a variant that also writes an
 * exception's message to the file. Every overload derives the log tag from the caller object the
 * same way.
 */
package com.baijiayun.bjyutils.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.baijiayun.log.BJFileLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
  private static final String     TAG         = "LogUtil";
  /**
   * Minimum level that gets logged; a call passes only when its level value is at least this.
   */
  private static       int        currentLevel   = 2;
  private static       boolean    isWriteToLogcat = true;
  private static       boolean    isWriteToFile   = true;
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
  /**
   * Volatile plus LOCK make init run its body once per init/dispose cycle, even when several
   * threads call it.
   */
  private static volatile boolean        IS_INITIALED  = false;
  private static final Object            LOCK          = new Object();

  private LogUtil() {
  }

  /**
   * 初始化
   *
   * @param context       上下文
   * @param level         日志级别
   * @param out2logcat    是否输出到 logcat 面板
   * @param writeTofile   是否输出到文件
   */
  public static void init(Context context, int level, boolean out2logcat, boolean writeTofile) {
    synchronized (LOCK) {
      if (IS_INITIALED) {
        return;
      }
      IS_INITIALED = true;
      // Clamps the level into 2..8, so 10 becomes 8 and 0 becomes 2.
      if (level > 8) {
        currentLevel = 8;
      } else if (level < 2) {
        currentLevel = 2;
      } else {
        currentLevel = level;
      }
      isWriteToLogcat = out2logcat;
      isWriteToFile = writeTofile;
      if (writeTofile) {
        // Logs go to a bjyLogFile folder in the app-specific external files directory.
        // getZipLogFile zips this same folder, so the two paths must stay equal.
        File logFile = new File(context.getExternalFilesDir(null), "bjyLogFile");
        if (!logFile.exists()) {
          logFile.mkdirs();
        }
        BJFileLog.setLogDirPath(logFile.getAbsolutePath());
        BJFileLog.setLogNamePrefix("live_");
        BJFileLog.start(context);
      }
    }
  }

  /**
   * 输出info 日志
   *
   * @param object  对象
   * @param msg     内容
   * @param writeTofile 是否输出到文件
   */
  public static void i(Object object, String msg, boolean writeTofile) {
    // Returns before any work when the configured minimum is above INFO.
    if (currentLevel > LogLevel.INFO.val) {
      return;
    }
    // Tag rule shared by all overloads: a String is used as is, a Class gives its simple name, and
    // anything else gives its object's fully qualified class name. A null object throws
    // NullPointerException.
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.i(tag, msg);
    }
    // The argument decides file output here, independent of isWriteToFile; logcat still follows
    // the global flag.
    if (writeTofile) {
      BJFileLog.i(null,tag, msg);
    }
  }

  public static void i(Object object, String msg, boolean writeTofile, Exception e) {
    if (currentLevel > LogLevel.INFO.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.i(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.i(null,tag, msg);
      // Only the exception's message is written, not its stack trace, and only to the file. e must
      // be non-null when file output is on.
      BJFileLog.i(null,tag, e.getMessage());
    }
  }

  public static void v(Object object, String msg, boolean writeTofile, Exception e) {
    if (currentLevel > LogLevel.VERBOSE.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.v(tag, msg);
    }
    if (writeTofile) {
      // File output has no verbose level, so verbose messages are recorded with BJFileLog.d.
      BJFileLog.d(null,tag, msg);
      BJFileLog.d(null,tag, e.getMessage());
    }
  }

  public static void v(Object object, String msg, boolean writeTofile) {
    if (currentLevel > LogLevel.VERBOSE.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.v(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.d(null,tag, msg);
    }
  }


  public static void d(Object object, String msg, boolean writeTofile, Exception e) {
    if (currentLevel > LogLevel.DEBUG.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.d(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.d(null,tag, msg);
      BJFileLog.d(null,tag, e.getMessage());
    }
  }

  public static void d(Object object, String msg, boolean writeTofile) {
    if (currentLevel > LogLevel.DEBUG.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.d(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.d(null,tag, msg);
    }
  }

  public static void w(Object object, String msg, boolean writeTofile, Exception e) {
    if (currentLevel > LogLevel.WARN.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.w(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.w(null,tag, msg);
      BJFileLog.w(null,tag, e.getMessage());
    }
  }

  public static void w(Object object, String msg, boolean writeTofile) {
    if (currentLevel > LogLevel.WARN.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.w(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.w(null,tag, msg);
    }
  }

  public static void e(Object object, String msg, boolean writeTofile, Exception e) {
    if (currentLevel > LogLevel.ERROR.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.e(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.e(null,tag, msg);
      BJFileLog.e(null,tag, e.getMessage());
    }
  }

  public static void e(Object object, String msg, boolean writeTofile) {
    if (currentLevel > LogLevel.ERROR.val) {
      return;
    }
    String tag;
    if (object instanceof String) {
      tag = object.toString();
    } else if (object instanceof Class) {
      tag = ((Class) object).getSimpleName();
    } else {
      tag = object.getClass().getName();
    }
    if (isWriteToLogcat) {
      Log.e(tag, msg);
    }
    if (writeTofile) {
      BJFileLog.e(null,tag, msg);
    }
  }

  public static void i(Object object, String msg) {
    // Short overloads use the global file flag set by init or setIs2Write.
    i(object, msg, isWriteToFile);
  }

  public static void v(Object object, String msg) {
    v(object, msg, isWriteToFile);
  }

  public static void e(Object object, String msg) {
    e(object, msg, isWriteToFile);
  }

  public static void w(Object object, String msg) {
    w(object, msg, isWriteToFile);
  }

  public static void d(Object object, String msg) {
    d(object, msg, isWriteToFile);
  }

  public static void setCurrentLevel(int current) {
    // Unlike init, this stores the value without clamping it and works whether or not init ran.
    currentLevel = current;
  }

  public static void setOut2logcat(boolean out2logcat) {
    isWriteToLogcat = out2logcat;
  }

  public static void setIs2Write(boolean is2Write) {
    LogUtil.isWriteToFile = is2Write;
  }

  /**
   * Writes to the file at debug level whenever the global file flag is set, skipping the level
   * gate and logcat; count is not read.
   */
  public static void write(String name, String logInfo, int count) {
    if (isWriteToFile) {
      BJFileLog.d(null,name, logInfo);
    }
  }

  /**
   * 销毁
   */
  public static void dispose(){
    // Clearing the flag lets a later init reconfigure. Level and output flags keep their current
    // values until then.
    IS_INITIALED = false;
    BJFileLog.stop();
  }

  /**
   * 获取日志压缩文件
   *
   * @param context    上下文
   * @param callback   回调接口
   */
  public static void getZipLogFile(Context context, BJFileLog.IZipCallback callback) {
    // The zip name is the yyyyMMdd-HHmmss time, an underscore and the device model with spaces
    // removed, so a model 'AB 12' gives '<time>_AB12.zip'.
    String realModel = Build.MODEL.replace(" ", "");
    String nowTime = DATE_FORMAT.format(new Date(System.currentTimeMillis()));
    String zipName = nowTime + "_" + realModel + ".zip";
    File logFile = new File(context.getExternalFilesDir(null), "bjyLogFile");
    if (!logFile.exists()) {
      logFile.mkdirs();
    }
    BJFileLog.zipLogFiles(logFile.getAbsolutePath(), zipName, callback);
  }

  /**
   * 删除文件
   */
  public static boolean deleteFile(String filePath) {
    File file = new File(filePath);
    // Returns false both when the file does not exist and when deletion fails.
    return file.exists() && file.delete();
  }

}
