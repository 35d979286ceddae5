package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartShotAction
  extends AbstractAction
{
  final MainFrame owner;
  
  StartShotAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    AppState.rezeroMeasuredPositions();
    this.owner.setCurrentPositionAsZero(0);
  }
}
