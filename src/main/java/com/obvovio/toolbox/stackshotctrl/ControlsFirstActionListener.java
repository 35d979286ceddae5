package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsFirstActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsFirstActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitFocalLength();
  }
}
