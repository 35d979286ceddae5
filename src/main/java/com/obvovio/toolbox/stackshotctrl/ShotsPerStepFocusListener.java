/*
 * Forwards loss of focus on the shots-per-step field to the owning dialog, which then commits the
 * entered value.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The shots-per-step field lost focus
 */
class ShotsPerStepFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  ShotsPerStepFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitShotsPerStep();
  }
}
