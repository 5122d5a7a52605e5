/*
 * Data holder for an activity entry that Gson fills from JSON, where the two annotated fields are
 * read from the snake_case keys flash_sale and is_keep_show.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPResActiveModel extends LPDataModel {
    public String id;
    public String img;
    public String link;
    public String name;
    public int status;
    @SerializedName("flash_sale")
    public int flashSale;
    @SerializedName("is_keep_show")
    public boolean isKeepShow;
    public int duration;
    public int frequency;
}
