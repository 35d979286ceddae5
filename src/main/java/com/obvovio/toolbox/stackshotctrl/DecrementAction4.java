package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DecrementAction4
  extends AbstractAction
{
  final MainFrame owner;
  
  DecrementAction4(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onStartButton(e);
  }
}
