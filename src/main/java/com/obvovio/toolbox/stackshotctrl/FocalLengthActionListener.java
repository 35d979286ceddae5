/*
 * Routes the action event to StackShotFrame.commitFocalLength, the same commit that
 * FocalLengthFocusListener performs on focus loss.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FocalLengthActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  FocalLengthActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitFocalLength();
  }
}
