package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecrementAction3
  extends AbstractAction
{
  final MainFrame owner;
  
  DecrementAction3(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onDecrement(paramActionEvent);
  }
}
