/*
 * Key binding that makes the rail's current position the new zero; it returns early when no rail
 * is open or when handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetZeroKeyAction
  extends AbstractAction
{
  final MainFrame owner;
  
  SetZeroKeyAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    // The measured positions are rezeroed before the frame rebases its own values.
    AppState.rezeroMeasuredPositions();
    this.owner.setCurrentPositionAsZero(0);
  }
}
