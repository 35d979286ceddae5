package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsFocusActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsFocusActionListener(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.commitSecondValue();
  }
}
