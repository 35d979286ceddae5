package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControlsFocusLostListener2
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  ControlsFocusLostListener2(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitPupilRatio();
  }
}
