package com.obvovio.toolbox.stackshotctrl;

import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * preset selection popup listener
 */
class PresetPopupHideListener implements PopupMenuListener
{
  final StackShotFrame owner;
  
  PresetPopupHideListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void popupMenuCanceled(PopupMenuEvent arg0)
  {
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
  {
    boolean bDoThis = StageController.verbose;

    // get current selected line
    String numText = (String) StackShotFrame.getApertureCombo(owner).getSelectedItem();
    if(numText == null)
      return;
    
    int curIdx = AppState.indexOfKey(AppState.rows5, numText);
    if( curIdx == -1 )
    {
      // fall back to the last selected preset row
      curIdx = AppState.numOffset;

      JTextField apField = (JTextField) StackShotFrame.getApertureCombo(owner).getEditor().getEditorComponent();
      if( AppState.rows5.size() > 0 )
      {
        StackShotFrame.getApertureCombo(owner).setSelectedIndex(curIdx);
        apField.setText(AppState.rows5.get(curIdx)[0]);
        if(!bDoThis)
        return;
      }
      apField.setText("");
      if(!bDoThis)
      return;
    }
    
    String stepText      = AppState.rows5.get(curIdx)[1];
    String frameText     = AppState.rows5.get(curIdx)[2];
    String snapText      = AppState.rows5.get(curIdx)[3];
    String delayText     = AppState.rows5.get(curIdx)[4];
    StackShotFrame.getStepField(owner).setText(stepText);
    owner.commitStepValue();
    StackShotFrame.getCountField(owner).setText(frameText);
    owner.commitCountValue();
    StackShotFrame.getFilterField(owner).setText(snapText);
    owner.commitIntervalValue();
    StackShotFrame.getDelayField(owner).setText(delayText);
    owner.commitDelayValue();
    
    // store update index
    AppState.numOffset = curIdx;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
  }
}
