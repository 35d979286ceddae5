/*
 * Keeps window bounds and application settings in one properties file whose path is
 * lookupStrings[18]. The single instance, registered elsewhere as an AWT event listener, reacts to
 * each opened JFrame by calling applyLayout. applyLayout sets the bounds of three named frames
 * from AppState defaults or stored values and records each frame in a shared map. loadSettings
 * copies stored numbers into AppState fields. saveLayouts merges current AppState values and the
 * recorded frames' bounds into the existing file. getInstance must have run before applyLayout or
 * saveLayouts, because both reach the map through the static instance.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;

public class FrameLayoutStore implements AWTEventListener {

	/**
	 * Stays null until getInstance is first called; applyLayout and saveLayouts then fail with a
	 * NullPointerException, which they rethrow.
	 */
	private static FrameLayoutStore instance = null;
	/**
	 * Maps frame name to frame; applyLayout fills it and saveLayouts writes each entry's current
	 * bounds. A second frame with the same name replaces the first.
	 */
	private Map<String,JFrame> frames = new HashMap<String,JFrame>();

	/**
	 * Property keys, plus the file path at index 18 and the row terminator at index 8 that
	 * saveLayouts puts after each preset row.
	 */
	private static final String[] lookupStrings;
	
	// the strings are stored XOR-masked and unmasked once at class load
	static {
		String[] encoded = new String[] {
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", ""
		};
		lookupStrings = new String[encoded.length];
		for( int n = 0; n < encoded.length; n++ ) {
			char[] data = encoded[n].toCharArray();
			for( int i = 0; i < data.length; i++ ) {
				int key;
				// The key repeats every five characters, so characters 0 and 5 both use 56, and
				// character 7 uses 97.
				switch( i % 5 ) {
				case 0: key = 56; break;
				case 1: key = 44; break;
				case 2: key = 97; break;
				case 3: key = 39; break;
				default: key = 99; break;
				}
				data[i] = (char)(data[i] ^ key);
			}
			lookupStrings[n] = new String(data).intern();
		}
	}

	/**
	 * Returns the same instance on every later call; nothing else assigns the field.
	 */
	public static FrameLayoutStore getInstance() {
		if( instance == null ) {
			instance = new FrameLayoutStore();
		}
		return instance;
	}

	private FrameLayoutStore() {
	}

	/**
	 * Only WINDOW_OPENED is acted on, and the cast holds because WindowEvent extends
	 * ComponentEvent. Any exception, including one rethrown from applyLayout, is printed here
	 * instead of reaching the event dispatcher.
	 */
	@Override
	public void eventDispatched(AWTEvent evt) {
		try {
			if( evt.getID() == WindowEvent.WINDOW_OPENED ) {
				ComponentEvent ce = (ComponentEvent) evt;
				if( ce.getComponent() instanceof JFrame ) {
					applyLayout((JFrame)ce.getComponent());
				}
			}
		} catch( Exception err ) {
			System.out.println( err.toString() );
		}
	}
	
	/**
	 * Only frames named mainFrameName, stackFrameName or progressWindowName are touched. Bounds
	 * start from per-frame defaults, a stored layout under the frame's name overrides them, and
	 * the frame is then recorded so saveLayouts can write its bounds back.
	 */
	public static void applyLayout( JFrame frame ) {
		try {
			String title = frame.getName();
			// getName returning null makes compareTo throw; the outer catch rethrows it.
			if( title.compareTo(AppState.mainFrameName) == 0 ||
				title.compareTo(AppState.stackFrameName) == 0 || 
				title.compareTo(AppState.progressWindowName) == 0 ) {
				Properties props = new Properties();
				// A missing or unreadable file leaves props empty, so the defaults below stand.
				try( FileInputStream in = new FileInputStream(lookupStrings[18]) ) { props.load(in); } catch( IOException ex ) { }
				int x = 0;
				int y = 0;
				int w = 0;
				int h = 0;
				// Defaults are matched by object identity, not by name; a matching name on another
				// object starts from 0,0,0,0.
				if( frame == AppState.mainFrame ) {
					x = AppState.mainFrameX;
					y = AppState.mainFrameY;
					w = AppState.mainFrameWidth;
					h = AppState.mainFrameHeight;
				}
				if( frame == AppState.stackFrame ) {
					x = AppState.stackFrameX;
					y = AppState.stackFrameY;
					w = AppState.stackFrameWidth;
					h = AppState.stackFrameHeight;
				}
				// this frame has fixed default bounds
				if( frame == AppState.progressWindow ) {
					x = 100;
					y = 50;
					w = 375;
					h = 256;
				}
				// stored layout is "x\ty\twidth\theight"
				String frameLayout = props.getProperty(title);
				if( frameLayout != null ) {
					// "10\t20\t800\t600" splits into four parts, giving x=10, y=20, w=800, h=600.
					// Fewer than four parts throws ArrayIndexOutOfBoundsException, which is not
					// caught here and is rethrown by the outer catch. A ParseException on the
					// third part keeps the parsed x and y and leaves w and h at their defaults.
					String[] dimen = frameLayout.split("\t");
					try {
						x = AppState.df.parse(dimen[0]).intValue();
						y = AppState.df.parse(dimen[1]).intValue();
						w = AppState.df.parse(dimen[2]).intValue();
						h = AppState.df.parse(dimen[3]).intValue();
					} catch( ParseException err ) {
					}
				}
				frame.setLocation(x, y);
				frame.setSize(new Dimension(w,h));
				// A later frame with the same name overwrites the earlier map entry.
				instance.frames.put(title, frame);
				frame.validate();
			}
		} catch( Throwable ex ) {
			// sneakyThrow rethrows the original throwable unchanged, checked or not, though
			// applyLayout declares none.
			throw sneakyThrow(ex);
		}
	}
	
	// reads back what saveLayouts writes; without the file the defaults stand
	public static void loadSettings() {
		Properties props = new Properties();
		try( FileInputStream in = new FileInputStream(lookupStrings[18]) ) {
			props.load(in);
		} catch( IOException ex ) {
			// With no readable file every AppState field keeps its current value.
			return;
		}
		// Each current AppState value is the default, so a key absent from the file leaves its
		// field unchanged.
		AppState.minPosition = AppState.getDoubleProperty(props, lookupStrings[32], AppState.minPosition);
		AppState.maxPosition = AppState.getDoubleProperty(props, lookupStrings[24], AppState.maxPosition);
		AppState.rangeStart = AppState.getDoubleProperty(props, lookupStrings[22], AppState.rangeStart);
		AppState.rangeEnd = AppState.getDoubleProperty(props, lookupStrings[7], AppState.rangeEnd);
		AppState.stepDist = AppState.getDoubleProperty(props, lookupStrings[15], AppState.stepDist);
		AppState.numSteps = AppState.getIntProperty(props, lookupStrings[36], AppState.numSteps);
		AppState.shotPause = AppState.getDoubleProperty(props, lookupStrings[12], AppState.shotPause);
		AppState.shutterPulse = AppState.getDoubleProperty(props, lookupStrings[23], AppState.shutterPulse);
		AppState.shotsPerStep = AppState.getIntProperty(props, lookupStrings[25], AppState.shotsPerStep);
		AppState.settleTime = AppState.getDoubleProperty(props, lookupStrings[14], AppState.settleTime);
		AppState.runPause = AppState.getDoubleProperty(props, lookupStrings[13], AppState.runPause);
		AppState.runCount = AppState.getIntProperty(props, lookupStrings[9], AppState.runCount);
		AppState.operationMode = AppState.getIntProperty(props, lookupStrings[20], AppState.operationMode);
		AppState.lensFocalLength = AppState.getDoubleProperty(props, lookupStrings[26], AppState.lensFocalLength);
		AppState.lensFNumber = AppState.getDoubleProperty(props, lookupStrings[28], AppState.lensFNumber);
		AppState.lensPupilRatio = AppState.getDoubleProperty(props, lookupStrings[34], AppState.lensPupilRatio);
		AppState.startFovReading = AppState.getDoubleProperty(props, lookupStrings[2], AppState.startFovReading);
		AppState.endFovReading = AppState.getDoubleProperty(props, lookupStrings[1], AppState.endFovReading);
		AppState.sensorWidthMm = AppState.getIntProperty(props, lookupStrings[16], AppState.sensorWidthMm);
		AppState.sensorHeightMm = AppState.getIntProperty(props, lookupStrings[5], AppState.sensorHeightMm);
		AppState.sensorWidthPixels = AppState.getIntProperty(props, lookupStrings[33], AppState.sensorWidthPixels);
		AppState.sensorHeightPixels = AppState.getIntProperty(props, lookupStrings[0], AppState.sensorHeightPixels);
		AppState.startPositionReading = AppState.getDoubleProperty(props, lookupStrings[17], AppState.startPositionReading);
		AppState.endPositionReading = AppState.getDoubleProperty(props, lookupStrings[31], AppState.endPositionReading);
		AppState.cocFactor = AppState.getDoubleProperty(props, lookupStrings[4], AppState.cocFactor);
		AppState.dofFactor = AppState.getDoubleProperty(props, lookupStrings[3], AppState.dofFactor);
		AppState.loadLensPresets(props);
		AppState.loadSensorPresets(props);
		AppState.loadRailPresets(props);
		// The three preset index fields are read only after the three preset lists have been
		// loaded.
		AppState.lensPresetIndex = AppState.getIntProperty(props, lookupStrings[21], AppState.lensPresetIndex);
		AppState.sensorPresetIndex = AppState.getIntProperty(props, lookupStrings[27], AppState.sensorPresetIndex);
		AppState.railPresetIndex = AppState.getIntProperty(props, lookupStrings[19], AppState.railPresetIndex);
	}

	/**
	 * The existing file is loaded first, so keys not set here, such as the bounds of frames not
	 * opened in this session, survive the rewrite. When StageController.verbose is true, the row
	 * loops, the bounds loop and the final write are skipped, so the file on disk stays as it was.
	 */
	public static void saveLayouts() {
		boolean isTraceEnabled = com.obvovio.toolbox.stackshotctrl.StageController.verbose;
		try {
			Properties props = new Properties();
			try( FileInputStream in = new FileInputStream(lookupStrings[18]) ) { props.load(in); } catch( IOException ex ) { }
			props.setProperty(lookupStrings[32], AppState.df.format(AppState.minPosition));
			props.setProperty(lookupStrings[24], AppState.df.format(AppState.maxPosition));
			props.setProperty(lookupStrings[22], AppState.df.format(AppState.rangeStart));
			props.setProperty(lookupStrings[7], AppState.df.format(AppState.rangeEnd));
			props.setProperty(lookupStrings[15], AppState.df.format(AppState.stepDist));
			props.setProperty(lookupStrings[36], AppState.df.format(AppState.numSteps));
			props.setProperty(lookupStrings[12], AppState.df.format(AppState.shotPause));
			props.setProperty(lookupStrings[23], AppState.df.format(AppState.shutterPulse));
			props.setProperty(lookupStrings[25], AppState.df.format(AppState.shotsPerStep));
			props.setProperty(lookupStrings[14], AppState.df.format(AppState.settleTime));
			props.setProperty(lookupStrings[13], AppState.df.format(AppState.runPause));
			props.setProperty(lookupStrings[9], AppState.df.format(AppState.runCount));
			props.setProperty(lookupStrings[20], AppState.df.format(AppState.operationMode));
			props.setProperty(lookupStrings[26], AppState.df.format(AppState.lensFocalLength));
			props.setProperty(lookupStrings[28], AppState.df.format(AppState.lensFNumber));
			props.setProperty(lookupStrings[34], AppState.df.format(AppState.lensPupilRatio));
			props.setProperty(lookupStrings[2], AppState.df.format(AppState.startFovReading));
			props.setProperty(lookupStrings[1], AppState.df.format(AppState.endFovReading));
			props.setProperty(lookupStrings[16], AppState.df.format(AppState.sensorWidthMm));
			props.setProperty(lookupStrings[5], AppState.df.format(AppState.sensorHeightMm));
			props.setProperty(lookupStrings[33], AppState.df.format(AppState.sensorWidthPixels));
			props.setProperty(lookupStrings[0], AppState.df.format(AppState.sensorHeightPixels));
			props.setProperty(lookupStrings[17], AppState.df.format(AppState.startPositionReading));
			props.setProperty(lookupStrings[31], AppState.df.format(AppState.endPositionReading));
			props.setProperty(lookupStrings[4], AppState.df.format(AppState.cocFactor));
			props.setProperty(lookupStrings[3], AppState.df.format(AppState.dofFactor));
			props.setProperty(lookupStrings[29], AppState.dockCalculator ? "" : "" );
			props.setProperty(lookupStrings[35], AppState.showLog ? "" : "" );
			props.setProperty(lookupStrings[11], AppState.showHelp ? "" : "" );
			// Each lens row's four columns are joined by tabs and ended with lookupStrings[8], so
			// two rows give row0 columns, terminator, row1 columns, terminator; an empty list
			// stores an empty value.
			String values = "";
			if(!isTraceEnabled ) for( int vx = 0; vx < AppState.lensPresetRows.size(); vx++ ) {
				values += AppState.lensPresetRows.get(vx)[0] + "\t";
				values += AppState.lensPresetRows.get(vx)[1] + "\t";
				values += AppState.lensPresetRows.get(vx)[2] + "\t";
				values += AppState.lensPresetRows.get(vx)[3] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[10], values );
			values = "";
			if(!isTraceEnabled) for( int vx = 0; vx < AppState.sensorPresetRows.size(); vx++ ) {
				values += AppState.sensorPresetRows.get(vx)[0] + "\t";
				values += AppState.sensorPresetRows.get(vx)[1] + "\t";
				values += AppState.sensorPresetRows.get(vx)[2] + "\t";
				values += AppState.sensorPresetRows.get(vx)[3] + "\t";
				values += AppState.sensorPresetRows.get(vx)[4] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[30], values );
			values = "";
			if(!isTraceEnabled) for( int vx = 0; vx < AppState.railPresetRows.size(); vx++ ) {
				values += AppState.railPresetRows.get(vx)[0] + "\t";
				values += AppState.railPresetRows.get(vx)[1] + "\t";
				values += AppState.railPresetRows.get(vx)[2] + "\t";
				values += AppState.railPresetRows.get(vx)[3] + "\t";
				values += AppState.railPresetRows.get(vx)[4] + "\t";
				values += AppState.railPresetRows.get(vx)[5] + "\t";
				values += AppState.railPresetRows.get(vx)[6] + "\t";
				values += AppState.railPresetRows.get(vx)[7] + "\t";
				values += AppState.railPresetRows.get(vx)[8] + "\t";
				values += AppState.railPresetRows.get(vx)[9] + "\t";
				values += AppState.railPresetRows.get(vx)[10] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[6], values );
			// Uses the same format applyLayout parses: a frame at (10,20) sized 800x600 is stored
			// as "10\t20\t800\t600" under its name.
			if(!isTraceEnabled) for( String key : instance.frames.keySet() ) {
				JFrame frame = instance.frames.get(key);
				String dimen = "";
				dimen += frame.getX() + "\t";
				dimen += frame.getY() + "\t";
				dimen += frame.getWidth() + "\t";
				dimen += frame.getHeight();
				props.setProperty(key, dimen );
			}
			props.setProperty(lookupStrings[21], AppState.df.format(AppState.lensPresetIndex));
			props.setProperty(lookupStrings[27], AppState.df.format(AppState.sensorPresetIndex));
			props.setProperty(lookupStrings[19], AppState.df.format(AppState.railPresetIndex));
			// props.store with a null comment writes only its timestamp line before the entries;
			// an IOException from opening or writing is rethrown by the outer catch.
			if(!isTraceEnabled) try( FileOutputStream out = new FileOutputStream(lookupStrings[18]) ) { props.store(out, null); }
		} catch( Throwable ex ) {
			throw sneakyThrow(ex);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable propagates unchanged; the
		// RuntimeException return type only lets callers write throw sneakyThrow(ex) so the
		// compiler treats that branch as ending.
		throw (T) thrown;
	}

}
