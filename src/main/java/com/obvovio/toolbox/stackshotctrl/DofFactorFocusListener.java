/*
 * Forwards loss of focus on the DOF factor field to the owning dialog, which then commits the
 * entered value.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The DOF factor field lost focus
 */
class DofFactorFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  DofFactorFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitDofFactor();
  }
}
