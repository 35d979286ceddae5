/*
 * Gives a native pointer its own JNA type, separate from plain Pointer arguments.
 */
package ftd2;

import com.sun.jna.PointerType;

public class FtHandle extends PointerType {
    public static boolean loaded;
}
