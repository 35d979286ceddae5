/*
 * Opens a fixed address in the system's default browser through java.awt.Desktop when an action
 * fires. The address comes from decode when the class loads; a malformed URI or an I/O failure
 * from browse is printed to standard error and otherwise ignored, so the user sees no message.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

class WebsiteOpenAction
  implements ActionListener
{
  public void actionPerformed(ActionEvent e)
  {
    try
    {
      Desktop.getDesktop().browse(new URI(url));
    }
    catch (URISyntaxException ex)
    {
      ex.printStackTrace();
    }
    catch (IOException ex)
    {
      ex.printStackTrace();
    }
  }
  
  private static final String url = decode("");
  final MainFrame owner;
  
  WebsiteOpenAction(MainFrame owner)
  {
    this.owner = owner;
  }
  
  // String literals are stored XOR-encoded and decoded once at class load.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    // Same per-position XOR scheme with its own five keys; index 3 uses 3 % 5 = 3 and key 85, and
    // index 5 wraps back to key 119.
    for (int i = 0; i < arrayOfChar.length; i++)
    {
      int key;
      switch (i % 5)
      {
      case 0:
        key = 119;
        break;
      case 1:
        key = 95;
        break;
      case 2:
        key = 12;
        break;
      case 3:
        key = 85;
        break;
      default:
        key = 20;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ key);
    }
    return new String(arrayOfChar).intern();
  }
}
