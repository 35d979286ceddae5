package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Step field action listener
 */
class PresetRefreshListener2 implements ActionListener
{
  final StackShotFrame owner;
  
  PresetRefreshListener2(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.commitSensorWidth();
  }
}
