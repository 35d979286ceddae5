package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartShotAction
  extends AbstractAction
{
  final MainFrame owner;
  
  StartShotAction(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if ((AppState.device == null) || (AppState.device.handleCommand(0))) {
      return;
    }
    AppState.stopShooting();
    this.owner.refreshAll(0);
  }
}
