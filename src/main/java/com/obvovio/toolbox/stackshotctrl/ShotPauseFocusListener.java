/*
 * Forwards loss of focus on the shot pause field to the owning dialog, which then commits the
 * entered value.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The shot pause field lost focus
 */
class ShotPauseFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  ShotPauseFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitShotPause();
  }
}
