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

	public static byte[] concat(byte[]... paramVarArgs) {
		int k = 0;
		for (int i = 0; i < paramVarArgs.length; i++) {
			k += paramVarArgs[i].length;
		}
		byte[] arrayOfByte2 = new byte[k];
		int m = 0;
		for (int n = 0; n < paramVarArgs.length; n++) {
			System.arraycopy(paramVarArgs[n], 0, arrayOfByte2, m, paramVarArgs[n].length);
			m += paramVarArgs[n].length;
		}
		return arrayOfByte2;
	}

	public static byte[] copyRange(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
	{
		int i = paramArrayOfByte.length;
		if (paramInt1 > i)
			paramInt1 = i - 1;
		if (paramInt2 > i - paramInt1)
			paramInt2 = i - paramInt1;
		byte[] arrayOfByte = new byte[paramInt2];
		System.arraycopy(paramArrayOfByte, paramInt1, arrayOfByte, 0, paramInt2);
		return arrayOfByte;
	}

	public static final byte[] intToByte(int paramInt)
	{
		return new byte[] { (byte)(0xFF & paramInt) };
	}

	public static final byte[] shortToBytesBigEndian(int paramInt)
	{
		return new byte[] { (byte)(0xFF & paramInt >> 8), (byte)(0xFF & paramInt) };
	}

	public static final byte[] shortToBytesLittleEndian(int paramInt)
	{
		return new byte[] { (byte)(0xFF & paramInt), (byte)(0xFF & paramInt >> 8) };
	}

	public static final byte[] floatToBytes(float paramFloat)
	{
		int i = Float.floatToIntBits(paramFloat);
		byte[] arrayOfByte = new byte[4];
		arrayOfByte[0] = ((byte)(0xFF & i));
		arrayOfByte[1] = ((byte)(0xFF & i >> 8));
		arrayOfByte[2] = ((byte)(0xFF & i >> 16));
		arrayOfByte[3] = ((byte)(0xFF & i >> 24));
		return arrayOfByte;
	}

	public static final float bytesToFloat(byte[] paramArrayOfByte)
	{
		ByteBuffer localByteBuffer = ByteBuffer.wrap(paramArrayOfByte);
		localByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
		return localByteBuffer.getFloat();
	}

	public static String toHexString(byte[] paramArrayOfByte)
	{
		StringBuilder localStringBuilder = new StringBuilder(paramArrayOfByte.length * 2);
		for (byte b : paramArrayOfByte) {
			localStringBuilder.append(String.format(AppState.strings[4], Byte.valueOf(b)));
		}
		return localStringBuilder.toString();
	}

	public static int getIntProperty(Properties paramProperties, String paramString, int paramInt)
	{
		String str = paramProperties.getProperty(paramString);
		if (str == null)
			return paramInt;
		int i = paramInt;
		try
		{
			i = AppState.df.parse(str).intValue();
		}
		catch (ParseException localParseException)
		{
			System.out.println(AppState.strings[0]);
			localParseException.printStackTrace();
		}
		return i;
	}

	public static double getDoubleProperty(Properties paramProperties, String paramString, double paramDouble)
	{
		String str = paramProperties.getProperty(paramString);
		if (str == null)
			return paramDouble;
		double d = paramDouble;
		try
		{
			d = AppState.df.parse(str).doubleValue();
		}
		catch (ParseException localParseException)
		{
			System.out.println(AppState.strings[24]);
			localParseException.printStackTrace();
		}
		return d;
	}

	// loading stops at the first row without the expected column count
	public static void loadRows4(Properties paramProperties)
	{
		rows4.clear();
		String str = paramProperties.getProperty(AppState.strings[5]);
		if (str == null)
			return;
		String[] arrayOfString = str.split(AppState.strings[1]);
		String[][] arrayOfString1 = new String[arrayOfString.length][4];
		for (int k = 0; k < arrayOfString.length; k++)
		{
			arrayOfString1[k] = arrayOfString[k].split("\t");
			if (arrayOfString1[k].length != 4)
				break;
			rows4.add(new String[] { arrayOfString1[k][0], arrayOfString1[k][1], arrayOfString1[k][2], arrayOfString1[k][3] });
		}
		sortByKey(rows4);
	}

	public static void loadRows5(Properties paramProperties)
	{
		rows5.clear();
		String str = paramProperties.getProperty(AppState.strings[2]);
		if (str == null)
			return;
		String[] arrayOfString = str.split(AppState.strings[1]);
		String[][] arrayOfString1 = new String[arrayOfString.length][5];
		for (int k = 0; k < arrayOfString.length; k++)
		{
			arrayOfString1[k] = arrayOfString[k].split("\t");
			if (arrayOfString1[k].length != 5)
				break;
			rows5.add(new String[] { arrayOfString1[k][0], arrayOfString1[k][1], arrayOfString1[k][2], arrayOfString1[k][3], arrayOfString1[k][4] });
		}
		sortByKey(rows5);
	}

	public static void loadRows11(Properties paramProperties)
	{
		rows11.clear();
		String str = paramProperties.getProperty(AppState.strings[3]);
		if (str == null)
			return;
		String[] arrayOfString = str.split(AppState.strings[1]);
		String[][] arrayOfString1 = new String[arrayOfString.length][11];
		for (int k = 0; k < arrayOfString.length; k++)
		{
			arrayOfString1[k] = arrayOfString[k].split("\t");
			if (arrayOfString1[k].length != 11)
				break;
			rows11.add(new String[] { arrayOfString1[k][0], arrayOfString1[k][1], arrayOfString1[k][2], arrayOfString1[k][3], arrayOfString1[k][4], arrayOfString1[k][5], arrayOfString1[k][6], arrayOfString1[k][7], arrayOfString1[k][8], arrayOfString1[k][9], arrayOfString1[k][10] });
		}
		sortByKey(rows11);
	}

	public static void sortByKey(ArrayList<String[]> paramArrayList) {
		Collections.sort(paramArrayList, new PresetRowComparator());
	}

	public static boolean isNumeric(String paramString) {
		try {
			Double.parseDouble(paramString);
			return true;
		} catch (NumberFormatException localNumberFormatException) {
			System.out.println(AppState.strings[23]);
			return false;
		}
	}

	public static String readAllLines(InputStream paramInputStream) {
		try {
			StringBuilder localStringBuilder = new StringBuilder();
			BufferedReader localBufferedReader = new BufferedReader(
					new InputStreamReader(paramInputStream));
			String str = localBufferedReader.readLine();
			while (str != null) {
				localStringBuilder.append(str);
				str = localBufferedReader.readLine();
			}
			localBufferedReader.close();
			return localStringBuilder.toString();
		} catch (IOException localIOException) {
			throw sneakyThrow(localIOException);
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

	public static void applyDelta(double paramDouble) {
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
			stackFrame.applyLiveValue(paramDouble);
		}
	}

	public static int indexOfKey(ArrayList<String[]> paramArrayList, String paramString)
	{
		int i = -1;
		for (int j = 0; j < paramArrayList.size(); j++)
		{
			if (paramArrayList.get(j)[0].equals(paramString))
			{
				i = j;
				break;
			}
		}
		return i;
	}

	public static String[] rows4Keys() {
		String[] arrayOfString = new String[rows4.size()];
		for (int i = 0; i < rows4.size(); i++) {
			arrayOfString[i] = rows4.get(i)[0];
		}
		return arrayOfString;
	}

	public static String[] rows5Keys()
	{
		String[] arrayOfString = new String[rows5.size()];
		for (int i = 0; i < rows5.size(); i++)
		{
			arrayOfString[i] = rows5.get(i)[0];
		}
		return arrayOfString;
	}

	public static String[] rows11Keys()
	{
		String[] arrayOfString = new String[rows11.size()];
		for (int i = 0; i < rows11.size(); i++)
		{
			arrayOfString[i] = rows11.get(i)[0];
		}
		return arrayOfString;
	}

	public static int nextFreeIndex(String paramString)
	{
		for (int i = 0; i < 999; i++)
		{
			int j = indexOfKey(rows11, String.valueOf(paramString) + i);
			if (j == -1)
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

		Properties localProperties = new Properties();
		try {
			try (FileInputStream in = new FileInputStream(strings[14])) { localProperties.load(in); }
			localProperties.remove(strings[21]);
			localProperties.remove(strings[16]);
			localProperties.remove(strings[15]);
			localProperties.remove(strings[20]);
			localProperties.remove(strings[13]);
			localProperties.remove(strings[6]);
			localProperties.remove(strings[17]);
			localProperties.remove(strings[12]);
			localProperties.remove(strings[8]);
			localProperties.remove(strings[7]);
			try (FileOutputStream out = new FileOutputStream(strings[14])) { localProperties.store(out, null); }
		} catch (FileNotFoundException localFileNotFoundException) {
			return;
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
	}

	public static void deletePath(String paramString) {
		File localFile = new File(paramString);

		if (localFile.exists()) {
			deleteRecursive(localFile);
		}
	}

	public static void deleteRecursive(File paramFile) {
		if (paramFile.isDirectory()) {
			if (paramFile.list().length == 0) {
				paramFile.delete();
				return;
			}
			String[] arrayOfString = paramFile.list();
			for (String str : arrayOfString) {
				deleteRecursive(new File(paramFile, str));
			}
			if (paramFile.list().length == 0)
				paramFile.delete();
		} else
			paramFile.delete();
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
