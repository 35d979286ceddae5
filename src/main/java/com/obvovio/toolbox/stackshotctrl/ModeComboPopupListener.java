/*
 * Keeps the operating mode in step with the mode combo box. Opening the popup first sends
 * handleCommand(0) to the controller when one exists. Closing it copies the selected index into
 * AppState.operationMode. Then, if the main frame is up, it logs the selection behind a prefix
 * built once at class load and applies the mode change.
 */
package com.obvovio.toolbox.stackshotctrl;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ModeComboPopupListener
  implements PopupMenuListener
{
  final MainFrame owner;
  
  ModeComboPopupListener(MainFrame owner)
  {
    this.owner = owner;
  }
  
  public void popupMenuCanceled(PopupMenuEvent e) {}
  
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    // The index is stored even when no main frame exists, and JComboBox gives -1 when nothing is
    // selected.
    AppState.operationMode = MainFrame.getModeCombo(this.owner).getSelectedIndex();
    if (AppState.mainFrame != null)
    {
      AppState.mainFrame.appendLog(prefix + MainFrame.getModeCombo(this.owner).getSelectedItem());
      this.owner.applyModeChange(1);
    }
  }
  
  public void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    if (AppState.controller != null) {
      AppState.controller.handleCommand(0);
    }
  }
  
  private static final String prefix = decode("");
  
  // String literals are stored XOR-encoded and decoded once at class load.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 57;
        break;
      case 1:
        key = 84;
        break;
      case 2:
        key = 88;
        break;
      case 3:
        key = 14;
        break;
      default:
        key = 18;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ key);
    }
    return new String(arrayOfChar).intern();
  }
}
