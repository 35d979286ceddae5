package com.obvovio.toolbox.stackshotctrl;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.JFrame;

public class FrameLayoutStore implements AWTEventListener {

	private static FrameLayoutStore instance = null;
	private Map<String,JFrame> frames = new HashMap<String,JFrame>();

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

	public static FrameLayoutStore getInstance() {
		if( instance == null ) {
			instance = new FrameLayoutStore();
		}
		return instance;
	}

	private FrameLayoutStore() {
	}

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
	
	public static void applyLayout( JFrame frame ) {
		try {
			String title = frame.getName();
			if( title.compareTo(AppState.mainFrameName) == 0 ||
				title.compareTo(AppState.stackFrameName) == 0 || 
				title.compareTo(AppState.auxFrameName) == 0 ) {
				Properties props = new Properties();
				props.load(new FileInputStream(lookupStrings[18]));
				int x = 0;
				int y = 0;
				int w = 0;
				int h = 0;
				if( title.compareTo(AppState.mainFrameName) == 0 ) {
					x = AppState.mainFrameX;
					y = AppState.mainFrameY;
					w = AppState.mainFrameWidth;
					h = AppState.mainFrameHeight;
				}
				if( title.compareTo(AppState.stackFrameName) == 0 ) {
					x = AppState.stackFrameX;
					y = AppState.stackFrameY;
					w = AppState.stackFrameWidth;
					h = AppState.stackFrameHeight;
				}
				// this frame has fixed default bounds
				if( title.compareTo(AppState.auxFrameName) == 0 ) {
					x = 100;
					y = 50;
					w = 375;
					h = 256;
				}
				// stored layout is "x\ty\twidth\theight"
				String frameLayout = props.getProperty(title);
				if( frameLayout != null ) {
					String[] dimen = new String[4];
					dimen = frameLayout.split("\t");
					try {
						x = AppState.numberFormat.parse(dimen[0]).intValue();
						y = AppState.numberFormat.parse(dimen[1]).intValue();
						w = AppState.numberFormat.parse(dimen[2]).intValue();
						h = AppState.numberFormat.parse(dimen[3]).intValue();
					} catch( ParseException err ) {
					}
				}
				frame.setLocation(x, y);
				frame.setSize(new Dimension(w,h));
				instance.frames.put(title, frame);
				frame.validate();
			}
		} catch( Throwable ex ) {
			throw sneakyThrow(ex);
		}
	}
	
