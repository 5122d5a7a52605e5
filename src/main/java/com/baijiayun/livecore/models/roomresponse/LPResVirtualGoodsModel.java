/*
 * Data model with two strings that Gson reads from the keys virtual_name and virtual_goods, which
 * are not the Java field names.
 */
package com.baijiayun.livecore.models.roomresponse;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

public class LPResVirtualGoodsModel extends LPDataModel {
    @SerializedName(value = "virtual_name")
    public String virtualName;

    @SerializedName(value = "virtual_goods")
    public String virtualGoods;//虚拟商品服务名称
}
