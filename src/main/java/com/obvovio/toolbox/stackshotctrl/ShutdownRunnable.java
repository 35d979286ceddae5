/*
 * Ends a session in order: prints and shows a notice, resets progress, disconnects and clears the
 * stage controller, closes the log stream, then asks the progress window to close.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Shutdown runnable
 */
class ShutdownRunnable implements Runnable
{
  final ProgressWindow owner;
  
  ShutdownRunnable(ProgressWindow owner)
  {
    this.owner = owner;
  }
  
  public void run()
  {
    System.out.println(messages[0]);
    owner.updateProgress(0);
    // The message dialog is modal, so disconnection waits until the user dismisses it.
    JOptionPane.showMessageDialog(null, messages[1]);
    
    // AppState.controller must be non-null here; the shared reference is cleared only after
    // disconnecting.
    AppState.controller.disconnect();
    AppState.controller = null;
    
    // close log stream
    if(AppState.out != null)
      AppState.out.close();
    
    // Posting WINDOW_CLOSING runs the window's normal close handling, as if the user had closed
    // it.
    WindowEvent winCloseEvent = new WindowEvent(AppState.progressWindow, WindowEvent.WINDOW_CLOSING);
    Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(winCloseEvent);
  }
  
  private static final String[] messages
  = new String[] 
      {
        decode(""), decode("")
      };

  /**
   * Reverses the XOR masking applied to the string constants
   */
  private static String decode(String s)
  {
    char[] chars = s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int mask;
      switch(i % 5)
      {
        case 0:  mask = 3;   break;
        case 1:  mask = 63;  break;
        case 2:  mask = 103; break;
        case 3:  mask = 36;  break;
        default: mask = 126; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
