package ftd2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

/**
 * STAND-IN, not the D2XX library: a Java implementation of Ftd2xx with one simulated rail controller
 * behind it, for machines without the device and the native library. Used only when chosen at start
 * with -Dstackshotctrl.d2xx=ftd2.Ftd2xxStandIn; its serial number and description say it is a stand-in.
 * It answers the rail driver's own format (UsbRailController): a request is an operation byte and its
 * arguments, the reply echoes the operation byte, adds DONE or REFUSED and, when done, the values
 * (little-endian). An unknown operation, a wrong length or a bad value is refused. The position moves
 * at SPEED units per second until a move is done; a shot is busy for count x (pulse + pause) seconds;
 * stop ends both; zero sets the position to 0; settings are only stored.
 */
public class Ftd2xxStandIn implements Ftd2xx {
	public static final String SERIAL = "STANDIN0";
	public static final String DESCRIPTION = "RAIL CONTROLLER STAND-IN";
	public static final double SPEED = 2.0;

	static final byte CHECK = 1, STATUS = 2, MOVE = 3, STOP = 4, SHOOT = 5, ZERO = 6, SET = 7;
	static final byte DONE = 0, REFUSED = 1;
	static final int MOVING = 1, SHOOTING = 2;
	// argument bytes after the operation byte, by operation
	private static final int[] ARGUMENTS = { -1, 0, 0, 4, 0, 10, 0, 5 };
	private static final long PEER = 0x5714;

	private boolean opened;
	private int readTimeout;
	private byte[] replies = new byte[0];
	private double position;
	private double remaining;
	private long shotEnd;
	private long last = System.currentTimeMillis();
	private final float[] settings = new float[8];

	private boolean valid(final FtHandle handle) {
		return opened && handle != null && Pointer.nativeValue(handle.getPointer()) == PEER;
	}

	public synchronized int FT_CreateDeviceInfoList(final IntByReference numDevs) {
		// This stub always reports one device, where D2XX counts the devices attached.
		numDevs.setValue(1);
		return FT_OK;
	}

	public synchronized int FT_GetDeviceInfoDetail(final int index, final IntByReference flags, final IntByReference type,
			final IntByReference id, final IntByReference locId, final Pointer serialNumber, final Pointer description,
			final PointerByReference handle) {
		if (index != 0)
			return FT_DEVICE_NOT_FOUND;
		flags.setValue(opened ? FT_FLAGS_OPENED : 0);
		type.setValue(0);
		id.setValue(0);
		locId.setValue(0);
		serialNumber.setString(0, SERIAL);
		description.setString(0, DESCRIPTION);
		handle.setValue(opened ? new Pointer(PEER) : null);
		return FT_OK;
	}

	public synchronized int FT_Open(final int deviceNumber, final PointerByReference handle) {
		if (deviceNumber != 0)
			return FT_DEVICE_NOT_FOUND;
		if (opened)
			return FT_DEVICE_NOT_OPENED;
		opened = true;
		replies = new byte[0];
		handle.setValue(new Pointer(PEER));
		return FT_OK;
	}

	public synchronized int FT_Close(final FtHandle handle) {
		if (!valid(handle))
			return FT_INVALID_HANDLE;
		opened = false;
		return FT_OK;
	}

	public synchronized int FT_SetBaudRate(final FtHandle handle, final int baudRate) {
		// Only the handle is checked and the baud rate is ignored, whereas D2XX sets it on the
		// device.
		return valid(handle) ? FT_OK : FT_INVALID_HANDLE;
	}

	public synchronized int FT_SetDataCharacteristics(final FtHandle handle, final byte wordLength, final byte stopBits,
			final byte parity) {
		return valid(handle) ? FT_OK : FT_INVALID_HANDLE;
	}

	public synchronized int FT_SetFlowControl(final FtHandle handle, final short flowControl, final byte xon,
			final byte xoff) {
		return valid(handle) ? FT_OK : FT_INVALID_HANDLE;
	}

