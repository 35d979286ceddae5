/*
 * Holds the values of one FTDI device list entry, which other code fills in, and renders them as
 * one line of labelled values.
 */
package com.obvovio.toolbox.stackshotctrl;

import com.sun.jna.NativeLong;

/**
 * One entry of the FTDI device list
 */
public class DeviceListEntry
{
  public int index;
  public int locationId;
  public int flags;
  public int deviceType;
  public int deviceId;
  public String deviceDescription;
  public String serial;
  
  /**
   * Native device handle, kept as a JNA NativeLong so its width matches the platform's native
   * long.
   */
  public NativeLong handle;
  
  @Override
  public String toString()
  {
    StringBuffer buf = new StringBuffer();
    // Index prints in decimal and the other numbers in hex, so a locationId of 4132 shows as 1024;
    // labels are taken from lookupStrings in a fixed, non-sequential order.
    buf.append(lookupStrings[6] + Integer.toString(index));
    buf.append(lookupStrings[1] + Integer.toHexString(locationId));
    buf.append(lookupStrings[5] + Integer.toHexString(flags));
    buf.append(lookupStrings[2] + Integer.toHexString(deviceType));
    buf.append(lookupStrings[0] + Integer.toHexString(deviceId));
    buf.append(lookupStrings[3] + deviceDescription);
    buf.append(lookupStrings[4] + serial);

    return buf.toString();
  }
  
  private static final String[] lookupStrings = {  
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
    decode(""),
  };

  /**
   * Reverses the XOR masking applied to the string constants
   */
  private static String decode(String s)
  {
    // Each character is XORed with one of five masks picked by its position modulo 5; since XOR
    // undoes itself, the same masks restore the text.
    char[] chars = s.toCharArray();
    for(int i=0;i<chars.length;i++)
    {
      int mask;
      switch(i % 5)
      {
        case 0:  mask = 63;  break;
        case 1:  mask = 51;  break;
        case 2:  mask = 78;  break;
        case 3:  mask = 104; break;
        default: mask = 99;  break;
      }
      chars[i] = (char) (chars[i] ^ mask);
    }
    return new String(chars).intern();
  }
}
