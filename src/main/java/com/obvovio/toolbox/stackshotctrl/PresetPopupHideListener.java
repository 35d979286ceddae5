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
    String numText = (String) owner.getApertureCombo().getSelectedItem();
    if(numText == null)
      return;
    
    int curIdx = AppState.indexOfKey(AppState.presetRows, numText);
    if( curIdx == -1 )
    {
      // fall back to the last selected preset row
      curIdx = AppState.presetIndex;

      JTextField apField = (JTextField) owner.getApertureCombo().getEditor().getEditorComponent();
      if( AppState.presetRows.size() > 0 )
      {
        owner.getApertureCombo().setSelectedIndex(curIdx);
        apField.setText(AppState.presetRows.get(curIdx)[0]);
        if(!bDoThis)
        return;
      }
      apField.setText("");
      if(!bDoThis)
      return;
    }
    
    String stepText      = AppState.presetRows.get(curIdx)[1];
    String frameText     = AppState.presetRows.get(curIdx)[2];
    String snapText      = AppState.presetRows.get(curIdx)[3];
    String delayText     = AppState.presetRows.get(curIdx)[4];
    owner.getStepField().setText(stepText);
    owner.commitStepValue();
    owner.getCountField().setText(frameText);
    owner.commitCountValue();
    owner.getIntervalField().setText(snapText);
    owner.commitIntervalValue();
    owner.getDelayField().setText(delayText);
    owner.commitDelayValue();
    
    // store update index
    AppState.presetIndex = curIdx;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
  }
}
