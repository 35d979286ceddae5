package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncrementAction
  extends AbstractAction
{
  final MainFrame owner;
  
  IncrementAction(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onIncrement(paramActionEvent);
  }
}
