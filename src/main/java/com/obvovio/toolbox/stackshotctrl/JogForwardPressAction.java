/*
 * Forward counterpart of JogBackPressAction: one jog toward maxPosition per key hold, with
 * repeated press events ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Jog forward key press: moves toward the upper limit
 */
class JogForwardPressAction extends AbstractAction
{
  final MainFrame owner;
  
  JogForwardPressAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.controller == null)
      return;

    if(MainFrame.isJogForwardKeyHeld(owner))
      return;

    // Set before handleCommand, so the flag stays set even when no move starts; only
    // JogForwardReleaseAction clears it.
    MainFrame.setJogForwardKeyHeld(owner, true);
    if( !AppState.controller.handleCommand(0) )
    {
      owner.moveTo(1,AppState.maxPosition);
    }
  }
}
