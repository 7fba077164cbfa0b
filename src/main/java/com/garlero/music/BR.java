/*
 * Integer ids for data-binding properties, with _all at 0 and the rest numbered in alphabetical
 * order. By data-binding convention, id 0 signals that every property changed.
 */
package com.garlero.music;

/**
 * Bindable ids of this module, in the order DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int data = 2;

  public static final int done = 3;

  public static final int duration = 4;

  public static final int empty = 5;

  public static final int file = 6;

  public static final int playVM = 7;

  public static final int progress = 8;

  public static final int rangeValues = 9;

  public static final int vm = 10;
}
