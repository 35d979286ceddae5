package com.obvovio.toolbox.stackshotctrl;

class PathLabelTask
  implements Runnable
{
  private String text;
  final MainFrame owner;
  
  public PathLabelTask(MainFrame owner, String text)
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
