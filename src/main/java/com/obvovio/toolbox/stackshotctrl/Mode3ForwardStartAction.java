/*
 * Key action that, once AppState.controller exists, passes the event to the main frame's
 * onStartForwardButton handler; with no controller the key does nothing.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Mode 3 forward start key: starts a run forwards
 */
class Mode3ForwardStartAction extends AbstractAction
{
  final MainFrame owner;
  
  Mode3ForwardStartAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;

    owner.onStartForwardButton(evt);
  }
}
