/*
 * Click handler that acts only when a controller exists and handleCommand(0) returns false. It
 * sets the range end to the current position, and only after that calls revalidateInputs(1).
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**  
 * Click listener: sets the range end to the current position
 */
class SetRangeEndClickAdapter extends MouseAdapter
{
  final MainFrame owner;
  
  SetRangeEndClickAdapter(MainFrame owner)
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
      owner.setRangeEnd(1,AppState.controller.currentPosition());
      
      owner.revalidateInputs(1);
    }
  }
}
