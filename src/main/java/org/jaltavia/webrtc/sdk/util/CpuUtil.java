/*
 * Reports app CPU, system CPU and device memory usage as whole percents. On Android O and later
 * the CPU getters return only values that queryCpuUsage caches in static fields after parsing one
 * run of top, so they read 0 until it has run. Below O they read cumulative tick counters from
 * /proc/stat and /proc/<pid>/stat and compare them with the totals stored by the previous call
 * under a shared lock, so the first call only stores a baseline and returns 0. Memory usage
 * compares ActivityManager's available memory with MemTotal from /proc/meminfo, which is read once
 * and cached.
 */
package org.jaltavia.webrtc.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigDecimal;

public class CpuUtil {
    /**
     * Open handles kept across calls and rewound before each read; the /proc/stat handle is shared
     * by the app and system readers.
     */
    public static RandomAccessFile mProcStatFile;
    public static RandomAccessFile mAppStatFile;
    public static RandomAccessFile memInfoFile;
    /**
     * Previous tick totals, null until the first lower-version call, which is why that call
     * returns 0.
     */
    public static Long mLastCpuTime;
    public static Long mLastAppCpuTime;
    public static Long mLastSysCpuTime;
    public static Long mLastSysIdleTime;
    public static long totalMemory;
    public static Object lock = new Object();
    /**
     * Last results of queryCpuUsage, already divided by the core count.
     */
    public static int appCpuForHigh;
    public static int sysCpuForHigh;

    private CpuUtil() {
        throw new IllegalStateException("CpuUtil class");
    }

