package com.obvovio.toolbox.stackshotctrl;

class HighValueTask
  implements Runnable
{
  private double value;
  final MainFrame owner;
  
  public HighValueTask(MainFrame paramMainFrame, double paramDouble)
  {
    this.owner = paramMainFrame;
    this.value = paramDouble;
  }
  
  public void run()
  {
    AppState.maxPosition = this.value;
    MainFrame.getHighField(this.owner).setText(AppState.df.format(AppState.maxPosition));
    this.owner.updateColors();
  }
}
