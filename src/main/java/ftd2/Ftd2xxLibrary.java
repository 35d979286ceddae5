/*
 * Adds JNA's stdcall calling convention, used on Windows, to the Ftd2xx methods.
 */
package ftd2;

import com.sun.jna.win32.StdCallLibrary;

public interface Ftd2xxLibrary extends Ftd2xx, StdCallLibrary {
}
