/*
 * On focus loss, commits through StackShotFrame.commitFNumber, just as the matching action
 * listener does.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FNumberFocusListener
  extends FocusAdapter
{
  final StackShotFrame owner;
  
  FNumberFocusListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitFNumber();
  }
}
