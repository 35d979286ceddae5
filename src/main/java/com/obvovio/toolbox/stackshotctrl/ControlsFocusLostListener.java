package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControlsFocusLostListener
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  ControlsFocusLostListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitFNumber();
  }
}
