package com.baijiayun.network.request;

import java.io.Serializable;

/**
 * Stand-in for the maker's network model of an answer to a video quiz: the chosen options
 * ("-1" when skipped) and whether they are right (1) or not (0).
 */
public class VideoQuizAnswerModel implements Serializable {
    public long videoId;
    public long questionId;
    public String solution;
    public int isRight;
}
