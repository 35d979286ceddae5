/*
 * Deletes the sensor preset named by the combo's current selection, then loads the first preset
 * that remains. Each row is a String array of name, width, height, width pixels and height pixels.
 * After the removal the combo is refilled from AppState.sensorPresetNames(), sensorPresetIndex is
 * reset to 0, and row 0's values are written into the four sensor fields.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

/**
 * Preset delete button listener 
 */
class SensorPresetDeleteListener implements ActionListener
{
  final StackShotFrame owner;
  
  SensorPresetDeleteListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    boolean verbose = StageController.verbose;

    // delete preset row that matches this value
    String name = (String) StackShotFrame.getSensorPresetCombo(owner).getSelectedItem();
    // With no selection, nothing is removed or reloaded.
    if( name == null )
      return;
    
    int curIdx = AppState.indexOfKey(AppState.sensorPresetRows,name);
    if( curIdx != -1) 
    {
      // remove
      AppState.sensorPresetRows.remove(curIdx);
      
      StackShotFrame.getSensorPresetCombo(owner).removeAllItems();
      String[] opts = AppState.sensorPresetNames();
      for(int i=0;i<opts.length;i++)
      {
        StackShotFrame.getSensorPresetCombo(owner).addItem(opts[i]);
      }
    }
    
    // select the first remaining row
    JTextField editor = (JTextField) StackShotFrame.getSensorPresetCombo(owner).getEditor().getEditorComponent();
    // The reset to row 0 happens even when the name matched no row; for example, deleting B from
    // A, B, C leaves A selected.
    curIdx = 0;
    AppState.sensorPresetIndex = curIdx;
    if( AppState.sensorPresetRows.size() > 0 )
    {
      StackShotFrame.getSensorPresetCombo(owner).setSelectedIndex(curIdx);
      editor.setText(AppState.sensorPresetRows.get(curIdx)[0]);
      
      String widthText        = AppState.sensorPresetRows.get(curIdx)[1];
      String heightText       = AppState.sensorPresetRows.get(curIdx)[2];
      String widthPixelsText  = AppState.sensorPresetRows.get(curIdx)[3];
      String heightPixelsText = AppState.sensorPresetRows.get(curIdx)[4];
      // Each field is set and then committed, in the order width, height, width pixels, height
      // pixels.
      StackShotFrame.getSensorWidthField(owner).setText(widthText);
      owner.commitSensorWidth();
      StackShotFrame.getSensorHeightField(owner).setText(heightText);
      owner.commitSensorHeight();
      StackShotFrame.getSensorWidthPixelsField(owner).setText(widthPixelsText);
      owner.commitSensorWidthPixels();
      StackShotFrame.getSensorHeightPixelsField(owner).setText(heightPixelsText);
      owner.commitSensorHeightPixels();
      
      if(!verbose) return;
    }
    // Reached when no rows remain, so the editor is left empty.
    editor.setText("");
  }
}
