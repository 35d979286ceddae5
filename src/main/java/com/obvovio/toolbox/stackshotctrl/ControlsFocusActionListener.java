package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsFocusActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsFocusActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitFNumber();
  }
}
