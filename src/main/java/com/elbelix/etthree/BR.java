/*
 * Gives each property name a distinct int id, numbered consecutively from 0 in alphabetical order
 * of the names, so code can refer to a property by number rather than by string.
 */
package com.elbelix.etthree;

public class BR {
  /**
   * Id 0 is kept for _all, which Android data binding uses to signal that every property of an
   * object changed rather than a single one.
   */
  public static final int _all = 0;

  public static final int actionHandler = 1;

  public static final int bookTime = 2;

  public static final int classCourse = 3;

  public static final int classInfo = 4;

  public static final int classRank = 5;

  public static final int classWay = 6;

  public static final int evaluate = 7;

  public static final int hasData = 8;

  public static final int homeMapClass = 9;

  public static final int info = 10;

  public static final int materialsName = 11;

  public static final int message = 12;

  public static final int num = 13;

  public static final int order = 14;

  public static final int packageName = 15;

  public static final int performance = 16;

  public static final int person = 17;

  public static final int personMark = 18;

  public static final int presenter = 19;

  public static final int releaseTime = 20;

  public static final int starNum = 21;

  public static final int studentRank = 22;

  public static final int teacherInfo = 23;

  public static final int teacherLogin = 24;

  public static final int versionType = 25;

  /**
   * volume holds the highest id, 26.
   */
  public static final int volume = 26;
}
