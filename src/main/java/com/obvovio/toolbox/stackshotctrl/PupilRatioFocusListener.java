/*
 * Commits the pupil ratio when its field loses focus, so an edit takes effect without Enter;
 * PupilRatioActionListener handles Enter.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PupilRatioFocusListener
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  PupilRatioFocusListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitPupilRatio();
  }
}
