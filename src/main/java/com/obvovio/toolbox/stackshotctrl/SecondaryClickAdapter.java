package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Secondary button click listener
 */
class SecondaryClickAdapter extends MouseAdapter
{
  final MainFrame owner;
  
  SecondaryClickAdapter(MainFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void mouseClicked(MouseEvent evt)
  {
    if(AppState.stage == null)
      return;

    if( !AppState.stage.handleCommand(0) )
    {
      owner.scheduleShift(1,AppState.stage.getOffset());
      
      owner.refreshState(1);
    }
  }
}
