/*
 * Backward start key for mode 5: it is ignored while AppState.controller is null, and otherwise it
 * hands the event to the main frame's onStartButton.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Mode 5 start key: starts a run backwards
 */
class Mode5BackwardStartAction extends AbstractAction
{
  final MainFrame owner;
  
  Mode5BackwardStartAction(MainFrame owner)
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
