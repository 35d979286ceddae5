package com.obvovio.toolbox.stackshotctrl;

/**
 * Sets the current position as zero
 */
class StackStepRunnable implements Runnable
{
  final MainFrame owner;
  
  public StackStepRunnable(MainFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void run()
  {
    AppState.rangeStart -=AppState.controller.getOffset();
    owner.scheduleShift(0,AppState.rangeStart);
    
    AppState.rangeEnd -=AppState.controller.getOffset();
    owner.scheduleMove(0,AppState.rangeEnd);

    if(AppState.minPosition > -200.0)
    {
      AppState.minPosition -=AppState.controller.getOffset();
      owner.scheduleStepText(0,AppState.minPosition);
    }
    if(AppState.maxPosition < 200.0)
    {
      AppState.maxPosition -=AppState.controller.getOffset();
      owner.scheduleRange(0,AppState.maxPosition);
    }
    owner.updateStep(0.0);
    AppState.controller.resetOffsets();

    owner.refreshState(0);
  }
}
