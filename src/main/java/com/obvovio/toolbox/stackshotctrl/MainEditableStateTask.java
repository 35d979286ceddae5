/*
 * Toggles editing of the position field and enables or disables the help menu. Enabling calls
 * updateModeUi and leaves step and count alone outside verbose mode, while disabling makes step
 * and count read-only here.
 */
package com.obvovio.toolbox.stackshotctrl;

class MainEditableStateTask
  implements Runnable
{
  private boolean enabled;
  final MainFrame owner;
  
  public MainEditableStateTask(MainFrame owner, boolean enabled)
  {
    this.owner = owner;
    this.enabled = enabled;
  }
  
  public void run()
  {
    AppState.mainFrame.positionField.setEditable(this.enabled);
    MainFrame.getHelpMenu(this.owner).setEnabled(this.enabled);
    if (this.enabled)
    {
      this.owner.updateModeUi();
      if (!StageController.verbose) {
        return;
      }
    }
    MainFrame.getStepField(AppState.mainFrame).setEditable(this.enabled);
    MainFrame.getCountField(AppState.mainFrame).setEditable(this.enabled);
  }
}
