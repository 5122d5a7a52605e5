/*
 * Empty base type shared by the request models that extend it.
 */
package com.baijiayun.livecore.models.request;

public class LPRequestModel {
}
