/*
 * Commits the pupil ratio field when Enter is pressed in it, matching PupilRatioFocusListener's
 * commit on focus loss; no controller is required.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PupilRatioActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  PupilRatioActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitPupilRatio();
  }
}
