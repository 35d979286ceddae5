package com.obvovio.toolbox.stackshotctrl;

import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 * Application entry point
 */
public class stackshotctrl extends JFrame
{
  private static final long serialVersionUID = 1L;

  /**
   * Starts the application on the event dispatch thread
   * 
   * @param args
   */
  public static void main(String[] args)
  {
    EventQueue.invokeLater(new MainWindowLauncher());
  }
}
