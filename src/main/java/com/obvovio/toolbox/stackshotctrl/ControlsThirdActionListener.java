package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControlsThirdActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  ControlsThirdActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitPupilRatio();
  }
}