    /**
     * Android O and later use the cached top result; earlier releases read /proc directly.
     */
    public static int getAppCpuUsage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return getAppCpuUsageForHigherVersion();
        } else {
            return getAppCpuUsageForLowerVersion();
        }
    }

    /**
     * Returns 0 for text that is not a float, so an unreadable value adds nothing to a sum.
     */
    private static float parseCpuByString(String valStr) {
        float val = 0f;
        try {
            val = Float.parseFloat(valStr);
        } catch (NumberFormatException e) {
        }
        return val;
    }

    /**
     * Finds the column whose header token contains CPU, then reads that column from every later
     * line, skipping rows that are too short or not numeric. A row containing this process's pid
     * sets appCpuForHigh, and every accepted row adds to the system sum. With 8 cores and rows of
     * 40% (this app) and 20%, the app value is round(40/8) = 5 and the system value round(60/8) =
     * 8.
     */
    public static void queryCpuUsage() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String str;
            int cpuIndex = -1;
            float sysCpuSums = 0;
            while ((str = reader.readLine()) != null) {
                if (TextUtils.isEmpty(str)) {
                    Thread.sleep(1);
                    continue;
                }
                int tempIndex = getCPUIndex(str);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                }
                if (cpuIndex == -1) {
                    Thread.sleep(1);
                    continue;
                }
                // Leading spaces are removed so split does not produce an empty first token.
                str = str.replaceFirst("^\\s+", "");
                String[] tempArray = str.split("\\s+");
                if (tempArray.length <= cpuIndex) {
                    Thread.sleep(1);
                    continue;
                }
                String cpu = tempArray[cpuIndex];
                if (cpu.endsWith("%")) {
                    cpu = cpu.substring(0, cpu.lastIndexOf('%'));
                }
                // Accepts integers and decimals such as 7 or 12.5; the header token fails here,
                // and so does 0.0, which would add nothing anyway.
                if (!cpu.matches("^(([1-9]\\d*\\.?\\d+)|(0\\.\\d*[1-9])|(\\d+))$")) {
                    Thread.sleep(1);
                    continue;
                }
                if (str.contains(String.valueOf(android.os.Process.myPid()))) {
                    appCpuForHigh = Math.round(
                            Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors());
                }
                sysCpuSums += parseCpuByString(cpu);
            }
            // The summed column is divided by the core count and rounded, so the stored value is
            // an average per core.
            sysCpuForHigh = Math.round(sysCpuSums / Runtime.getRuntime().availableProcessors());
            if (process != null) {
                process.destroy();
            }
        } catch (Exception e) {
            try {
                Thread.currentThread().interrupt();
            } finally {
                e.printStackTrace();
            }
        }
    }

    public static int getAppCpuUsageForHigherVersion() {
        return appCpuForHigh;
    }

    /**
     * -1 marks a token that is not a long; the caller returns 0 when it sees it.
     */
    private static long parseStrToLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /**
     * Sums every counter of the first /proc/stat line as total ticks and takes utime plus stime,
     * fields 14 and 15 of /proc/<pid>/stat at indices 13 and 14, as app ticks. The result is the
     * app's share of tick growth since the last call: if total ticks grew by 1000 and app ticks by
     * 50, it returns 5.
     */
    public static int getAppCpuUsageForLowerVersion() {
        int cpuUsage = 0;
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }
            if (mAppStatFile == null) {
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }
            mProcStatFile.seek(0L);
            mAppStatFile.seek(0L);

            String procStatString = mProcStatFile.readLine();
            String appStatString = mAppStatFile.readLine();

            if ((procStatString == null || procStatString.isEmpty()) || (appStatString == null || appStatString.isEmpty())) {
                return 0;
            }

            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");
            long cpuTime = 0L;
            // Starts at index 2 because the line opens with the cpu label and two spaces, and
            // splitting on one space leaves an empty token at index 1.
            for (int i = 2; i < procStats.length; ++i) {
                long temp = parseStrToLong(procStats[i]);
                if (-1L == temp) {
                    return 0;
                }
                cpuTime += temp;
            }
            long appTime = 0L;
            long utime = 0L;
            long stime = 0L;
            if (appStats.length >= 15) {
                utime = Long.parseLong(appStats[13]);
                stime = Long.parseLong(appStats[14]);
            }
            if (utime == -1L || stime == -1L) {
                return 0;
            }
            appTime = utime + stime;

            synchronized (lock) {
                if (mLastCpuTime == null && mLastAppCpuTime == null) {
                    mLastCpuTime = cpuTime;
                    mLastAppCpuTime = appTime;
                    return cpuUsage;
                }
                // A non-positive delta leaves the usage at 0, but the new totals are still stored.
                if (cpuTime - mLastCpuTime > 0) {
                    cpuUsage = (int) ((appTime - mLastAppCpuTime) * 100L / (cpuTime - mLastCpuTime));
                }
                mLastCpuTime = cpuTime;
                mLastAppCpuTime = appTime;
                return cpuUsage;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuUsage;
    }

    /**
     * Returns the position of the first whitespace-separated token containing CPU, or -1 when the
     * line has none.
     */
    public static int getCPUIndex(String str) {
        if (str.contains("CPU")) {
            String[] titles = str.split("\\s+");
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].contains("CPU")) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getSystemCpuUsage() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return getSysCpuUsageForHigherVersion();
        } else {
            return getSysCpuUsageForLowerVersion();
        }
    }

    /**
     * Takes the first seven counters of /proc/stat, indices 2 to 8, as total ticks and index 5 as
     * idle ticks, then reports busy-tick growth over total-tick growth. From totals 10000 to 11000
     * with idle 8000 to 8600, busy grows from 2000 to 2400, so 100*400/1000 gives 40.
     */
    public static int getSysCpuUsageForLowerVersion() {
        int cpuUsage = 0;
        try {
            if (mProcStatFile == null) {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
            }

            mProcStatFile.seek(0L);

            String procStatString = mProcStatFile.readLine();

            if (procStatString == null || procStatString.isEmpty()) {
                return 0;
            }

            String[] procStats = procStatString.split(" ");
            if (procStats.length < 9) {
                return 0;
            }
            Long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                    + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) + Long.parseLong(procStats[8]);
            Long cpuIdleTime = Long.parseLong(procStats[5]);

            synchronized (lock) {
                if (mLastSysCpuTime == null && mLastSysIdleTime == null) {
                    mLastSysCpuTime = cpuTime;
                    mLastSysIdleTime = cpuIdleTime;
                    return cpuUsage;
                }
                if (cpuTime - mLastSysCpuTime != 0) {
                    cpuUsage = (int) (100 * ((cpuTime - cpuIdleTime) - ((mLastSysCpuTime - mLastSysIdleTime))) / (cpuTime - mLastSysCpuTime));
                }
                mLastSysCpuTime = cpuTime;
                mLastSysIdleTime = cpuIdleTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cpuUsage;
    }

    public static int getSysCpuUsageForHigherVersion() {
        return sysCpuForHigh;
    }

    /**
     * Going through Double.toString keeps the decimal digits as printed, and the quotient is
     * rounded half up at the given scale, so div(1, 3, 2) returns 0.33. A zero divisor makes
     * BigDecimal throw ArithmeticException.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Returns the percent of total memory that is not available, truncated to an int: 4 GiB total
     * with 1 GiB available gives 75. Total memory is read once and kept while nonzero; a null
     * context or a zero total gives 0.
     */
    public static int getMemUsage(Context context) {

        if (null == context) {
            return 0;
        }

        double availMemory = getAvailableMemory(context);
        if (CpuUtil.totalMemory == 0) {
            totalMemory = getTotalMemory();
        }

        double memUsage = 0.0;
        if (0 != totalMemory) {
            memUsage = div(100.0 * (totalMemory - availMemory), totalMemory, 2);
        }
        return (int) memUsage;
    }

    /**
     * Stays 0 if the lookup throws, and an empty MemoryInfo is read when the manager is null.
     */
    @SuppressWarnings("deprecation")
    public static long getAvailableMemory(Context context) {
        long availableMemory = 0;
        try {
            android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            android.app.ActivityManager.MemoryInfo memInfo = new android.app.ActivityManager.MemoryInfo();
            if (am != null) {
                am.getMemoryInfo(memInfo);
            }
            availableMemory = memInfo.availMem;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return availableMemory;
    }

    /**
     * Reads only the first line of /proc/meminfo, keeps its digits as a kilobyte count and
     * converts it to bytes; a missing MemTotal label or any failure returns 0.
     */
    public static long getTotalMemory() {
        long totalMemorySize = 0;
        try {
            if (memInfoFile == null) {
                memInfoFile = new RandomAccessFile("/proc/meminfo", "r");
            } else {
                memInfoFile.seek(0L);
            }
            String firstLine = memInfoFile.readLine();
            int beginIndex = firstLine.indexOf("MemTotal:");
            if (beginIndex < 0) {
                return totalMemorySize;
            }
            String str = firstLine.substring(beginIndex).replaceAll("\\D+", "");
            totalMemorySize = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return totalMemorySize * 1024L;
    }
}
