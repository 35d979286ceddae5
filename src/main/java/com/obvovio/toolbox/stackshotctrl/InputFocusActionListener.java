package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class InputFocusActionListener
  extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  InputFocusActionListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitRunCount();
  }
}
