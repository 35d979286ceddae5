/*
 * Commits the sensor width field when Enter is pressed in it; SensorWidthFocusListener does the
 * same when the field loses focus.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sensor width field action listener
 */
class SensorWidthActionListener implements ActionListener
{
  final StackShotFrame owner;
  
  SensorWidthActionListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    owner.commitSensorWidth();
  }
}