	public static void saveLayouts() {
		boolean isTraceEnabled = com.obvovio.toolbox.stackshotctrl.StageController.verbose;
		try {
			Properties props = new Properties();
			props.load(new FileInputStream(lookupStrings[18]));
			props.setProperty(lookupStrings[32], AppState.numberFormat.format(AppState.stepSize));
			props.setProperty(lookupStrings[24], AppState.numberFormat.format(AppState.stepCount));
			props.setProperty(lookupStrings[22], AppState.numberFormat.format(AppState.startPosition));
			props.setProperty(lookupStrings[7], AppState.numberFormat.format(AppState.endPosition));
			props.setProperty(lookupStrings[15], AppState.numberFormat.format(AppState.travelSpeed));
			props.setProperty(lookupStrings[36], AppState.numberFormat.format(AppState.acceleration));
			props.setProperty(lookupStrings[12], AppState.numberFormat.format(AppState.preShotDelay));
			props.setProperty(lookupStrings[23], AppState.numberFormat.format(AppState.shotsPerStep));
			props.setProperty(lookupStrings[25], AppState.numberFormat.format(AppState.shotInterval));
			props.setProperty(lookupStrings[14], AppState.numberFormat.format(AppState.postShotDelay));
			props.setProperty(lookupStrings[13], AppState.numberFormat.format(AppState.settleTime));
			props.setProperty(lookupStrings[9], AppState.numberFormat.format(AppState.shutterPulse));
			props.setProperty(lookupStrings[20], AppState.numberFormat.format(AppState.jogDistance));
			props.setProperty(lookupStrings[26], AppState.numberFormat.format(AppState.jogSpeed));
			props.setProperty(lookupStrings[28], AppState.numberFormat.format(AppState.jogAcceleration));
			props.setProperty(lookupStrings[34], AppState.numberFormat.format(AppState.homeSpeed));
			props.setProperty(lookupStrings[2], AppState.numberFormat.format(AppState.magnification));
			props.setProperty(lookupStrings[1], AppState.numberFormat.format(AppState.aperture));
			props.setProperty(lookupStrings[16], AppState.numberFormat.format(AppState.overlapPercent));
			props.setProperty(lookupStrings[5], AppState.numberFormat.format(AppState.pixelPitch));
			props.setProperty(lookupStrings[33], AppState.numberFormat.format(AppState.circleOfConfusion));
			props.setProperty(lookupStrings[0], AppState.numberFormat.format(AppState.wavelength));
			props.setProperty(lookupStrings[17], AppState.numberFormat.format(AppState.refractiveIndex));
			props.setProperty(lookupStrings[31], AppState.numberFormat.format(AppState.numericalAperture));
			props.setProperty(lookupStrings[4], AppState.numberFormat.format(AppState.backlash));
			props.setProperty(lookupStrings[3], AppState.numberFormat.format(AppState.stepUnit));
			props.setProperty(lookupStrings[29], AppState.returnToStart ? "" : "" );
			props.setProperty(lookupStrings[35], AppState.mirrorLockup ? "" : "" );
			props.setProperty(lookupStrings[11], AppState.beepOnFinish ? "" : "" );
			String values = "";
			if(!isTraceEnabled ) for( int vx = 0; vx < AppState.sensorList.size(); vx++ ) {
				values += AppState.sensorList.get(vx)[0] + "\t";
				values += AppState.sensorList.get(vx)[1] + "\t";
				values += AppState.sensorList.get(vx)[2] + "\t";
				values += AppState.sensorList.get(vx)[3] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[10], values );
			values = "";
			if(!isTraceEnabled) for( int vx = 0; vx < AppState.presetList.size(); vx++ ) {
				values += AppState.presetList.get(vx)[0] + "\t";
				values += AppState.presetList.get(vx)[1] + "\t";
				values += AppState.presetList.get(vx)[2] + "\t";
				values += AppState.presetList.get(vx)[3] + "\t";
				values += AppState.presetList.get(vx)[4] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[30], values );
			values = "";
			if(!isTraceEnabled) for( int vx = 0; vx < AppState.profileList.size(); vx++ ) {
				values += AppState.profileList.get(vx)[0] + "\t";
				values += AppState.profileList.get(vx)[1] + "\t";
				values += AppState.profileList.get(vx)[2] + "\t";
				values += AppState.profileList.get(vx)[3] + "\t";
				values += AppState.profileList.get(vx)[4] + "\t";
				values += AppState.profileList.get(vx)[5] + "\t";
				values += AppState.profileList.get(vx)[6] + "\t";
				values += AppState.profileList.get(vx)[7] + "\t";
				values += AppState.profileList.get(vx)[8] + "\t";
				values += AppState.profileList.get(vx)[9] + "\t";
				values += AppState.profileList.get(vx)[10] + lookupStrings[8];
			}
			props.setProperty(lookupStrings[6], values );
			if(!isTraceEnabled) for( String key : instance.frames.keySet() ) {
				JFrame frame = instance.frames.get(key);
				String dimen = "";
				dimen += frame.getX() + "\t";
				dimen += frame.getY() + "\t";
				dimen += frame.getWidth() + "\t";
				dimen += frame.getHeight();
				props.setProperty(key, dimen );
			}
			props.setProperty(lookupStrings[21], AppState.numberFormat.format(AppState.sensorIndex));
			props.setProperty(lookupStrings[27], AppState.numberFormat.format(AppState.presetIndex));
			props.setProperty(lookupStrings[19], AppState.numberFormat.format(AppState.profileIndex));
			if(!isTraceEnabled) props.store(new FileOutputStream(lookupStrings[18]), null);
		} catch( Throwable ex ) {
			throw sneakyThrow(ex);
		}
	}

	// rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
