/*
 * Drives a rail over a D2XX serial link with a strict one-request, one-reply protocol, and lets a
 * modal dialog edit its six values, cycle count and option. connect parses a settings row, opens
 * the first free device, sends every setting and zeroes the rail; only then does it start the
 * monitor thread, which polls status while a move or shot is in progress. moveBy, fireShutter and
 * zeroPosition each send one request through the synchronized exchange, which shares the handle
 * with the monitor and close. Dialog listeners read and write the live values through the static
 * accessors, and the saved fields hold a copy taken as the dialog opens.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Dialog.ModalityType;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.NativeLong;
import com.sun.jna.Platform;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import ftd2.FtHandle;
import ftd2.Ftd2xx;
import ftd2.Ftd2xxLibrary;

/**
 * The USB rail: a rail controller reached through the D2XX library, spoken to in the project's own
 * format. A request is an operation byte and its arguments; the reply echoes the operation byte and
 * adds DONE or REFUSED, then, when done, the operation's values. Floats and counts are little-endian.
 * The library is the class named by the system property stackshotctrl.d2xx (a stand-in), else the
 * native library; none loaded = no rail.
 */
public class UsbRailController extends StageController {
	// operation: request bytes -> reply bytes when done (a refusal is 2 bytes)
	static final byte CHECK = 1;	// 1 -> 2
	/**
	 * Reply lengths here match the length argument given to exchange: only STATUS asks for 5 extra
	 * bytes, read as a 4-byte position followed by a busy byte.
	 */
	static final byte STATUS = 2;	// 1 -> 2 + float position + busy bits = 7
	static final byte MOVE = 3;	// 1 + float distance = 5 -> 2
	static final byte STOP = 4;	// 1 -> 2
	static final byte SHOOT = 5;	// 1 + 16-bit count + float pulse + float pause = 11 -> 2
	static final byte ZERO = 6;	// 1 -> 2
	static final byte SET = 7;	// 1 + setting (1..6 the values, 7 the 10/1 value) + float value = 6 -> 2
	/**
	 * The second reply byte for an accepted request; any other value makes exchange return null.
	 */
	static final byte DONE = 0;
	/**
	 * Bits of the status busy byte that poll maps onto the move and shot flags; a busy byte of 3
	 * sets both.
	 */
	static final int MOVING = 1;	// busy bits
	static final int SHOOTING = 2;
	/**
	 * Defaults for the six values; values starts as a clone of this array, so edits never touch
	 * it.
	 */
	private static final double[] DEFAULTS = { 1, 1, 1, 1, 1, 1 };

	/**
	 * Static, so one library serves every instance; it stays null after a failed load, in which
	 * case the next constructor tries again and connect refuses.
	 */
	private static Ftd2xx d2xx;
	/**
	 * The open device handle, null while closed; exchange sends nothing without it.
	 */
	private FtHandle handle;
	/**
	 * The polling thread, started by connect and joined by disconnect.
	 */
	private Thread monitor;

	private String name = "";
	private String type = "";
	private String spare = "";
	/**
	 * Slots 0 to 5 hold the six values, sent as settings 1 to 6; the cycle count goes as setting
	 * 7.
	 */
	private final double[] values = DEFAULTS.clone();
	private int cycleCount = 1;
	private boolean optionEnabled = false;

	/**
	 * Copies of the live settings taken as the settings dialog opens; this class only writes them.
	 */
	String savedName;
	double savedFirstValue;
	double savedSecondValue;
	double savedThirdValue;
	double savedFourthValue;
	double savedFifthValue;
	double savedSixthValue;
	int savedCycleCount;
	boolean savedOptionEnabled;

	/**
	 * Dialog widgets, created by showSettingsDialog and read by the commit methods and the dialog
	 * listeners.
	 */
	JTextField nameField;
	JTextField firstValueField;
	JTextField secondValueField;
	JTextField thirdValueField;
	JTextField fourthValueField;
	JTextField fifthValueField;
	JTextField sixthValueField;
	// the 10/1 check box
	JCheckBox cycleCheckBox;
	// the option check box
	JCheckBox optionCheckBox;

