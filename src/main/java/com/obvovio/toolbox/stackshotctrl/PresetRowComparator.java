/*
 * Sorts preset rows by first-column string; signum turns a compareTo result like -2 into -1.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.util.Comparator;

/**
 * Row comparator
 */
class PresetRowComparator implements Comparator<String[]>
{
  public int compare(String[] row1, String[] row2)
  {
    return Integer.signum(row1[0].compareTo(row2[0]));
  }
}
