/*
 * Integer ids for data-binding variable names, used by binding classes.
 * DataBinderMapperImpl.InnerBrLookup maps these same numbers back to names, so both must change
 * together.
 */
package com.jalnevia.filmrise;

public class BR {
  public static final int _all = 0;

  public static final int description = 1;

  public static final int imageUrl = 2;

  public static final int infoView = 3;

  public static final int isLoginEnabled = 4;

  public static final int isShowRegLog = 5;

  public static final int moreViewModel = 6;

  public static final int movie = 7;

  public static final int movieInfoObj = 8;

  public static final int objectvideo = 9;

  public static final int showInfo = 10;

  public static final int title = 11;

  public static final int uid = 12;

  public static final int userName = 13;
}
