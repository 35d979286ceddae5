package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DecrementActionListener
  implements ActionListener
{
  final MainFrame owner;
  
  DecrementActionListener(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onDecrement(paramActionEvent);
  }
}
