package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CurrentPositionClickListener
  extends MouseAdapter
{
  final MainFrame owner;
  
  CurrentPositionClickListener(MainFrame owner)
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
