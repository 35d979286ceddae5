/*
 * Opens activated hyperlinks with the platform's default browser through Desktop.browse; entered
 * and exited events are ignored.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hyperlink listener that opens activated links in the desktop browser
 */
class HyperlinkHandler implements HyperlinkListener
{
  final AboutDialogAction owner;
  
  HyperlinkHandler(AboutDialogAction owner)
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
        // HyperlinkEvent gives a null URL when the link text could not form one, and such links
        // are skipped.
        if (url != null)
        {
          // Converting through URI can throw URISyntaxException and browse can throw IOException;
          // both are only printed.
          Desktop.getDesktop().browse(new URI(url.toString()));
        }
      }
      catch (URISyntaxException e){e.printStackTrace();}
      catch(IOException e){e.printStackTrace();}
    }
  }
}
