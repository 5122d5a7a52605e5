package com.baijiayun.livebase.models;

import java.io.Serializable;

/**
 * Texts and logo of CustomUserDialog, passed in its arguments.
 */
public class CustomUserModel implements Serializable {
    public int logoResId;
    public String logoUrl;
    public String title;
    public String content;
    public String positiveText;
    public String navigateText;
}
