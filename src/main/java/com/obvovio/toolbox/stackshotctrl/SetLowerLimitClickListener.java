/*
 * On a click, sets the lower limit to the controller's current position through setLowerLimit(1,
 * ...), unless no controller exists or handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SetLowerLimitClickListener
  extends MouseAdapter
{
  final MainFrame owner;
  
  SetLowerLimitClickListener(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    this.owner.setLowerLimit(1, AppState.controller.currentPosition());
  }
}
