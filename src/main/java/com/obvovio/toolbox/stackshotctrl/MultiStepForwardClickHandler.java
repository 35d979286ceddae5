/*
 * On a click, moves to the current position plus numSteps times stepDist, for example 10 + 4 × 0.5
 * = 12. Nothing happens without a controller or when handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MultiStepForwardClickHandler
  extends MouseAdapter
{
  final MainFrame owner;
  
  MultiStepForwardClickHandler(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    this.owner.moveTo(1, AppState.controller.currentPosition() + AppState.numSteps * AppState.stepDist);
  }
}
