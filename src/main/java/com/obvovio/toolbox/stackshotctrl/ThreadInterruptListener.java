/*
 * Interrupts the shared shooting thread when the action fires; with no thread set it does nothing,
 * and interruption only signals that thread.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener to end the shooting process
 */
class ThreadInterruptListener implements ActionListener
{
  final ProgressWindow owner;
  
  ThreadInterruptListener(ProgressWindow owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.shootThread != null)
    {
      AppState.shootThread.interrupt();
    }
  }
}
