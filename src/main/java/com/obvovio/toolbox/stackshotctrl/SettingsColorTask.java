package com.obvovio.toolbox.stackshotctrl;

class SettingsColorTask
  implements Runnable
{
  final StackShotFrame owner;
  
  SettingsColorTask(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void run()
  {
    StackShotFrame.getFinalField(this.owner).setForeground(AppState.defaultColor);
    if (AppState.modeIndex == 7)
    {
      if (AppState.highValue > AppState.limitValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.highlightColor);
      }
      if (AppState.midValue > AppState.limitValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.alertColor);
      }
      if (AppState.maxValue > AppState.limitValue) {
        StackShotFrame.getFinalField(this.owner).setForeground(AppState.alertColor);
      }
    }
  }
}
