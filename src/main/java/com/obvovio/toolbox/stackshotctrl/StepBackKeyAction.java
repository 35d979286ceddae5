/*
 * Key binding that moves to the current position minus the step distance through moveTo mode 1,
 * skipped when there is no rail or handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Key action: moves one step back
 */
class StepBackKeyAction extends AbstractAction
{
  final MainFrame owner;
  
  StepBackKeyAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;

    if( !AppState.controller.handleCommand(0) )
    {
      // For example, at 10 with a step of 0.5 the target is 9.5.
      double adjustedOffset = AppState.controller.currentPosition() - AppState.stepDist;
      owner.moveTo(1,adjustedOffset);
    }
  }
}
