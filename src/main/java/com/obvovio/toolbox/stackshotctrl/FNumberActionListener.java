/*
 * Routes the action event to StackShotFrame.commitFNumber, the same commit that
 * FNumberFocusListener performs on focus loss.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FNumberActionListener
  implements ActionListener
{
  final StackShotFrame owner;
  
  FNumberActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.owner.commitFNumber();
  }
}
