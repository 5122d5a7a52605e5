/*
 * Integer ids for data-binding variables, numbered 0 to 9, so binding code can refer to each
 * variable by a number rather than by its string name.
 */
package com.baijiayun.liveshow.ui;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int errorFragment = 2;

  public static final int errorModel = 3;

  public static final int handsupViewModel = 4;

  public static final int loadingFragment = 5;

  public static final int message = 6;

  public static final int pptviewmodel = 7;

  public static final int user = 8;

  public static final int viewmodel = 9;
}
