package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The shot count field lost focus
 */
class ShotCountFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  ShotCountFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitShotCount();
  }
}
