package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class InputFocusActionListener
  extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  InputFocusActionListener(ShotSettingsDialog paramShotSettingsDialog)
  {
    this.owner = paramShotSettingsDialog;
  }
  
  public void focusLost(FocusEvent paramFocusEvent)
  {
    this.owner.commitFrameCount();
  }
}
