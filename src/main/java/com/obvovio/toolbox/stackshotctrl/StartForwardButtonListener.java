/*
 * Handler for the forward start button. With no rail controller the click is dropped; otherwise
 * MainFrame.onStartForwardButton decides what the run does.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forward start button: starts a run forwards
 */
class StartForwardButtonListener implements ActionListener
{
  final MainFrame owner;
  
  StartForwardButtonListener(MainFrame owner)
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
