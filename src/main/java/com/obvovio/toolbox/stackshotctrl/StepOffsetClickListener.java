package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class StepOffsetClickListener
  extends MouseAdapter
{
  final MainFrame owner;
  
  StepOffsetClickListener(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void mouseClicked(MouseEvent paramMouseEvent)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    this.owner.stepToward(1, AppState.controller.getOffset() + AppState.numSteps * AppState.stepDist);
  }
}
