package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The DOF factor field lost focus
 */
class StepFieldFocusLost extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  StepFieldFocusLost(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitDofFactor();
  }
}
