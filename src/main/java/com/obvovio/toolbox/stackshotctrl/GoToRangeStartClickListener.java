/*
 * A mouse click calls moveTo(1, AppState.rangeStart); it is skipped when no controller exists or
 * handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class GoToRangeStartClickListener
  extends MouseAdapter
{
  final MainFrame owner;
  
  GoToRangeStartClickListener(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void mouseClicked(MouseEvent e)
  {
    if ((AppState.controller == null) || (AppState.controller.handleCommand(0))) {
      return;
    }
    this.owner.moveTo(1, AppState.rangeStart);
  }
}
