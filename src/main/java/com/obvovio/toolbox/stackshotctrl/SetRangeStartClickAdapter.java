/*
 * Click handler that acts only when a controller exists and handleCommand(0) returns false. It
 * sets the range start to the current position, and only after that calls revalidateInputs(1).
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Click listener: sets the range start to the current position
 */
class SetRangeStartClickAdapter extends MouseAdapter
{
  final MainFrame owner;
  
  SetRangeStartClickAdapter(MainFrame owner)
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
      owner.setRangeStart(1,AppState.controller.currentPosition());
      
      owner.revalidateInputs(1);
    }
  }
}
