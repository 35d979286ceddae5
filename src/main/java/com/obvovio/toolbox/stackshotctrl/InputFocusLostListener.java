package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class InputFocusLostListener
  extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  InputFocusLostListener(ShotSettingsDialog paramShotSettingsDialog)
  {
    this.owner = paramShotSettingsDialog;
  }
  
  public void focusLost(FocusEvent paramFocusEvent)
  {
    this.owner.commitStep();
  }
}
