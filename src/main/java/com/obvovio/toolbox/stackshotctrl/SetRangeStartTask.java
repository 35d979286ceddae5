/*
 * Stores the given value in AppState.rangeStart, writes it to the range-start field formatted by
 * AppState.df, then calls updateColors.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Runnable to update range display
 */
class SetRangeStartTask implements Runnable
{
  final MainFrame owner;
  private double value;
  
  public SetRangeStartTask(MainFrame owner, double value)
  {
    this.owner = owner;
    this.value = value;
  }
  
  public void run()
  {
    AppState.rangeStart = value;
    MainFrame.getRangeStartField(owner).setText(AppState.df.format(value));
    
    owner.updateColors();

  }
}
