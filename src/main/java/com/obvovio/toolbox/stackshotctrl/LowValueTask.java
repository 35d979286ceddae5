package com.obvovio.toolbox.stackshotctrl;

class LowValueTask
  implements Runnable
{
  private double value;
  final MainFrame owner;
  
  public LowValueTask(MainFrame paramMainFrame, double paramDouble)
  {
    this.owner = paramMainFrame;
    this.value = paramDouble;
  }
  
  public void run()
  {
    AppState.lowValue = this.value;
    MainFrame.getLowField(this.owner).setText(AppState.numberFormat.format(AppState.lowValue));
    this.owner.updateColors();
  }
}
