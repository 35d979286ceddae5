/*
 * Runnable that stores an upper limit in AppState.maxPosition, shows it in the upper-limit field
 * formatted by AppState.df, then calls updateColors.
 */
package com.obvovio.toolbox.stackshotctrl;

class SetUpperLimitTask
  implements Runnable
{
  private double value;
  final MainFrame owner;
  
  public SetUpperLimitTask(MainFrame owner, double value)
  {
    this.owner = owner;
    this.value = value;
  }
  
  public void run()
  {
    AppState.maxPosition = this.value;
    MainFrame.getUpperLimitField(this.owner).setText(AppState.df.format(AppState.maxPosition));
    this.owner.updateColors();
  }
}
