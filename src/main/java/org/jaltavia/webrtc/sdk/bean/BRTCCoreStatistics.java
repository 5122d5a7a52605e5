/*
 * Combines connection-wide statistics with arrays of per-stream local and remote snapshots.
 * toString nests each snapshot's own string inside one log line.
 */
package org.jaltavia.webrtc.sdk.bean;

public class BRTCCoreStatistics {
    /**
     * The arrays are stored as given, and the two size arguments are kept apart from the arrays'
     * lengths. Only the first size entries are meant to be read.
     */
    BRTCCoreStatistics(int appCpu,
                       int systemCpu,
                       int upLoss,
                       int downLoss,
                       int rtt,
                       Long sendBytes,
                       Long recvBytes,
                       BRTCCoreLocalStatistics[] localStatistics,
                       int localStatisticsArraySize,
                       BRTCCoreRemoteStatistics[] remoteStatistics,
                       int remoteStatisticsArraySize) {
        this.appCpu = appCpu;
        this.systemCpu = systemCpu;
        this.upLoss = upLoss;
        this.downLoss = downLoss;
        this.rtt = rtt;
        this.sendBytes = sendBytes;
        this.recvBytes = recvBytes;
        this.localStatisticsArraySize = localStatisticsArraySize;
        this.remoteStatisticsArraySize = remoteStatisticsArraySize;
        this.localStatistics = localStatistics;
        this.remoteStatistics = remoteStatistics;
    }

    /**
     * 本地上报统计数据
     */
    public final BRTCCoreLocalStatistics[] localStatistics;

    /**
     * 远端上报统计数据
     */
    public final BRTCCoreRemoteStatistics[] remoteStatistics;

    /**
     * localStatistics的实际有效长度
     */
    public final int localStatisticsArraySize;

    /**
     * remoteStatistics的实际有效长度
     */
    public final int remoteStatisticsArraySize;

    /**
     * 从建立连接开始上传的总字节数
     */
    public final Long sendBytes;

    /**
     * 从建立连接开始累计接收字节数
     */
    public final Long recvBytes;

    /**
     * RTT(ms)
     */
    public final int rtt;

    /**
     * 上行丢包率 (%)
     */
    public final int upLoss;

    /**
     * 下行丢包率 (%)
     */
    public final int downLoss;

    /**
     * App 的 CPU 使用率 (%)
     */
    public final int appCpu;

    /**
     * 系统 CPU 使用率 (%)
     */
    public final int systemCpu;

    @Override
    public String toString() {
        // Entries are joined with no separator. Two local snapshots therefore print as
        // "stats:{[Video: ...][Video: ...]}", and a size of 0 prints "stats:{}".
        return  "[localSize: " + localStatisticsArraySize +
                ", stats:{" + localStatisticsToString() + "}" +
                "; remoteSize: " + remoteStatisticsArraySize +
                ", stats: {" + remoteStatisticsToString() + "}" +
                "; sendBytes: " + sendBytes +
                "; recvBytes: " + recvBytes +
                "; rtt: " + rtt +
                "; upLoss: " + upLoss +
                "; downLoss: " + downLoss +
                "; appCpu: " + appCpu +
                "; systemCpu: " + systemCpu + "]";
    }

    /**
     * This walks only the first localStatisticsArraySize entries. A null array with a non-zero
     * size throws NullPointerException.
     */
    private String localStatisticsToString() {
        StringBuilder stringBuilder = new StringBuilder();
        // A size larger than the array's length throws ArrayIndexOutOfBoundsException, and a null
        // entry within the size throws NullPointerException.
        for (int i = 0; i < localStatisticsArraySize; i++) {
            stringBuilder.append(localStatistics[i].toString());
        }
        return stringBuilder.toString();
    }

    /**
     * This walks only the first remoteStatisticsArraySize entries, and prints nothing for a null
     * array.
     */
    private String remoteStatisticsToString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The null check sits in the loop condition, so a null array with a positive size ends the
        // loop at once.
        for (int i = 0; remoteStatistics != null && i < remoteStatisticsArraySize; i++) {
            stringBuilder.append(remoteStatistics[i].toString());
        }
        return stringBuilder.toString();
    }
}
