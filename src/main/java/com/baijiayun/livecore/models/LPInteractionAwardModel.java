package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * An award (such as "praise") given in the room, with the award counts per user number.
 */
public class LPInteractionAwardModel extends LPDataModel {
    public AwardValue value;

    public static class AwardValue {
        /**
         * Receiver's number; "-1" when given to the students in toStudents.
         */
        public String to;
        /**
         * The receivers' numbers; read when to is "-1".
         */
        @SerializedName("to_students")
        public List<String> toStudents;
        /**
         * Keyed by user number; each record holds that user's count for each award type.
         */
        @SerializedName("record_award")
        public Map<String, AwardRecord> recordAward;
    }

    public static class AwardRecord {
        /**
         * Count of each award type, e.g. "praise".
         */
        @SerializedName("type_count")
        public Map<String, Integer> typeCount;
    }
}
