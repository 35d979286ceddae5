package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The delay field lost focus
 */
class DelayFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  DelayFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitDelay();
  }
}
