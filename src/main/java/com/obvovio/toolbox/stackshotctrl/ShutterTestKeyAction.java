/*
 * Key binding for the same single test shot as the button (count 1, configured pulse, 0.001
 * pause), skipped when no rail is open or handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShutterTestKeyAction
  extends AbstractAction
{
  final MainFrame owner;
  
  ShutterTestKeyAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    AppState.controller.fireShutter(1, AppState.shutterPulse, 0.001D);
  }
}
