/*
 * Names the log modules, each with a bit value and a bracketed label. The static helpers turn a
 * list of tags into a bit mask, or into the label string used in log lines.
 */
package org.jaltavia.webrtc.sdk.bean;

public enum BRTCCoreLogModuleTag {
    // 未定义，默认值
    LM_UNKNOWN(0, "[UNKNOWN]"),
    // 业务调用
    LM_APICALL(1, "[APICALL]"),
    // Audio Device Module
    LM_ADM(2, "[ADM]"),
    // Video Device Module
    LM_VDM(4, "[VDM]"),
    // 信令层
    LM_SIGNAL(8, "[SIGNAL]"),
    // 数据通道层
    LM_DATACHANNEL(16, "[DATA]"),
    // 房间流程
    LM_JOIN(32, "[JOIN]"),
    // 本地流处理
    LM_LOCAL(64, "[LOCAL]"),
    // 远端流处理
    LM_REMOTE(128, "[REMOTE]"),
    // 事件通知类问题
    LM_EVENT(256, "[EVENT]"),
    // 对象生命周期
    LM_OBJECT(512, "[OBJECT]"),
    // 编码、解码器
    LM_CODEC(1024, "[CODEC]"),
    // QOS/QOE
    LM_QOE(2048, "[QOE]"),
    // 音效
    LM_APM(4096, "[APM]");
    private final int value;
    /**
     * Holds the bracketed label, which is distinct from the enum's built-in name(); getName
     * returns this label.
     */
    private final String name;

    private BRTCCoreLogModuleTag(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    /**
     * 将LogModuleTag根据不同枚举值，产生一个bit掩码，并返回
     * @param lm_tags LogModuleTag列表
     * @return 对应于所有枚举值的bit掩码
     */
    public static int combine(BRTCCoreLogModuleTag[] lm_tags) {
        // Every value except LM_UNKNOWN is a distinct power of two, so OR keeps each tag as one
        // bit. For example, ADM, SIGNAL and JOIN give 2|8|32 = 42. Repeated tags and LM_UNKNOWN
        // leave the mask unchanged, an empty array gives 0, and a null array throws
        // NullPointerException.
        int result = 0;
        for (BRTCCoreLogModuleTag tag:lm_tags) {
            result = result | tag.getValue();
        }
        return result;
    }

    /**
     * 给定LogModuleTag列表，返回人类可读字符串
     * @param lm_tags LogModuleTag列表
     * @return 一组LogModule对应的可读字符串
     */
    public static String toHumanReading(BRTCCoreLogModuleTag[] lm_tags) {
        // Labels are joined with no separator. For example, ADM and JOIN give
        // "([ADM][JOIN][PLATFORM])", and an empty array gives "([PLATFORM])".
        StringBuilder reading = new StringBuilder();
        reading.append("(");
        for (BRTCCoreLogModuleTag tag:lm_tags) {
            reading.append(tag.getName());
        }
        // 注意和native的SDK日志统一tag
        reading.append("[PLATFORM])");
        return reading.toString();
    }
}
