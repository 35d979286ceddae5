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
	public static Thread setupThread;
	public static String tag = decode("");

	// gui element offset/size parameters
	public static String rootFrameTitle = decode("");
	public static int rootFrameX = 470;
	public static int rootFrameY = 60;
	public static int rootFrameWidth = 680;
	public static int rootFrameHeight = 590;
	public static String menuFrameTitle = decode("");
	public static int menuFrameX = 20;
	public static int menuFrameY = 60;
	public static int menuFrameWidth = 455;
	public static int menuFrameHeight = 620;

	public static String fileName = decode("");

	// options
	public static boolean moveEnabled = true;
	public static boolean showLog = true;
	public static boolean showHelp = true;
	public static Thread shootThread;
	public static boolean stopRequested = false;

	public static DecimalFormat df;
	public static DecimalFormatSymbols formatSymbols;

	public static boolean debugMode = false;
	public static boolean lockedOut = false;

	// settings
	public static double speedA = 1.0;
	public static double accelA = 0.3;
	public static int modeA = 1;
	public static double scaleA = 1.0;
	public static double offsetA = 0.0;
	public static int directionA = 0;

	public static double speedB = 1.0;
	public static double accelB = 0.3;
	public static int modeB = 1;
	public static double scaleB = 1.0;
	public static double offsetB = 0.0;
	public static int directionB = 0;

	public static double roughStepA = 2.5;
	public static double fineStepA = 0.5;
	public static double roughStepB = 2.5;
	public static double fineStepB = 0.5;

	public static double minPosition = -200.0;
	public static double maxPosition = 200.0;

	public static double alignDistManual = 0.0;
	public static double positionManual = 0.0;

	public static double stepDist = 0.1;
	public static int numSteps = 10;
	public static int intervalIndex = 0;

	public static String[] labels = {
		decode(""), decode(""), decode(""), decode(""),
		decode(""), decode(""), decode(""), decode("")
	};

	public static double distanceScale = 0.0;
	public static double scaleStep = 0.0;
	public static double refValue = 0.0;
	public static double offsetBase = 0.0;
	public static double upValue = 0.0;
	public static double downValue = 0.0;

	public static int shotCount = 0;
	public static int currentIndex = 0;
	public static int lastIndex = 0;
	public static int totalCount = 0;

	public static double positionA = 0.0;
	public static double positionB = 0.0;
	public static double factorA = 0.0;
	public static double rateB = 0.0;
	public static double rateA = 0.0;
	public static double stepValue = 0.0;
	public static double lowerLimit = -0.0;
	public static double upperLimit = -0.0;
	public static double currentValue = 0.0;

	// default GUI color settings
	public static Color valueRed = new Color(255, 0, 0);
	public static Color valueGreen = new Color(0, 255, 0);
	public static Color valueBlue = new Color(0, 0, 255);
	public static Color valueBlack = new Color(0, 0, 0);

	public static StageController controller;

	public static int numComponent = 0;
	public static ArrayList<String[]> rows11 = new ArrayList<>();

	public static int numScale = 0;
	public static ArrayList<String[]> rows4 = new ArrayList<>();

	public static int numOffset = 0;
	public static ArrayList<String[]> rows5 = new ArrayList<>();

	public static ArrayList<Image> images = new ArrayList<>();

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
		return new byte[] { (byte)(0xFF & value) };
	}

	public static final byte[] shortToBytesBigEndian(int value)
	{
		return new byte[] { (byte)(0xFF & value >> 8), (byte)(0xFF & value) };
	}

	public static final byte[] shortToBytesLittleEndian(int value)
	{
		return new byte[] { (byte)(0xFF & value), (byte)(0xFF & value >> 8) };
	}

	public static final byte[] floatToBytes(float value)
	{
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
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		return buffer.getFloat();
	}

	public static String toHexString(byte[] bytes)
	{
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			builder.append(String.format(AppState.strings[4], Byte.valueOf(b)));
		}
		return builder.toString();
	}

	public static int getIntProperty(Properties props, String key, int fallback)
	{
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
	public static void loadRows4(Properties props)
	{
		rows4.clear();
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
			rows4.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3] });
		}
		sortByKey(rows4);
	}

	public static void loadRows5(Properties props)
	{
		rows5.clear();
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
			rows5.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3], cells[k][4] });
		}
		sortByKey(rows5);
	}

	public static void loadRows11(Properties props)
	{
		rows11.clear();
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
			rows11.add(new String[] { cells[k][0], cells[k][1], cells[k][2], cells[k][3], cells[k][4], cells[k][5], cells[k][6], cells[k][7], cells[k][8], cells[k][9], cells[k][10] });
		}
		sortByKey(rows11);
	}

	public static void sortByKey(ArrayList<String[]> rows) {
		Collections.sort(rows, new PresetRowComparator());
	}

	public static boolean isNumeric(String text) {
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
			throw sneakyThrow(e);
		}
	}

	public static void stopShooting() {
		if (stackFrame == null) {
			if (upValue != 0.0D) {
				positionA -= controller.getOffset();
			}
			if (downValue != 0.0D) {
				positionB -= controller.getOffset();
			}

		} else {
			stackFrame.refreshAndWait();
		}
	}

	public static void applyDelta(double position) {
		if (stackFrame == null) {
			double delta = (positionA - controller.getOffset()) / distanceScale;
			stepValue = offsetBase + delta;
			double zeroA = shotCount / stepValue;
			double zeroB = scaleStep * (stepValue / refValue + 1.0D);
			if (Double.isInfinite(stepValue)) {
				zeroB = scaleStep;
			}
			double zeroC = 2.44D * 550.0D / 1000.0D * zeroB;
			double effectiveValue = scaleStep * (1.0D + 1.0D / stepValue);
			rateB = (-scaleStep * factorA * (1.0D + stepValue / refValue) / (stepValue * stepValue + stepValue * (scaleStep * factorA / 1000.0D) / distanceScale) / 1000.0D);
			double d = stepValue * stepValue - stepValue * (scaleStep * factorA / 1000.0D) / distanceScale;
			if (d < 0.0D) {
				d = 0.0D;
			}
			rateA = (scaleStep * factorA * (1.0D + stepValue / refValue) / d / 1000.0D);
		} else {
			stackFrame.applyLiveValue(position);
		}
	}

	public static int indexOfKey(ArrayList<String[]> rows, String key)
	{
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

	public static String[] rows4Keys() {
		String[] keys = new String[rows4.size()];
		for (int i = 0; i < rows4.size(); i++) {
			keys[i] = rows4.get(i)[0];
		}
		return keys;
	}

	public static String[] rows5Keys()
	{
		String[] keys = new String[rows5.size()];
		for (int i = 0; i < rows5.size(); i++)
		{
			keys[i] = rows5.get(i)[0];
		}
		return keys;
	}

	public static String[] rows11Keys()
	{
		String[] keys = new String[rows11.size()];
		for (int i = 0; i < rows11.size(); i++)
		{
			keys[i] = rows11.get(i)[0];
		}
		return keys;
	}

	public static int nextFreeIndex(String prefix)
	{
		for (int i = 0; i < 999; i++)
		{
			int index = indexOfKey(rows11, prefix + i);
			if (index == -1)
				return i;
		}
		return 1000;
	}

	public static void resetSettings() {
		deletePath(strings[18]);

		deletePath(strings[19]);

		deletePath(strings[10]);

		deletePath(strings[9]);

		deletePath(strings[22]);

		deletePath(strings[11]);

		Properties props = new Properties();
		try {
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
			try (FileOutputStream out = new FileOutputStream(strings[14])) { props.store(out, null); }
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void deletePath(String path) {
		File file = new File(path);

		if (file.exists()) {
			deleteRecursive(file);
		}
	}

	public static void deleteRecursive(File file) {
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
		throw (T) thrown;
	}

}
