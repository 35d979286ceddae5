/*
 * Start button handler: it passes the event to MainFrame.onStartButton only while a rail
 * controller exists, and otherwise ignores the click.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartButtonListener
  implements ActionListener
{
  final MainFrame owner;
  
  StartButtonListener(MainFrame owner)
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
