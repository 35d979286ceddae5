/*
 * Guarded start action: when AppState.controller is null the event is ignored, and otherwise
 * onStartButton handles it.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class Mode3BackwardStartAction
  extends AbstractAction
{
  final MainFrame owner;
  
  Mode3BackwardStartAction(MainFrame owner)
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
