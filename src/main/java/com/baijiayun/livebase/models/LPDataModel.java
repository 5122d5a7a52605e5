package com.baijiayun.livebase.models;

/**
 * Base of the plain data models that Gson fills from the room server's JSON.
 */
public class LPDataModel {
}
