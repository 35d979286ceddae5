/*
 * Runnable that stores a lower limit in AppState.minPosition, shows it in the lower-limit field
 * formatted by AppState.df, then calls the frame's updateColors.
 */
package com.obvovio.toolbox.stackshotctrl;

class SetLowerLimitTask
  implements Runnable
{
  private double value;
  final MainFrame owner;
  
  public SetLowerLimitTask(MainFrame owner, double value)
  {
    this.owner = owner;
    this.value = value;
  }
  
  public void run()
  {
    AppState.minPosition = this.value;
    MainFrame.getLowerLimitField(this.owner).setText(AppState.df.format(AppState.minPosition));
    this.owner.updateColors();
  }
}
