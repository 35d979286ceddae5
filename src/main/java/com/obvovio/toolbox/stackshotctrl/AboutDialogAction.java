package com.obvovio.toolbox.stackshotctrl;

import java.awt.Font;
import java.awt.MouseInfo;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

class AboutDialogAction
  implements ActionListener
{
  public void actionPerformed(ActionEvent paramActionEvent)
  {
    JLabel localJLabel = new JLabel();
    Font localFont = localJLabel.getFont();
    StringBuffer localStringBuffer = new StringBuffer(strings[10] + localFont.getFamily() + "");
    localStringBuffer.append(strings[4] + (localFont.isBold() ? strings[0] : strings[3]) + "");
    localStringBuffer.append(strings[1] + localFont.getSize() + strings[9]);
    JEditorPane localJEditorPane = new JEditorPane(strings[7], strings[12] + localStringBuffer + strings[2] + strings[6] + AppState.name + strings[15] + strings[14] + strings[5] + strings[8] + strings[11]);
    localJEditorPane.addHyperlinkListener(new HyperlinkHandler(this));
    localJEditorPane.setEditable(false);
    localJEditorPane.setBackground(localJLabel.getBackground());
    JDialog localJDialog = new JOptionPane(localJEditorPane).createDialog(null, strings[13]);
    localJDialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
    localJDialog.setVisible(true);
  }
  
  private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
  final MainFrame owner;
  
  AboutDialogAction(MainFrame paramMainFrame)
  {
    this.owner = paramMainFrame;
  }
  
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
        key = 25;
        break;
      case 1:
        key = 6;
        break;
      case 2:
        key = 99;
        break;
      case 3:
        key = 57;
        break;
      default:
        key = 5;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ key);
    }
    return new String(arrayOfChar).intern();
  }
}
