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
    String numText = (String) StackShotFrame.getApertureCombo(owner).getSelectedItem();
    if( numText == null )
      return;
    
    int curIdx = AppState.indexOfKey(AppState.rows5,numText);
    if( curIdx != -1) 
    {
      // remove
      AppState.rows5.remove(curIdx);
      
      StackShotFrame.getApertureCombo(owner).removeAllItems();
      String[] opts = AppState.rows5Keys();
      for(int i=0;i<opts.length;i++)
      {
        StackShotFrame.getApertureCombo(owner).addItem(opts[i]);
      }
    }
    
    // select the first remaining row
    JTextField apField = (JTextField) StackShotFrame.getApertureCombo(owner).getEditor().getEditorComponent();
    curIdx = 0;
    AppState.numOffset = curIdx;
    if( AppState.rows5.size() > 0 )
    {
      StackShotFrame.getApertureCombo(owner).setSelectedIndex(curIdx);
      apField.setText(AppState.rows5.get(curIdx)[0]);
      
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
      
      if(!bDoThis) return;
    }
    apField.setText("");
  }
}
