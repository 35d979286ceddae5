package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecreaseStepAction
  extends AbstractAction
{
  final MainFrame owner;
  
  DecreaseStepAction(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if ((AppState.device == null) || (AppState.device.handleCommand(0))) {
      return;
    }
    AppState.device.ignoreMove(1, AppState.moveDistance, 0.001D);
  }
}
