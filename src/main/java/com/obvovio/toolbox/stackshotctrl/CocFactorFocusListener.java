/*
 * Forwards loss of focus on the CoC factor field to the owning dialog, which then commits the
 * entered value.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * The CoC factor field lost focus
 */
class CocFactorFocusListener extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  CocFactorFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void focusLost(FocusEvent e)
  {
    owner.commitCocFactor();
  }
}
