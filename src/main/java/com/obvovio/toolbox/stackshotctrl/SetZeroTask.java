/*
 * Shifts the range ends and stage limits by the rail's current position, then shows 0 and zeroes
 * the rail itself.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Sets the current position as zero
 */
class SetZeroTask implements Runnable
{
  final MainFrame owner;
  
  public SetZeroTask(MainFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    // Each shift reads currentPosition() again, so every read must come before zeroPosition() at
    // the end, or it would subtract 0; for example, at position 3 a range start of 5 becomes 2.
    AppState.rangeStart -=AppState.controller.currentPosition();
    owner.setRangeStart(0,AppState.rangeStart);
    
    AppState.rangeEnd -=AppState.controller.currentPosition();
    owner.setRangeEnd(0,AppState.rangeEnd);

    // A lower limit is shifted only when it is above -200 and an upper limit only when it is below
    // 200; other values are left as they are.
    if(AppState.minPosition > -200.0)
    {
      AppState.minPosition -=AppState.controller.currentPosition();
      owner.setLowerLimit(0,AppState.minPosition);
    }
    if(AppState.maxPosition < 200.0)
    {
      AppState.maxPosition -=AppState.controller.currentPosition();
      owner.setUpperLimit(0,AppState.maxPosition);
    }
    owner.showPosition(0.0);
    AppState.controller.zeroPosition();

    owner.revalidateInputs(0);
  }
}
