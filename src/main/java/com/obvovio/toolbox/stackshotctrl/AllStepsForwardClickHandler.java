package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AllStepsForwardClickHandler
  extends MouseAdapter
{
  final MainFrame owner;
  
  AllStepsForwardClickHandler(MainFrame owner)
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
