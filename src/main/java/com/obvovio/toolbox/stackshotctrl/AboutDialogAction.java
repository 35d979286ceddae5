/*
 * Shows a modal dialog whose body is built from the class's string table, the application name
 * from AppState and a style fragment derived from the default JLabel font. The string table is
 * filled by decode when the class loads, before actionPerformed can run. The editor pane gets a
 * HyperlinkHandler built with this action, is made read-only and painted with the label
 * background, then wrapped in a JOptionPane dialog placed at the mouse pointer.
 */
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
  public void actionPerformed(ActionEvent e)
  {
    // A throwaway JLabel supplies the look-and-feel default font and background; the font's
    // family, boldness and size are spliced between table entries to form the style text.
    JLabel label = new JLabel();
    Font font = label.getFont();
    StringBuffer style = new StringBuffer(strings[10] + font.getFamily() + "");
    style.append(strings[4] + (font.isBold() ? strings[0] : strings[3]) + "");
    style.append(strings[1] + font.getSize() + strings[9]);
    JEditorPane editorPane = new JEditorPane(strings[7], strings[12] + style + strings[2] + strings[6] + AppState.name + strings[15] + strings[14] + strings[5] + strings[8] + strings[11]);
    editorPane.addHyperlinkListener(new HyperlinkHandler(this));
    editorPane.setEditable(false);
    editorPane.setBackground(label.getBackground());
    // createDialog returns a modal dialog, so setVisible below blocks until the user closes it.
    JDialog dialog = new JOptionPane(editorPane).createDialog(null, strings[13]);
    dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
    dialog.setVisible(true);
  }
  
  private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
  final MainFrame owner;
  
  AboutDialogAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  // String literals are stored XOR-encoded and decoded once at class load.
  private static String decode(String paramString)
  {
    // Each char is XORed with a key chosen by its index mod 5; index 7, for example, gives 7 % 5 =
    // 2 and key 99.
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