	public synchronized int FT_Purge(final FtHandle handle, final int mask) {
		if (!valid(handle))
			return FT_INVALID_HANDLE;
		// Only the receive queue is cleared; a transmit purge does nothing here.
		if ((mask & FT_PURGE_RX) != 0)
			replies = new byte[0];
		return FT_OK;
	}

	public synchronized int FT_SetTimeouts(final FtHandle handle, final int readTimeout, final int writeTimeout) {
		if (!valid(handle))
			return FT_INVALID_HANDLE;
		// The write timeout is ignored in this stub; only reads wait.
		this.readTimeout = readTimeout;
		return FT_OK;
	}

	// one write = one request; its reply is queued for FT_Read
	public synchronized int FT_Write(final FtHandle handle, final byte[] buffer, final int bytesToWrite,
			final IntByReference bytesWritten) {
		if (!valid(handle))
			return FT_INVALID_HANDLE;
		if (bytesToWrite > 0) {
			byte[] reply = answer(ByteBuffer.wrap(buffer, 0, bytesToWrite).order(ByteOrder.LITTLE_ENDIAN));
			byte[] queued = Arrays.copyOf(replies, replies.length + reply.length);
			System.arraycopy(reply, 0, queued, replies.length, reply.length);
			replies = queued;
			notifyAll();
		}
		bytesWritten.setValue(bytesToWrite);
		return FT_OK;
	}

	// up to bytesToRead queued bytes, waiting up to the read timeout for them
	public synchronized int FT_Read(final FtHandle handle, final byte[] buffer, final int bytesToRead,
			final IntByReference bytesReturned) {
		if (!valid(handle))
			return FT_INVALID_HANDLE;
		long end = System.currentTimeMillis() + readTimeout;
		while (replies.length < bytesToRead && System.currentTimeMillis() < end)
			try {
				wait(Math.max(1, end - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				break;
			}
		int n = Math.min(bytesToRead, replies.length);
		System.arraycopy(replies, 0, buffer, 0, n);
		replies = Arrays.copyOfRange(replies, n, replies.length);
		bytesReturned.setValue(n);
		return FT_OK;
	}

	// moves the position on to now
	private void advance() {
		long now = System.currentTimeMillis();
		double step = Math.min(Math.abs(remaining), SPEED * (now - last) / 1000.0);
		position += Math.signum(remaining) * step;
		remaining -= Math.signum(remaining) * step;
		last = now;
	}

	private byte[] answer(final ByteBuffer request) {
		byte op = request.get();
		advance();
		if (op < CHECK || op > SET || request.remaining() != ARGUMENTS[op] || !perform(op, request))
			return new byte[] { op, REFUSED };
		if (op != STATUS)
			return new byte[] { op, DONE };
		int busy = (remaining != 0 ? MOVING : 0) | (System.currentTimeMillis() < shotEnd ? SHOOTING : 0);
		return ByteBuffer.allocate(7).order(ByteOrder.LITTLE_ENDIAN).put(op).put(DONE).putFloat((float) position)
				.put((byte) busy).array();
	}

	private boolean perform(final byte op, final ByteBuffer request) {
		switch (op) {
		case MOVE:
			float distance = request.getFloat();
			if (distance == 0 || !Float.isFinite(distance))
				return false;
			remaining = distance;
			break;
		case STOP:
			remaining = 0;
			shotEnd = 0;
			break;
		case SHOOT:
			int count = request.getShort() & 0xFFFF;
			float pulse = request.getFloat();
			float pause = request.getFloat();
			if (count == 0 || !(pulse >= 0) || !(pause >= 0) || !Float.isFinite(pulse + pause))
				return false;
			shotEnd = System.currentTimeMillis() + (long) (count * (pulse + pause) * 1000);
			break;
		case ZERO:
			position = 0;
			break;
		case SET:
			int setting = request.get();
			float value = request.getFloat();
			if (setting < 1 || setting > 7 || !(value >= 0) || !Float.isFinite(value))
				return false;
			settings[setting] = value;
			break;
		}
		return true;
	}
}
