/*
 * Declares, for JNA, the FTDI D2XX calls used to find, open, configure, purge, read, write and
 * close a USB serial device, together with the status codes and setting values those calls take.
 * FT_Open hands back a raw handle through a PointerByReference, while the other calls take an
 * FtHandle.
 */
package ftd2;

import com.sun.jna.Library;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * The D2XX functions the rail driver calls. Every function returns an FT_STATUS.
 * Loaded by the caller (Native.load), never here.
 */
public interface Ftd2xx extends Library {
    int FT_OK = 0;
    int FT_INVALID_HANDLE = 1;
    int FT_DEVICE_NOT_FOUND = 2;
    int FT_DEVICE_NOT_OPENED = 3;

    int FT_FLAGS_OPENED = 1;
    /**
     * Purge masks are bits, so FT_PURGE_RX | FT_PURGE_TX, which is 3, clears both buffers.
     */
    int FT_PURGE_RX = 1;
    int FT_PURGE_TX = 2;
    byte FT_BITS_8 = 8;
    byte FT_STOP_BITS_1 = 0;
    byte FT_PARITY_NONE = 0;
    short FT_FLOW_NONE = 0;

    int FT_CreateDeviceInfoList(IntByReference numDevs);

    int FT_GetDeviceInfoDetail(int index, IntByReference flags, IntByReference type, IntByReference id,
            IntByReference locId, Pointer serialNumber, Pointer description, PointerByReference handle);

    int FT_Open(int deviceNumber, PointerByReference handle);

    int FT_Close(FtHandle handle);

    int FT_SetBaudRate(FtHandle handle, int baudRate);

    int FT_SetDataCharacteristics(FtHandle handle, byte wordLength, byte stopBits, byte parity);

    int FT_SetFlowControl(FtHandle handle, short flowControl, byte xon, byte xoff);

    int FT_Purge(FtHandle handle, int mask);

    int FT_SetTimeouts(FtHandle handle, int readTimeout, int writeTimeout);

    int FT_Write(FtHandle handle, byte[] buffer, int bytesToWrite, IntByReference bytesWritten);

    /**
     * bytesReturned reports how many bytes arrived, which can be fewer than bytesToRead when the
     * read timeout set by FT_SetTimeouts runs out.
     */
    int FT_Read(FtHandle handle, byte[] buffer, int bytesToRead, IntByReference bytesReturned);
}
