package com.baijiayun.videoplayer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The quizzes of a video: each is shown at showTime (seconds) with its options.
 */
public class VideoQuizListModel implements Serializable {

    public static class VideoQuizModel implements Serializable {
        public long videoId;
        /**
         * Seconds into the video.
         */
        public int showTime;
        public String title;
        public String illustrationUrl;
        /** 2 is multiple choice, else single choice. */
        public int optionType;
        public boolean hasSkip;
        public boolean isShowAnalysis;
        public String correctAnalysis;
        public String wrongAnalysis;
        /** Seconds to go back after a wrong answer, -1 for none. */
        public int backoffTimeIfWrong = -1;
        public List<VideoQuizOptionModel> optionList;
    }

    public static class VideoQuizOptionModel implements Serializable {
        public long questionId;
        public int displayOrder;
        public String value;
        /** 1 for a right option, 0 for a wrong one. */
        public int isRight;
    }
}
