/*
 * Forwards the event to onStartButton once a controller exists; when AppState.controller is null,
 * the action returns without effect.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Mode2RangeStartAction
  extends AbstractAction
{
  final MainFrame owner;
  
  Mode2RangeStartAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onStartButton(e);
  }
}
