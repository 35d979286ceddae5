package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Preset delete button listener 
 */
class PresetDeleteListener implements ActionListener
{
  final StackShotFrame owner;
  
  PresetDeleteListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    boolean bDoThis = StageController.verbose;

    // delete preset row that matches this value
    String numText = (String) owner.getApertureCombo().getSelectedItem();
    if( numText == null )
      return;
    
    int curIdx = AppState.indexOfKey(AppState.presetRows,numText);
    if( curIdx != -1) 
    {
      // remove
      AppState.presetRows.remove(curIdx);
      
      owner.getApertureCombo().removeAllItems();
      String[] opts = AppState.rows5Keys();
      for(int i=0;i<opts.length;i++)
      {
        owner.getApertureCombo().addItem(opts[i]);
      }
    }
    
    // select the first remaining row
    JTextField apField = (JTextField) owner.getApertureCombo().getEditor().getEditorComponent();
    curIdx = 0;
    AppState.presetIndex = curIdx;
    if( AppState.presetRows.size() > 0 )
    {
      owner.getApertureCombo().setSelectedIndex(curIdx);
      apField.setText(AppState.presetRows.get(curIdx)[0]);
      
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
      
      if(!bDoThis) return;
    }
    apField.setText("");
  }
}
