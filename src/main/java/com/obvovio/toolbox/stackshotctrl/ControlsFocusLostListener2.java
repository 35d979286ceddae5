package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ControlsFocusLostListener2
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  ControlsFocusLostListener2(StackShotFrame paramStackShotFrame)
  {
    this.owner = paramStackShotFrame;
  }
  
  public void focusLost(FocusEvent paramFocusEvent)
  {
    this.owner.commitThirdValue();
  }
}
