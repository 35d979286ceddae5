/*
 * A key press starts a jog toward minPosition once; repeated press events are ignored while the
 * owner's held flag is set.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class JogBackPressAction
  extends AbstractAction
{
  final MainFrame owner;
  
  JogBackPressAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if ((AppState.controller == null) || (MainFrame.isJogBackKeyHeld(this.owner))) {
      return;
    }
    // Set before handleCommand, so the flag stays set even when no move starts;
    // JogBackReleaseAction clears it.
    MainFrame.setJogBackKeyHeld(this.owner, true);
    if (!AppState.controller.handleCommand(0)) {
      this.owner.moveTo(1, AppState.minPosition);
    }
  }
}
