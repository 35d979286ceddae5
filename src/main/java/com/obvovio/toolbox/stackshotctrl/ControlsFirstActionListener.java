package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsFirstActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsFirstActionListener(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    this.owner.commitFirstValue();
  }
}
