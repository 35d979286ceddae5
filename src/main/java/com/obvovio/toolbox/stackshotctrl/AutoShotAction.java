package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Mode 5 start key: starts a run backwards
 */
class AutoShotAction extends AbstractAction
{
  final MainFrame owner;
  
  AutoShotAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;

    owner.onStartButton(evt);
  }
}
