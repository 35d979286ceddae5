package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsThirdActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsThirdActionListener(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.commitThirdValue();
  }
}
