package com.obvovio.toolbox.stackshotctrl;

class SettingsColorTask
  implements Runnable
{
  final StackShotFrame owner;
  
  SettingsColorTask(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    StackShotFrame.getFinalField(this.owner).setForeground(AppState.valueBlack);
    if (AppState.intervalIndex == 7)
    {
      if (AppState.maxPosition > AppState.currentValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.valueBlue);
      }
      if (AppState.alignDistManual > AppState.currentValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.valueRed);
      }
      if (AppState.positionManual > AppState.currentValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.valueRed);
      }
    }
  }
}
