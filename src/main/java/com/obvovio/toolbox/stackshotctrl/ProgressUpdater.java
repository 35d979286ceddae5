/*
 * Carries one progress count and, when run, writes it to the progress window's status label and
 * bar, then pauses briefly.
 */
package com.obvovio.toolbox.stackshotctrl;

/**
 * Update progress view
 */
class ProgressUpdater implements Runnable
{
  final ProgressWindow owner;
  private int count;
  
  /**
   * Constructor
   * @param owner
   * @param count
   */
  public ProgressUpdater(ProgressWindow owner, int count)
  {
    this.owner = owner;
    this.count = count;
  }
  
  /**
   * Runnable
   */
  public void run()
  {
    // statusLabel and progressBar are static, so every instance updates the same widgets whatever
    // its owner.
    ProgressWindow.statusLabel.setText(label+count);
    ProgressWindow.progressBar.setValue(count);
    try
    {
      // The 100 ms sleep blocks whichever thread runs this, spacing successive updates apart.
      Thread.sleep(100L);
    }
    catch (InterruptedException e)
    {
    }
  }
  
  private static final String label = decode("");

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
        case 0:  mask = 16;  break;
        case 1:  mask = 92;  break;
        case 2:  mask = 80;  break;
        case 3:  mask = 112; break;
        default: mask = 107; break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
