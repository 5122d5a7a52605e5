/*
 * Holds one agent entry: its location, delay and url.
 */
package com.baijiayun.blive.bean

data class Agent(val location: String, val delay: Int, val url: String)
