/*
 * Runnable that stores the range end in AppState.rangeEnd, writes it to the range-end field using
 * AppState.df, then calls updateColors.
 */
package com.obvovio.toolbox.stackshotctrl;

class SetRangeEndTask
  implements Runnable
{
  private double value;
  final MainFrame owner;
  
  public SetRangeEndTask(MainFrame owner, double value)
  {
    this.owner = owner;
    this.value = value;
  }
  
  public void run()
  {
    AppState.rangeEnd = this.value;
    MainFrame.getRangeEndField(this.owner).setText(AppState.df.format(this.value));
    this.owner.updateColors();
  }
}
