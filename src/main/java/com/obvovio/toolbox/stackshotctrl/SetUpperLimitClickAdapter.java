/*
 * On a click, sets the upper limit to the controller's current position through setUpperLimit(1,
 * ...). The click is skipped when no controller exists or when handleCommand(0) returns true.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**  
 * Sets the upper limit to the current position
 */
class SetUpperLimitClickAdapter extends MouseAdapter
{
  final MainFrame owner;
  
  SetUpperLimitClickAdapter(MainFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void mouseClicked(MouseEvent evt)
  {
    if(AppState.controller == null)
      return;
    
    if( !AppState.controller.handleCommand(0) )
    {
      owner.setUpperLimit(1,AppState.controller.currentPosition());
      return;
    }
  }
}