	public UsbRailController() {
		if (d2xx == null)
			d2xx = load();
	}

	/**
	 * A class named by the stackshotctrl.d2xx property is built through its no-argument
	 * constructor; otherwise JNA loads ftd2xx with the Windows or the generic interface. Any
	 * failure, including a missing native library raised as LinkageError, is printed and yields
	 * null.
	 */
	static Ftd2xx load() {
		String standIn = System.getProperty("stackshotctrl.d2xx");
		try {
			if (standIn != null)
				return (Ftd2xx) Class.forName(standIn).getDeclaredConstructor().newInstance();
			Class<? extends Ftd2xx> form = Platform.isWindows() ? Ftd2xxLibrary.class : Ftd2xx.class;
			return Native.load("ftd2xx", form);
		} catch (Exception | LinkageError e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * args is the 11-slot settings row: 0 is the name, 1 the type, 2 to 7 the six values, 8 the
	 * cycle count, 9 the option flag and 10 a spare string kept as is; each number is parsed with
	 * its default handed to parse. Fewer than 11 entries throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public String[] connect(final String[] args) {
		name = args[0];
		type = args[1];
		spare = args[10];
		for (int i = 0; i < 6; i++)
			values[i] = parse(args[i + 2], DEFAULTS[i]);
		cycleCount = (int) parse(args[8], 1);
		optionEnabled = Boolean.parseBoolean(args[9]);
		// The steps run in order and stop at the first failure (no library, no free device, a
		// refused setting, or a failed zero); the handle is then closed and null tells the caller
		// no rail was connected.
		if (d2xx == null || !open() || !sendAll() || zeroPosition() != 0) {
			close();
			return null;
		}
		// The base connect and the monitor start only after the device has answered; finished is
		// cleared so that watch keeps looping.
		super.connect(args);
		finished = false;
		monitor = new Thread(this::watch);
		monitor.start();
		return getSettingsRow();
	}

	@Override
	public String[] disconnect() {
		// STOP goes out while the handle is still open, and the monitor is joined before close, so
		// its last poll finishes before the handle is released.
		exchange(AppState.intToByte(STOP), 0);
		String[] row = super.disconnect();
		if (monitor != null)
			try {
				monitor.join();
			} catch (InterruptedException e) {
			}
		monitor = null;
		finished = false;
		close();
		// The busy flags are cleared because nothing polls them any more.
		setMoveInProgress(false);
		setShotInProgress(false);
		return row;
	}

	@Override
	public synchronized int moveBy(final double dist) {
		// The base check runs first; a nonzero result or a refused MOVE returns -1 without setting
		// the move flag. The distance is sent as a float.
		if (super.moveBy(dist) != 0
				|| exchange(AppState.concat(AppState.intToByte(MOVE), AppState.floatToBytes((float) dist)), 0) == null)
			return -1;
		// Setting this flag makes watch poll on its next pass until the status byte no longer
		// reports MOVING.
		setMoveInProgress(true);
		return 0;
	}

	@Override
	public synchronized int fireShutter(final int count, final double pulse, final double pause) {
		// Only a count of 0 is refused here, before any request; the count is sent as a 16-bit
		// little-endian field, and pulse and pause as floats.
		if (count == 0 || exchange(AppState.concat(AppState.intToByte(SHOOT), AppState.shortToBytesLittleEndian(count),
				AppState.floatToBytes((float) pulse), AppState.floatToBytes((float) pause)), 0) == null)
			return -1;
		setShotInProgress(true);
		return 0;
	}

	@Override
	public int stopAll() {
		// Sends nothing itself: interrupting the monitor makes watch send STOP and poll on its
		// next pass. With no monitor it does nothing and still returns 0.
		if (monitor != null)
			monitor.interrupt();
		return 0;
	}

	@Override
	public synchronized int zeroPosition() {
		// The base zeroing runs even if the ZERO request then fails, in which case -1 is returned.
		super.zeroPosition();
		return exchange(AppState.intToByte(ZERO), 0) == null ? -1 : 0;
	}

	@Override
	public String[] getSettingsRow() {
		// Uses the same slot layout that connect reads, so the row can be handed back to connect;
		// the cycle count is formatted with df like the values.
		return new String[] { name, type, AppState.df.format(values[0]), AppState.df.format(values[1]),
				AppState.df.format(values[2]), AppState.df.format(values[3]), AppState.df.format(values[4]),
				AppState.df.format(values[5]), AppState.df.format(cycleCount), String.valueOf(optionEnabled), spare };
	}

	// the settings dialog
	@Override
	public void showSettingsDialog() {
		// The live settings are copied before the dialog is built; the dialog is
		// application-modal, so setVisible blocks until it closes.
		savedName = name;
		savedFirstValue = values[0];
		savedSecondValue = values[1];
		savedThirdValue = values[2];
		savedFourthValue = values[3];
		savedFifthValue = values[4];
		savedSixthValue = values[5];
		savedCycleCount = cycleCount;
		savedOptionEnabled = optionEnabled;

		JDialog dialog = new JDialog();
		dialog.setModalityType(ModalityType.APPLICATION_MODAL);
		// The window's close box does nothing on its own; UsbRailDialogCloser receives the event.
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new UsbRailDialogCloser(this, dialog));
		JPanel panel = new JPanel();
		// Five columns (gaps around two growing ones) and nineteen rows that alternate gaps and
		// content: the fields fill rows 2 to 14 across columns 2 to 4, the check boxes take row 16
		// and the buttons row 18.
		panel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,},
			new RowSpec[] {
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,}));
		nameField = field(panel, 2, name, new UsbRailNameActionListener(this), new UsbRailNameFocusListener(this));
		firstValueField = field(panel, 4, AppState.df.format(values[0]), new UsbRailFirstValueActionListener(this), new UsbRailFirstValueFocusListener(this));
		secondValueField = field(panel, 6, AppState.df.format(values[1]), new UsbRailSecondValueActionListener(this), new UsbRailSecondValueFocusListener(this));
		thirdValueField = field(panel, 8, AppState.df.format(values[2]), new UsbRailThirdValueActionListener(this), new UsbRailThirdValueFocusListener(this));
		fourthValueField = field(panel, 10, AppState.df.format(values[3]), new UsbRailFourthValueActionListener(this), new UsbRailFourthValueFocusListener(this));
		fifthValueField = field(panel, 12, AppState.df.format(values[4]), new UsbRailFifthValueActionListener(this), new UsbRailFifthValueFocusListener(this));
		sixthValueField = field(panel, 14, AppState.df.format(values[5]), new UsbRailSixthValueActionListener(this), new UsbRailSixthValueFocusListener(this));
		cycleCheckBox = new JCheckBox();
		// Selected only for a cycle count of exactly 10; any other count, such as 3 from a
		// settings row, shows unselected.
		cycleCheckBox.setSelected(cycleCount == 10);
		cycleCheckBox.addActionListener(new UsbRailCycleCheckBoxListener(this));
		panel.add(cycleCheckBox, new CellConstraints(2, 16));
		optionCheckBox = new JCheckBox();
		optionCheckBox.setSelected(optionEnabled);
		optionCheckBox.addActionListener(new UsbRailOptionCheckBoxListener(this));
		panel.add(optionCheckBox, new CellConstraints(4, 16));
		JButton defaultsButton = new JButton();
		defaultsButton.addActionListener(new UsbRailDefaultsListener(this));
		panel.add(defaultsButton, new CellConstraints(2, 18));
		JButton okButton = new JButton();
		okButton.addActionListener(new UsbRailOkListener(this, dialog));
		panel.add(okButton, new CellConstraints(4, 18));
		dialog.getContentPane().add(panel);
		dialog.pack();
		dialog.setLocationRelativeTo(AppState.mainFrame);
		dialog.setVisible(true);
	}

	/**
	 * Adds a 10-column text field spanning three columns of the given row, wired to both
	 * listeners.
	 */
	private static JTextField field(final JPanel panel, final int row, final String text, final ActionListener action,
			final FocusListener focus) {
		JTextField field = new JTextField(text, 10);
		field.addActionListener(action);
		field.addFocusListener(focus);
		panel.add(field, new CellConstraints(2, row, 3, 1));
		return field;
	}

	// the seven commits, one action and one focus listener each
	void commitName() {
		// A blank or whitespace-only entry keeps the old name; the field is rewritten either way,
		// so it shows the trimmed stored name.
		if (nameField.getText().trim().length() > 0)
			name = nameField.getText().trim();
		nameField.setText(name);
	}

	void commitFirstValueField() {
		commit(firstValueField, 0);
	}

	void commitSecondValueField() {
		commit(secondValueField, 1);
	}

	void commitThirdValueField() {
		commit(thirdValueField, 2);
	}

	void commitFourthValueField() {
		commit(fourthValueField, 3);
	}

	void commitFifthValueField() {
		commit(fifthValueField, 4);
	}

	void commitSixthValueField() {
		commit(sixthValueField, 5);
	}

	// parse, clamp >= 0, reformat, store; a changed value is sent (the third only while the option is off)
	private void commit(final JTextField field, final int i) {
		// Negative input is clamped to 0, so -2 is stored and shown as 0. Only a changed value is
		// stored and sent as setting i + 1, and the third value is not sent while the option is
		// on, because sendAll puts 10 in its place then.
		double value = Math.max(0, parse(field.getText(), values[i]));
		field.setText(AppState.df.format(value));
		if (value != values[i]) {
			values[i] = value;
			if (i != 2 || !optionEnabled)
				send(i + 1, value);
		}
	}

	/**
	 * The apply methods send without storing; callers keep values in step through the setters.
	 */
	void applyFirstValue(final double value) {
		send(1, value);
	}

	void applySecondValue(final double value) {
		send(2, value);
	}

	void applyThirdValue(final double value) {
		send(3, value);
	}

	void applyFourthValue(final double value) {
		send(4, value);
	}

	void applyFifthValue(final double value) {
		send(5, value);
	}

	void applySixthValue(final double value) {
		send(6, value);
	}

	void applyCycleCount(final int value) {
		send(7, value);
	}

	// live values, the dialog's backups are the saved fields
	static String nameOf(final UsbRailController handler) {
		// These accessors let the dialog listeners reach the private fields; the setters only
		// store a value and send nothing.
		return handler.name;
	}

	static void restoreName(final UsbRailController handler, final String name) {
		handler.name = name;
	}

	static double firstValue(final UsbRailController handler) {
		return handler.values[0];
	}

	static double secondValue(final UsbRailController handler) {
		return handler.values[1];
	}

	static double thirdValue(final UsbRailController handler) {
		return handler.values[2];
	}

	static double fourthValue(final UsbRailController handler) {
		return handler.values[3];
	}

	static double fifthValue(final UsbRailController handler) {
		return handler.values[4];
	}

	static double sixthValue(final UsbRailController handler) {
		return handler.values[5];
	}

	static int cycleCount(final UsbRailController handler) {
		return handler.cycleCount;
	}

	static boolean optionEnabled(final UsbRailController handler) {
		return handler.optionEnabled;
	}

	static void setFirstValue(final UsbRailController handler, final double value) {
		handler.values[0] = value;
	}

	static void setSecondValue(final UsbRailController handler, final double value) {
		handler.values[1] = value;
	}

	static void setThirdValue(final UsbRailController handler, final double value) {
		handler.values[2] = value;
	}

	static void setFourthValue(final UsbRailController handler, final double value) {
		handler.values[3] = value;
	}

	static void setFifthValue(final UsbRailController handler, final double value) {
		handler.values[4] = value;
	}

	static void setSixthValue(final UsbRailController handler, final double value) {
		handler.values[5] = value;
	}

	static void setCycleCount(final UsbRailController handler, final int value) {
		handler.cycleCount = value;
	}

	static void setOptionEnabled(final UsbRailController handler, final boolean value) {
		handler.optionEnabled = value;
	}

	// the defaults (defaults button)
	static double defaultFirstValue(final UsbRailController handler) {
		// Defaults come from DEFAULTS, with 1 for the cycle count and false for the option; the
		// handler argument is unused.
		return DEFAULTS[0];
	}

	static double defaultSecondValue(final UsbRailController handler) {
		return DEFAULTS[1];
	}

	static double defaultThirdValue(final UsbRailController handler) {
		return DEFAULTS[2];
	}

	static double defaultFourthValue(final UsbRailController handler) {
		return DEFAULTS[3];
	}

	static double defaultFifthValue(final UsbRailController handler) {
		return DEFAULTS[4];
	}

	static double defaultSixthValue(final UsbRailController handler) {
		return DEFAULTS[5];
	}

	static int defaultCycleCount(final UsbRailController handler) {
		return 1;
	}

	static boolean defaultOptionEnabled(final UsbRailController handler) {
		return false;
	}

	// find the first device not open elsewhere, open it, set up the link, check it answers
	private boolean open() {
		// Walks the D2XX device list and opens the first entry not flagged as already opened; an
		// entry whose details cannot be read is skipped, but a failed FT_Open ends the search with
		// false.
		IntByReference count = new IntByReference();
		if (d2xx.FT_CreateDeviceInfoList(count) != Ftd2xx.FT_OK)
			return false;
		// The loop stops once a handle is set, so at most one device is opened.
		for (int i = 0; i < count.getValue() && handle == null; i++) {
			IntByReference flags = new IntByReference(), type = new IntByReference(), id = new IntByReference(),
					locId = new IntByReference();
			// These 16- and 64-byte buffers receive the serial and description as C strings.
			Memory serial = new Memory(16), description = new Memory(64);
			PointerByReference ref = new PointerByReference();
			if (d2xx.FT_GetDeviceInfoDetail(i, flags, type, id, locId, serial, description, ref) != Ftd2xx.FT_OK)
				continue;
			// the record of this entry of the device list
			DeviceListEntry entry = new DeviceListEntry();
			entry.index = i;
			entry.flags = flags.getValue();
			entry.deviceType = type.getValue();
			entry.deviceId = id.getValue();
			entry.locationId = locId.getValue();
			entry.serial = serial.getString(0);
			entry.deviceDescription = description.getString(0);
			// The entry is used only for the verbose printout and the opened-flag check; the
			// handle actually used comes from FT_Open.
			entry.handle = new NativeLong(Pointer.nativeValue(ref.getValue()));
			if (StageController.verbose)
				System.out.println(entry);
			if ((entry.flags & Ftd2xx.FT_FLAGS_OPENED) != 0)
				continue;
			if (d2xx.FT_Open(i, ref) != Ftd2xx.FT_OK)
				return false;
			handle = new FtHandle();
			handle.setPointer(ref.getValue());
		}
		// The link is set to 115200 baud, 8 data bits, 1 stop bit, no parity, no flow control and
		// 500 ms read and write timeouts, then both buffers are purged; a CHECK answered with DONE
		// confirms the rail. On any failure, connect closes the handle.
		return handle != null
				&& d2xx.FT_SetBaudRate(handle, 115200) == Ftd2xx.FT_OK
				&& d2xx.FT_SetDataCharacteristics(handle, Ftd2xx.FT_BITS_8, Ftd2xx.FT_STOP_BITS_1, Ftd2xx.FT_PARITY_NONE) == Ftd2xx.FT_OK
				&& d2xx.FT_SetFlowControl(handle, Ftd2xx.FT_FLOW_NONE, (byte) 0, (byte) 0) == Ftd2xx.FT_OK
				&& d2xx.FT_SetTimeouts(handle, 500, 500) == Ftd2xx.FT_OK
				&& d2xx.FT_Purge(handle, Ftd2xx.FT_PURGE_RX | Ftd2xx.FT_PURGE_TX) == Ftd2xx.FT_OK
				&& exchange(AppState.intToByte(CHECK), 0) != null;
	}

	private synchronized void close() {
		// Synchronized like exchange, so the handle is not closed in the middle of a request.
		if (handle != null)
			d2xx.FT_Close(handle);
		handle = null;
	}

	private boolean sendAll() {
		// Sends settings 1 to 6 and then the cycle count as 7, stopping at the first refusal; with
		// the option on, setting 3 gets 10, so the values 1, 1, 5 go out as 1, 1, 10.
		for (int i = 0; i < 6; i++)
			if (!send(i + 1, i == 2 && optionEnabled ? 10 : values[i]))
				return false;
		return send(7, cycleCount);
	}

	private boolean send(final int setting, final double value) {
		return exchange(AppState.concat(AppState.intToByte(SET), AppState.intToByte(setting),
				AppState.floatToBytes((float) value)), 0) != null;
	}

	// one request and its reply; the reply's values when done, null when refused or failed
	private synchronized byte[] exchange(final byte[] request, final int length) {
		// Stale input is purged before writing so it cannot be read as this reply. The write must
		// take every byte, and the 2-byte header must echo the operation byte and carry DONE; only
		// then are length more bytes read. With length 0 an empty array comes back, which callers
		// treat as success, distinct from null.
		IntByReference count = new IntByReference();
		byte[] reply = new byte[2];
		byte[] data = new byte[length];
		if (handle == null
				|| d2xx.FT_Purge(handle, Ftd2xx.FT_PURGE_RX) != Ftd2xx.FT_OK
				|| d2xx.FT_Write(handle, request, request.length, count) != Ftd2xx.FT_OK || count.getValue() != request.length
				|| d2xx.FT_Read(handle, reply, 2, count) != Ftd2xx.FT_OK || count.getValue() != 2
				|| reply[0] != request[0] || reply[1] != DONE)
			return null;
		if (length > 0 && (d2xx.FT_Read(handle, data, length, count) != Ftd2xx.FT_OK || count.getValue() != length))
			return null;
		return data;
	}

	// position and busy bits; a failed request counts as idle
	private synchronized void poll() {
		// A failed STATUS keeps the last position but clears both busy flags, so watch stops
		// polling after a failure.
		byte[] reply = exchange(AppState.intToByte(STATUS), 5);
		if (reply != null)
			setRawPosition(AppState.bytesToFloat(AppState.copyRange(reply, 0, 4)));
		setMoveInProgress(reply != null && (reply[4] & MOVING) != 0);
		setShotInProgress(reply != null && (reply[4] & SHOOTING) != 0);
	}

	// the monitor thread: polls every 100 ms while busy; stopAll() interrupts it to stop the rail
	private void watch() {
		// Each pass: after an interrupted sleep, send STOP and poll; otherwise poll only while a
		// busy flag is set; then followState updates busy, and the loop sleeps 100 ms.
		boolean busy = false;
		boolean stop = false;
		while (!finished) {
			if (stop)
				exchange(AppState.intToByte(STOP), 0);
			if (stop || isMoveInProgress() || isShotInProgress())
				poll();
			busy = followState(busy);
			stop = false;
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				stop = true;
			}
		}
		// Controls still locked from a busy phase are unlocked on exit, unless a stack sequence is
		// running, since its own finally unlocks them.
		if (busy && !AppState.sequenceRunning)
			lockControls(false);
	}
}
