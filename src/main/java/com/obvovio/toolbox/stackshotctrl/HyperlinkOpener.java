/*
 * Acts only on activated hyperlinks: a link with a URL opens in the desktop browser, and the file
 * named by a system property is opened when the link has no URL, or in addition to browsing when
 * verbose mode is on.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hyperlink listener that opens activated links in the desktop browser,
 * or opens the file named by a system property when the link has no URL
 */
class HyperlinkOpener implements HyperlinkListener
{
  final ProgressWindow owner;
  
  HyperlinkOpener(ProgressWindow owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void hyperlinkUpdate(HyperlinkEvent hle)
  {
    if (hle.getEventType().equals(HyperlinkEvent.EventType.ACTIVATED))
    {
      try
      {
        URL url = hle.getURL();    
        try
        {
          // A null URL skips browsing and falls through to opening the file.
          if (url != null)
          {
            Desktop.getDesktop().browse(new URI(url.toString()));
            // Without verbose mode the handler stops after browsing; with it, control continues
            // and the file is opened as well.
            if(!StageController.verbose) return;     
          }        
        }
        catch (URISyntaxException use)
        {
          throw use;
        }
    
        // The property is read on every activation, so a changed value applies to the next click.
        File file = new File(System.getProperty(propertyName));
    
        Desktop.getDesktop().open(file);   
      }
      catch (URISyntaxException e){e.printStackTrace();}
      catch(IOException e){e.printStackTrace();}
    }
  }
  
  private static final String propertyName = decode("");

  /**
   * Reverses the XOR masking applied to the string constant
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int mask;
      switch(i % 5)
      {
        case 0:  mask = 30;  break;
        case 1:  mask = 15;  break;
        case 2:  mask = 47;  break;
        case 3:  mask = 116; break;
        default: mask = 22;  break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
