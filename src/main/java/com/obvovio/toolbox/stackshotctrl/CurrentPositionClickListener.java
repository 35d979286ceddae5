package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CurrentPositionClickListener
  extends MouseAdapter
{
  final MainFrame owner;
  
  CurrentPositionClickListener(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void mouseClicked(MouseEvent paramMouseEvent)
  {
    if ((AppState.device == null) || (AppState.device.handleCommand(0))) {
      return;
    }
    this.owner.scheduleStep(1, AppState.device.getOffset());
  }
}
