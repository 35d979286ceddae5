package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Manual shot
 */
class OffsetAdjustAction extends AbstractAction
{
  final MainFrame owner;
  
  OffsetAdjustAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void actionPerformed(ActionEvent evt)
  {
    if(AppState.stage == null)
      return;

    if( !AppState.stage.handleCommand(0) )
    {
      double adjustedOffset = AppState.stage.getOffset() - AppState.baseOffset;
      owner.stepToward(1,adjustedOffset);
    }
  }
}
