/*
 * When the component it is registered on loses focus, calls commitRunCount on the owning settings
 * dialog, ignoring the event.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class RunCountFocusListener
  extends FocusAdapter
{
  final ShotSettingsDialog owner;
  
  RunCountFocusListener(ShotSettingsDialog owner)
  {
    this.owner = owner;
  }
  
  public void focusLost(FocusEvent e)
  {
    this.owner.commitRunCount();
  }
}
