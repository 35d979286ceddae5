/*
 * On key release, clears the forward-jog held flag so the next press is accepted again, then calls
 * stopRail(1); nothing happens without a controller.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stops the forward jog when its key is released
 */
class JogForwardReleaseAction extends AbstractAction
{
  final MainFrame owner;
  
  JogForwardReleaseAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;
    
    MainFrame.setJogForwardKeyHeld(owner, false);
    owner.stopRail(1);
  }
}
