package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The CoC factor field lost focus
 */
class ExposureFieldFocusLost extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  ExposureFieldFocusLost(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitCocFactor();
  }
}
