/*
 * Integer ids of the bindable properties; InnerBrLookup in DataBinderMapperImpl maps these same
 * numbers back to their names, so the two lists must stay aligned.
 */
package com.baijiayun.liveuibase;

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
