/*
 * On key release, clears the back-jog held flag so the next press is accepted again, then calls
 * stopRail(1); nothing happens without a controller.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Stops the backward jog when its key is released
 */
class JogBackReleaseAction extends AbstractAction
{
  final MainFrame owner;
  
  JogBackReleaseAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;

    MainFrame.setJogBackKeyHeld(owner, false);
    owner.stopRail(1);
  }
}
