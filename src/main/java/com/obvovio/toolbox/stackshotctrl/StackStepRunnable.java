package com.obvovio.toolbox.stackshotctrl;

/**
 * Runnable for stack-step function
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
    AppState.posA -=AppState.stage.getOffset();
    owner.scheduleShift(0,AppState.posA);
    
    AppState.posB -=AppState.stage.getOffset();
    owner.scheduleMove(0,AppState.posB);

    if(AppState.lowerLimit > -200.0)
    {
      AppState.lowerLimit -=AppState.stage.getOffset();
      owner.scheduleStep(0,AppState.lowerLimit);
    }
    if(AppState.upperLimit < 200.0)
    {
      AppState.upperLimit -=AppState.stage.getOffset();
      owner.updateRange(0,AppState.upperLimit);
    }
    owner.updateStep(0.0);
    AppState.stage.resetOffsets();

    owner.refreshState(0);
  }
}
