/*
 * Colors the infinity position field black by default and, only in operation mode 7, blue when
 * maxPosition exceeds infinityPosition, red when rangeStart or rangeEnd does.
 */
package com.obvovio.toolbox.stackshotctrl;

class InfinityFieldColorTask
  implements Runnable
{
  final StackShotFrame owner;
  
  InfinityFieldColorTask(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    StackShotFrame.getInfinityPositionField(this.owner).setForeground(AppState.valueBlack);
    if (AppState.operationMode == 7)
    {
      // Later checks overwrite earlier ones, so maxPosition 50, rangeEnd 45 and infinity 40 end
      // red, not blue.
      if (AppState.maxPosition > AppState.infinityPosition) {
        StackShotFrame.getInfinityPositionField(this.owner).setForeground(AppState.valueBlue);
      }
      if (AppState.rangeStart > AppState.infinityPosition) {
        StackShotFrame.getInfinityPositionField(this.owner).setForeground(AppState.valueRed);
      }
      if (AppState.rangeEnd > AppState.infinityPosition) {
        StackShotFrame.getInfinityPositionField(this.owner).setForeground(AppState.valueRed);
      }
    }
  }
}
