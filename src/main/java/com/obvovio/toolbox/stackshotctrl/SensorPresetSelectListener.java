/*
 * Applies a sensor preset chosen from the combo when its popup closes. If the name is found in the
 * rows, its width, height and pixel values are copied into the four fields, each followed by its
 * commit call, and its index becomes sensorPresetIndex. If the name is not found, as with typed
 * text, the combo and editor go back to the row at sensorPresetIndex.
 */
package com.obvovio.toolbox.stackshotctrl;

import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * preset selection popup listener
 */
class SensorPresetSelectListener implements PopupMenuListener
{
  final StackShotFrame owner;
  
  SensorPresetSelectListener(StackShotFrame owner)
  {
    this.owner = owner;
  }
  
  public void popupMenuCanceled(PopupMenuEvent e)
  {
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
  {
    boolean verbose = StageController.verbose;

    // get current selected line
    String name = (String) StackShotFrame.getSensorPresetCombo(owner).getSelectedItem();
    // A null selection leaves the fields and the index unchanged.
    if(name == null)
      return;
    
    int curIdx = AppState.indexOfKey(AppState.sensorPresetRows, name);
    if( curIdx == -1 )
    {
      // fall back to the last selected preset row
      curIdx = AppState.sensorPresetIndex;

      JTextField editor = (JTextField) StackShotFrame.getSensorPresetCombo(owner).getEditor().getEditorComponent();
      if( AppState.sensorPresetRows.size() > 0 )
      {
        StackShotFrame.getSensorPresetCombo(owner).setSelectedIndex(curIdx);
        editor.setText(AppState.sensorPresetRows.get(curIdx)[0]);
        if(!verbose)
        return;
      }
      // With no rows left there is nothing to restore, so the editor is cleared.
      editor.setText("");
      if(!verbose)
      return;
    }
    
    // Columns 1 to 4 hold width, height, width pixels and height pixels; column 0 holds the name.
    String widthText        = AppState.sensorPresetRows.get(curIdx)[1];
    String heightText       = AppState.sensorPresetRows.get(curIdx)[2];
    String widthPixelsText  = AppState.sensorPresetRows.get(curIdx)[3];
    String heightPixelsText = AppState.sensorPresetRows.get(curIdx)[4];
    StackShotFrame.getSensorWidthField(owner).setText(widthText);
    owner.commitSensorWidth();
    StackShotFrame.getSensorHeightField(owner).setText(heightText);
    owner.commitSensorHeight();
    StackShotFrame.getSensorWidthPixelsField(owner).setText(widthPixelsText);
    owner.commitSensorWidthPixels();
    StackShotFrame.getSensorHeightPixelsField(owner).setText(heightPixelsText);
    owner.commitSensorHeightPixels();
    
    // store update index
    AppState.sensorPresetIndex = curIdx;
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
  }
}
