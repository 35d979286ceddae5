/*
 * Key binding for the forward start button: it forwards to MainFrame.onStartForwardButton only
 * while a rail controller exists.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class StartForwardKeyAction
  extends AbstractAction
{
  final MainFrame owner;
  
  StartForwardKeyAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    if (AppState.controller == null) {
      return;
    }
    this.owner.onStartForwardButton(e);
  }
}
