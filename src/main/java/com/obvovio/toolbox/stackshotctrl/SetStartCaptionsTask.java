/*
 * Runnable that gives the start button and the start-forward button the same caption, the text
 * passed in at construction.
 */
package com.obvovio.toolbox.stackshotctrl;

class SetStartCaptionsTask
  implements Runnable
{
  private String text;
  final MainFrame owner;
  
  public SetStartCaptionsTask(MainFrame owner, String text)
  {
    this.owner = owner;
    this.text = text;
  }
  
  public void run()
  {
    MainFrame.getStartButton(this.owner).setText(this.text);
    MainFrame.getStartForwardButton(this.owner).setText(this.text);
  }
}
