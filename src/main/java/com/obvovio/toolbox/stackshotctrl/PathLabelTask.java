package com.obvovio.toolbox.stackshotctrl;

class PathLabelTask
  implements Runnable
{
  private String text;
  final MainFrame owner;
  
  public PathLabelTask(MainFrame paramMainFrame, String paramString)
  {
    this.owner = paramMainFrame;
    this.text = paramString;
  }
  
  public void run()
  {
    MainFrame.getActionButton(this.owner).setText(this.text);
    MainFrame.getPauseButton(this.owner).setText(this.text);
  }
}
