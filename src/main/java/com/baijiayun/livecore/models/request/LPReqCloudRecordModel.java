/*
 * Unannotated holder for a cloud recording status, trigger, the operator's LPConstants.LPUserType
 * and a free-form class_info map.
 */
package com.baijiayun.livecore.models.request;

import com.baijiayun.livebase.context.LPConstants;

import java.util.Map;

public class LPReqCloudRecordModel {

  public int status;
  public String trigger;
  public LPConstants.LPUserType operator;
  public Map<String, Object> class_info;

}
