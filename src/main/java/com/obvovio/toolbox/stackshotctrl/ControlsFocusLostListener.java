package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControlsFocusLostListener
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  ControlsFocusLostListener(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void focusLost(FocusEvent paramFocusEvent)
  {
    this.owner.commitSecondValue();
  }
}
