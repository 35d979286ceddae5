/*
 * Holds the program's shared state as static fields: window references and layout, sequence
 * settings with their defaults, optics readings, and three preset tables, together with helpers
 * that use them. Preset tables are filled from a Properties object, sorted, and then looked up by
 * their first column. The byte helpers pack numbers into little- or big-endian byte arrays and
 * splice or slice them. The optics helpers work from the controller's current position when no
 * stack frame exists, and otherwise hand the work to that frame. Settings reset deletes stored
 * paths and strips keys from a properties file.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Color;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Properties;

class AppState {

	public static String name = decode("");
	public static ComponentAligner aligner;
	public static MainFrame mainFrame = null;
	public static PrintStream out = null;
	public static StackShotFrame stackFrame = null;
	public static ProgressWindow progressWindow = null;
	public static Thread shutdownThread;
	/**
	 * String fields like this are built by decode during static initialisation, so the decoded
	 * text is ready before any method runs.
	 */
	public static String progressWindowName = decode("");

	// gui element offset/size parameters
	public static String stackFrameName = decode("");
	public static int stackFrameX = 470;
	public static int stackFrameY = 60;
	public static int stackFrameWidth = 680;
	public static int stackFrameHeight = 590;
	public static String mainFrameName = decode("");
	public static int mainFrameX = 20;
	public static int mainFrameY = 60;
	public static int mainFrameWidth = 455;
	public static int mainFrameHeight = 620;

	public static String fileName = decode("");

	// options
	public static boolean dockCalculator = true;
	public static boolean showLog = true;
	public static boolean showHelp = true;
	public static Thread shootThread;
	public static boolean sequencePaused = false;

	public static DecimalFormat df;
	public static DecimalFormatSymbols formatSymbols;

	public static boolean debugMode = false;
	public static boolean sequenceRunning = false;

	// settings
	public static double shotPause = 1.0;
	public static double shutterPulse = 0.3;
	public static int shotsPerStep = 1;
	public static double settleTime = 1.0;
	public static double runPause = 0.0;
	public static int runCount = 0;

	public static double defaultShotPause = 1.0;
	public static double defaultShutterPulse = 0.3;
	public static int defaultShotsPerStep = 1;
	public static double defaultSettleTime = 1.0;
	public static double defaultRunPause = 0.0;
	public static int defaultRunCount = 0;

	public static double cocFactor = 2.5;
	public static double dofFactor = 0.5;
	public static double defaultCocFactor = 2.5;
	public static double defaultDofFactor = 0.5;

	public static double minPosition = -200.0;
	public static double maxPosition = 200.0;

	public static double rangeStart = 0.0;
	public static double rangeEnd = 0.0;

	/**
	 * The starting step distance and step count are fixed values here and are not derived from
	 * rangeStart and rangeEnd.
	 */
	public static double stepDist = 0.1;
	public static int numSteps = 10;
	public static int operationMode = 0;

	/**
	 * Eight labels decoded at class load; the array is public and mutable.
	 */
	public static String[] modeNames = {
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	public static double lensFocalLength = 0.0;
	public static double lensFNumber = 0.0;
	public static double lensPupilRatio = 0.0;
	/**
	 * In updateLiveOptics, startReadingMagnification and startPositionReading anchor the live
	 * magnification. startFovReading and endFovReading act as flags: a value of zero makes
	 * rezeroMeasuredPositions leave the matching position unchanged.
	 */
	public static double startReadingMagnification = 0.0;
	public static double startFovReading = 0.0;
	public static double endFovReading = 0.0;

	public static int sensorWidthMm = 0;
	public static int sensorHeightMm = 0;
	public static int sensorWidthPixels = 0;
	public static int sensorHeightPixels = 0;

	public static double startPositionReading = 0.0;
	public static double endPositionReading = 0.0;
	public static double circleOfConfusion = 0.0;
	public static double liveNearLimit = 0.0;
	public static double liveFarLimit = 0.0;
	public static double liveMagnification = 0.0;
	/**
	 * Negative zero compares equal to 0.0 with ==, but Double.equals and Double.compare tell the
	 * two apart.
	 */
	public static double lastTargetFov = -0.0;
	public static double lastTargetMagnification = -0.0;
	public static double infinityPosition = 0.0;

	// default GUI color settings
	public static Color valueRed = new Color(255, 0, 0);
	public static Color valueGreen = new Color(0, 255, 0);
	public static Color valueBlue = new Color(0, 0, 255);
	public static Color valueBlack = new Color(0, 0, 0);

	public static StageController controller;

	public static int railPresetIndex = 0;
	/**
	 * Each rail row has 11 cells, each lens row has 4 and each sensor row has 5. Cell 0 is the key
	 * read by indexOfKey and the *PresetNames methods.
	 */
	public static ArrayList<String[]> railPresetRows = new ArrayList<>();

	public static int lensPresetIndex = 0;
	public static ArrayList<String[]> lensPresetRows = new ArrayList<>();

	public static int sensorPresetIndex = 0;
	public static ArrayList<String[]> sensorPresetRows = new ArrayList<>();

	public static ArrayList<Image> images = new ArrayList<>();

	/**
	 * Constant table read by index throughout the class for property keys, file paths, separators,
	 * messages and a format pattern.
	 */
	private static final String[] strings = {
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode(""), decode("")
	};

	// reverses the XOR encoding of the string constants
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int idx = 0; idx < chars.length; idx++) {
			int key;
			// The key cycles through five values by character position, so positions 0, 5, 10…
			// share one key. XOR is its own inverse, so running the same function twice returns
			// the input. intern makes equal results share one instance.
			switch (idx % 5) {
			case 0:
				key = 7;
				break;
			case 1:
				key = 120;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 62;
				break;
			}
			chars[idx] = (char) (chars[idx] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Two passes are made: the first totals the lengths to size the result once, and the second
	 * copies each array at a running offset. For example, {1,2} and {3} give {1,2,3}. Calling with
	 * no arguments yields an empty array.
	 */
	public static byte[] concat(byte[]... arrays) {
		int length = 0;
		for (int i = 0; i < arrays.length; i++) {
			length += arrays[i].length;
		}
		byte[] result = new byte[length];
		int offset = 0;
		for (int n = 0; n < arrays.length; n++) {
			System.arraycopy(arrays[n], 0, result, offset, arrays[n].length);
			offset += arrays[n].length;
		}
		return result;
	}

	public static byte[] copyRange(byte[] bytes, int start, int length)
	{
		// Clamps the request to the array's bounds. With size 10, start 12 and length 5, start
		// becomes 9 and length is cut to 1, giving one byte. If start equals size, length becomes
		// 0.
		int size = bytes.length;
		if (start > size)
			start = size - 1;
		if (length > size - start)
			length = size - start;
		byte[] result = new byte[length];
		System.arraycopy(bytes, start, result, 0, length);
		return result;
	}

	public static final byte[] intToByte(int value)
	{
		// Keeps only the low 8 bits, so 0x1FF yields 0xFF.
		return new byte[] { (byte)(0xFF & value) };
	}

	public static final byte[] shortToBytesBigEndian(int value)
	{
		// High byte first: 0x1234 gives {0x12, 0x34}. Bits above 16 are dropped.
		return new byte[] { (byte)(0xFF & value >> 8), (byte)(0xFF & value) };
	}

	public static final byte[] shortToBytesLittleEndian(int value)
	{
		return new byte[] { (byte)(0xFF & value), (byte)(0xFF & value >> 8) };
	}

	public static final byte[] floatToBytes(float value)
	{
		// Writes the IEEE-754 bit pattern least significant byte first. This matches
		// bytesToFloat's little-endian read, so the two round-trip a float.
		int bits = Float.floatToIntBits(value);
		byte[] bytes = new byte[4];
		bytes[0] = ((byte)(0xFF & bits));
		bytes[1] = ((byte)(0xFF & bits >> 8));
		bytes[2] = ((byte)(0xFF & bits >> 16));
		bytes[3] = ((byte)(0xFF & bits >> 24));
		return bytes;
	}

	public static final float bytesToFloat(byte[] bytes)
	{
		// Reads the first four bytes as a little-endian float. An array shorter than four bytes
		// makes getFloat throw BufferUnderflowException.
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		return buffer.getFloat();
	}

	public static String toHexString(byte[] bytes)
	{
		// Presized at two characters per byte, and each byte is formatted with the pattern from
		// the string table.
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			builder.append(String.format(AppState.strings[4], Byte.valueOf(b)));
		}
		return builder.toString();
	}

	public static int getIntProperty(Properties props, String key, int fallback)
	{
		// A missing key returns the fallback silently. Unparseable text prints a message and a
		// stack trace, then also returns the fallback. df must already be assigned, since it
		// starts null. DecimalFormat.parse reads the longest leading number, so "12abc" gives 12,
		// and intValue truncates "3.7" to 3.
		String text = props.getProperty(key);
		if (text == null)
			return fallback;
		int value = fallback;
		try
		{
			value = AppState.df.parse(text).intValue();
		}
		catch (ParseException e)
		{
			System.out.println(AppState.strings[0]);
			e.printStackTrace();
		}
		return value;
	}

	public static double getDoubleProperty(Properties props, String key, double fallback)
	{
		// Same flow as getIntProperty but keeps the fraction; df must be assigned before the call.
		String text = props.getProperty(key);
		if (text == null)
			return fallback;
		double value = fallback;
		try
		{
			value = AppState.df.parse(text).doubleValue();
		}
		catch (ParseException e)
		{
			System.out.println(AppState.strings[24]);
			e.printStackTrace();
		}
		return value;
	}

	// loading stops at the first row without the expected column count
	public static void loadLensPresets(Properties props)
	{
		// The list is cleared first, so a missing property leaves the table empty rather than
		// stale. String.split drops trailing empty strings, so a row ending in empty cells falls
		// short of four cells and ends loading.
		lensPresetRows.clear();
		String text = props.getProperty(AppState.strings[5]);
		if (text == null)
			return;
		String[] lines = text.split(AppState.strings[1]);
		String[][] cells = new String[lines.length][4];
		for (int k = 0; k < lines.length; k++)
		{
			cells[k] = lines[k].split("\t");
			if (cells[k].length != 4)
				break;
			lensPresetRows.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3] });
		}
		sortByKey(lensPresetRows);
	}

	public static void loadSensorPresets(Properties props)
	{
		// Same scheme with five tab-separated cells. Rows before the first malformed one are kept,
		// and rows after it are dropped.
		sensorPresetRows.clear();
		String text = props.getProperty(AppState.strings[2]);
		if (text == null)
			return;
		String[] lines = text.split(AppState.strings[1]);
		String[][] cells = new String[lines.length][5];
		for (int k = 0; k < lines.length; k++)
		{
			cells[k] = lines[k].split("\t");
			if (cells[k].length != 5)
				break;
			sensorPresetRows.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3], cells[k][4] });
		}
		sortByKey(sensorPresetRows);
	}

	public static void loadRailPresets(Properties props)
	{
		// Same scheme with eleven cells per row, then sorted with PresetRowComparator.
		railPresetRows.clear();
		String text = props.getProperty(AppState.strings[3]);
		if (text == null)
			return;
		String[] lines = text.split(AppState.strings[1]);
		String[][] cells = new String[lines.length][11];
		for (int k = 0; k < lines.length; k++)
		{
			cells[k] = lines[k].split("\t");
			if (cells[k].length != 11)
				break;
			railPresetRows.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3], cells[k][4], cells[k][5], cells[k][6], cells[k][7], cells[k][8], cells[k][9], cells[k][10] });
		}
		sortByKey(railPresetRows);
	}

	public static void sortByKey(ArrayList<String[]> rows) {
		Collections.sort(rows, new PresetRowComparator());
	}

	public static boolean isNumeric(String text) {
		// Accepts anything Double.parseDouble accepts, such as "1e3" or "NaN", and prints a
		// message before returning false.
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			System.out.println(AppState.strings[23]);
			return false;
		}
	}

	public static String readAllLines(InputStream in) {
		try {
			// readLine strips line terminators, so "a\nb" comes back as "ab". Closing the reader
			// also closes the given stream. The reader decodes with the platform default charset.
			StringBuilder builder = new StringBuilder();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			String line = reader.readLine();
			while (line != null) {
				builder.append(line);
				line = reader.readLine();
			}
			reader.close();
			return builder.toString();
		} catch (IOException e) {
			// The IOException escapes unchanged but undeclared, and the throw keyword lets the
			// compiler see this branch ends.
			throw sneakyThrow(e);
		}
	}

	public static void rezeroMeasuredPositions() {
		// Without a stack frame, each reading is shifted so the current controller position
		// becomes zero: a start reading of 5.0 at position 2.0 becomes 3.0. Only readings whose
		// FOV reading is nonzero are shifted. controller must be set on this path.
		if (stackFrame == null) {
			if (startFovReading != 0.0D) {
				startPositionReading -= controller.currentPosition();
			}
			if (endFovReading != 0.0D) {
				endPositionReading -= controller.currentPosition();
			}

		} else {
			stackFrame.rezeroPositionsAndWait();
		}
	}

	public static void updateLiveOptics(double position) {
		// The position argument is used only by the stack-frame branch; this branch reads the
		// controller instead.
		if (stackFrame == null) {
			// Magnification moves by travel over focal length. With a start magnification of 1.0,
			// a start position of 10, a current position of 5 and a focal length of 50, delta is
			// 0.1 and magnification is 1.1.
			double delta = (startPositionReading - controller.currentPosition()) / lensFocalLength;
			liveMagnification = startReadingMagnification + delta;
			double fov = sensorWidthMm / liveMagnification;
			// Effective f-number is N·(m/p + 1), using the pupil ratio p. When magnification is
			// infinite, that ratio term is dropped and the bare f-number is used.
			double effectiveFNumber = lensFNumber * (liveMagnification / lensPupilRatio + 1.0D);
			if (Double.isInfinite(liveMagnification)) {
				effectiveFNumber = lensFNumber;
			}
			double airyDisk = 2.44D * 550.0D / 1000.0D * effectiveFNumber;
			double objectSideFNumber = lensFNumber * (1.0D + 1.0D / liveMagnification);
			// The near limit carries a leading minus, so it comes out negative for positive
			// magnification and parameters.
			liveNearLimit = (-lensFNumber * circleOfConfusion * (1.0D + liveMagnification / lensPupilRatio) / (liveMagnification * liveMagnification + liveMagnification * (lensFNumber * circleOfConfusion / 1000.0D) / lensFocalLength) / 1000.0D);
			// Same denominator as the near limit but with the term subtracted. With N=8, c=30,
			// f=50 and m=0.001, m² is 1e-6 and the subtracted term is 4.8e-6, so d goes negative
			// and is clamped to 0.
			double d = liveMagnification * liveMagnification - liveMagnification * (lensFNumber * circleOfConfusion / 1000.0D) / lensFocalLength;
			if (d < 0.0D) {
				d = 0.0D;
			}
			// With d clamped to 0 and a positive numerator, double division gives +Infinity, so
			// the far limit becomes unbounded instead of negative.
			liveFarLimit = (lensFNumber * circleOfConfusion * (1.0D + liveMagnification / lensPupilRatio) / d / 1000.0D);
		} else {
			stackFrame.applyLiveValue(position);
		}
	}

	public static int indexOfKey(ArrayList<String[]> rows, String key)
	{
		// Linear scan that returns the first row whose cell 0 equals key, or -1 when none does.
		int index = -1;
		for (int row = 0; row < rows.size(); row++)
		{
			if (rows.get(row)[0].equals(key))
			{
				index = row;
				break;
			}
		}
		return index;
	}

	public static String[] lensPresetNames() {
		// Names come out in list order, which after loading is the sorted order.
		String[] keys = new String[lensPresetRows.size()];
		for (int i = 0; i < lensPresetRows.size(); i++) {
			keys[i] = lensPresetRows.get(i)[0];
		}
		return keys;
	}

	public static String[] sensorPresetNames()
	{
		String[] keys = new String[sensorPresetRows.size()];
		for (int i = 0; i < sensorPresetRows.size(); i++)
		{
			keys[i] = sensorPresetRows.get(i)[0];
		}
		return keys;
	}

	public static String[] railPresetNames()
	{
		String[] keys = new String[railPresetRows.size()];
		for (int i = 0; i < railPresetRows.size(); i++)
		{
			keys[i] = railPresetRows.get(i)[0];
		}
		return keys;
	}

	public static int nextFreeIndex(String prefix)
	{
		// Probes only the rail table for prefix0 through prefix998 and returns the first unused
		// suffix: with "P0" and "P1" present and prefix "P", it returns 2. When all 999 are taken,
		// the result is 1000.
		for (int i = 0; i < 999; i++)
		{
			int index = indexOfKey(railPresetRows, prefix + i);
			if (index == -1)
				return i;
		}
		return 1000;
	}

	public static void resetSettings() {
		// The stored paths are deleted before the properties file is opened, so they go even when
		// that file is missing.
		deletePath(strings[18]);

		deletePath(strings[19]);

		deletePath(strings[10]);

		deletePath(strings[9]);

		deletePath(strings[22]);

		deletePath(strings[11]);

		Properties props = new Properties();
		try {
			// A missing properties file ends the reset quietly with nothing rewritten. Other I/O
			// errors are printed after any keys already removed in memory are lost unsaved.
			try (FileInputStream in = new FileInputStream(strings[14])) { props.load(in); }
			props.remove(strings[21]);
			props.remove(strings[16]);
			props.remove(strings[15]);
			props.remove(strings[20]);
			props.remove(strings[13]);
			props.remove(strings[6]);
			props.remove(strings[17]);
			props.remove(strings[12]);
			props.remove(strings[8]);
			props.remove(strings[7]);
			// The file is rewritten with only the remaining keys. Properties.store also writes its
			// own timestamp comment line.
			try (FileOutputStream out = new FileOutputStream(strings[14])) { props.store(out, null); }
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void deletePath(String path) {
		File file = new File(path);

		// Paths that do not exist are skipped, so calling this repeatedly is harmless.
		if (file.exists()) {
			deleteRecursive(file);
		}
	}

	public static void deleteRecursive(File file) {
		// File.delete removes only empty directories, so children are deleted depth-first before
		// the parent. The directory is re-listed afterwards and removed only if every child went;
		// a child that could not be deleted keeps its parent. Return values from delete are
		// ignored.
		if (file.isDirectory()) {
			if (file.list().length == 0) {
				file.delete();
				return;
			}
			String[] names = file.list();
			for (String child : names) {
				deleteRecursive(new File(file, child));
			}
			if (file.list().length == 0)
				file.delete();
		} else
			file.delete();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is required. The
		// cast is erased at run time, so the original exception object propagates as is.
		throw (T) thrown;
	}

}
