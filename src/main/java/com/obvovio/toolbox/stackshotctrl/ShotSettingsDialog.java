/*
 * Builds and shows a modal form for editing six shot timing values and two calculator factors, all
 * held as static fields of AppState. The constructor snapshots the current values, lays out
 * labeled text fields in two titled panels with an OK and a defaults button, fills each field from
 * AppState through AppState.df, and then blocks in setVisible until the dialog closes. Each commit
 * method parses one field, falls back to the stored value when the text cannot be parsed, clamps
 * negatives to zero, rewrites the field from the result and stores it in AppState. Static
 * accessors expose the private fields to listeners in the package, and labels come from a string
 * table built once when the class loads.
 */
package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.MouseInfo;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class ShotSettingsDialog extends JDialog {	
	/**
	 * Integer setting: intValue truncates any fraction, so "2.7" stores 2 and "-3" becomes 0, and
	 * after the call the field shows the value AppState now holds.
	 */
	void commitShotsPerStep() {
		int value;
		try {
			value = AppState.df.parse(shotsPerStepField.getText()).intValue();
		} catch (ParseException e) {
			value = AppState.shotsPerStep;
		}
		// Only a lower bound is enforced, so any non-negative parsed count is accepted.
		if (value < 0) value = 0;
		shotsPerStepField.setText(AppState.df.format(value));
		// The early return only skips a store of an equal value; the field has already been
		// reformatted either way.
		if (value == AppState.shotsPerStep) return;
		AppState.shotsPerStep = value;
	}
	
	/**
	 * Same parse, fallback, clamp and reformat steps as commitShotsPerStep, but doubleValue keeps
	 * the fraction, so "0.5" stores 0.5 while "-1.2" stores 0.
	 */
	void commitShotPause() {
		double value;
		try {
			value = AppState.df.parse(shotPauseField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.shotPause;
		}
		if (value < 0) value = 0;
		shotPauseField.setText(AppState.df.format(value));
		// With == on doubles, only an exactly equal parsed value counts as unchanged.
		if (value == AppState.shotPause) return;
		AppState.shotPause = value;		
	}
	
	/**
	 * Double setting handled the same way as commitShotPause.
	 */
	void commitSettleTime() {
		double value;
		try {
			value = AppState.df.parse(settleTimeField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.settleTime;
		}
		if (value < 0) value = 0;
		settleTimeField.setText(AppState.df.format(value));
		if (value == AppState.settleTime) return;
		AppState.settleTime = value;
	}
	
	void commitRunPause() {
		double value;
		try {
			value = AppState.df.parse(runPauseField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.runPause;
		}
		if (value < 0) value = 0;
		runPauseField.setText(AppState.df.format(value));
		if (value == AppState.runPause) return;
		AppState.runPause = value;
	}
	
	/**
	 * Integer setting like commitShotsPerStep: fractions are dropped by intValue and negatives
	 * become 0.
	 */
	void commitRunCount() {
		int value;
		try {
			value = AppState.df.parse(runCountField.getText()).intValue();
		} catch (ParseException e) {
			value = AppState.runCount;
		}
		if (value < 0) value = 0;
		runCountField.setText(AppState.df.format(value));
		if (value == AppState.runCount) return;
		AppState.runCount = value;		
	}
	
	void commitShutterPulse() {
		double value;
		try {
			value = AppState.df.parse(shutterPulseField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.shutterPulse;
		}
		if (value < 0) value = 0;
		shutterPulseField.setText(AppState.df.format(value));
		if (value == AppState.shutterPulse) return;
		AppState.shutterPulse = value;		
	}
	
	/**
	 * Calculator factor handled like the timing doubles; zero is allowed, since only negatives are
	 * clamped.
	 */
	void commitCocFactor() {
		double value;
		try {
			value = AppState.df.parse(cocFactorField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.cocFactor;
		}
		if (value < 0) value = 0;
		cocFactorField.setText(AppState.df.format(value));
		if (value == AppState.cocFactor) return;
		AppState.cocFactor = value;		
	}
	
	void commitDofFactor() {
		double value;
		try {
			value = AppState.df.parse(dofFactorField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.dofFactor;
		}
		if (value < 0) value = 0;
		dofFactorField.setText(AppState.df.format(value));
		if (value == AppState.dofFactor) return;
		AppState.dofFactor = value;		
	}
	
	/**
	 * Package-visible copies of every setting, taken at the very start of the constructor before
	 * any field exists, so they hold AppState as it stood when the dialog opened.
	 */
	int openingShotsPerStep;
	double openingShotPause;
	double openingShutterPulse;
	double openingSettleTime;
	double openingRunPause;
	int openingRunCount;
	double openingCocFactor, openingDofFactor;
	
	private final JPanel contentPanel;
	
	/**
	 * Assigned in the constructor before setVisible is called, so every commit method and accessor
	 * finds them set once the dialog is on screen.
	 */
	private JTextField shotsPerStepField;
	private JTextField shotPauseField;
	private JTextField shutterPulseField;
	private JTextField settleTimeField;
	private JTextField runPauseField;
	private JTextField cocFactorField;
	private JTextField dofFactorField;
	private JButton defaultsButton;
	private JTextField runCountField;


	/**
	 * Creating the dialog also shows it: the modality type is application-modal, so construction
	 * does not return until the dialog is closed and disposed.
	 */
	public ShotSettingsDialog() {
	openingShotsPerStep = AppState.shotsPerStep;
	openingShotPause = AppState.shotPause;
	openingShutterPulse = AppState.shutterPulse;
	openingSettleTime = AppState.settleTime;
	openingRunPause = AppState.runPause;
	openingRunCount = AppState.runCount;
	openingCocFactor = AppState.cocFactor;
	openingDofFactor = AppState.dofFactor;
	//fetch current settings into box variables
		setModalityType(ModalityType.APPLICATION_MODAL);
		addWindowListener(new CloseSettingsListener(this));
		setTitle(stringTable[23]);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The top-left corner goes to the mouse pointer; the 276 by 296 size is only a starting
		// value, because pack() later resizes the window to the layout's preferred size while
		// keeping this location.
		java.awt.PointerInfo pointerinfo = MouseInfo.getPointerInfo();
		setBounds(pointerinfo.getLocation().x,pointerinfo.getLocation().y, 276, 296);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		// Outer grid: gap columns 1 and 3, content columns 2 and 4; rows 2, 4 and 6 hold the
		// settings panel, the calculator panel and the buttons, with gap rows between them.
		contentPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,},
			new RowSpec[] {
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.PREF_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));		
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(UIManager.getBorder(stringTable[9]), stringTable[25], TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Starts at column 2 and spans three columns, so the panel covers both content columns and
		// the gap between them.
		contentPanel.add(panel, new CellConstraints(2, 2, 3, 1));
		// Labels go in column 1 and fields in column 3; the six settings use the odd rows 1 to 11,
		// and the even rows are gaps.
		panel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				}));
		JLabel shotsPerStepLabel = new JLabel(stringTable[27]);
		panel.add(shotsPerStepLabel, new CellConstraints(1, 1));
		
		shotsPerStepField = new JTextField();
		shotsPerStepField.addFocusListener(new ShotsPerStepFocusListener(this));
		shotsPerStepField.addActionListener(new ShotsPerStepActionListener(this));
		panel.add(shotsPerStepField, new CellConstraints(3, 1));
		shotsPerStepField.setColumns(10);
		// Initial text uses the same df format the commit methods parse; if df rounds when
		// formatting, committing an untouched field stores the rounded value.
		shotsPerStepField.setText(AppState.df.format(AppState.shotsPerStep));
		
		JLabel shotPauseLabel = new JLabel(stringTable[22]);
		panel.add(shotPauseLabel, new CellConstraints(1, 3));
		shotPauseField = new JTextField();
		shotPauseField.addFocusListener(new ShotPauseFocusListener(this));
		shotPauseField.addActionListener(new ShotPauseActionListener(this));
		panel.add(shotPauseField, new CellConstraints(3, 3));
		shotPauseField.setColumns(10);
		shotPauseField.setText(AppState.df.format(AppState.shotPause));
		JLabel settleTimeLabel = new JLabel(stringTable[29]);
		panel.add(settleTimeLabel, new CellConstraints(1, 5));
		settleTimeField = new JTextField();
		settleTimeField.addFocusListener(new SettleTimeFocusListener(this));
		settleTimeField.addActionListener(new SettleTimeActionListener(this));
		panel.add(settleTimeField, new CellConstraints(3, 5));
		settleTimeField.setColumns(10);
		settleTimeField.setText(AppState.df.format(AppState.settleTime));
		
		JLabel shutterPulseLabel = new JLabel(stringTable[16]);
		panel.add(shutterPulseLabel, new CellConstraints(1, 7));
		shutterPulseField = new JTextField();
		shutterPulseField.addFocusListener(new ShutterPulseFocusListener(this));
		shutterPulseField.addActionListener(new ShutterPulseActionListener(this));
		panel.add(shutterPulseField, new CellConstraints(3, 7));
		shutterPulseField.setColumns(10);
		shutterPulseField.setText(AppState.df.format(AppState.shutterPulse));
		JLabel runPauseLabel = new JLabel(stringTable[6]);
		panel.add(runPauseLabel, new CellConstraints(1, 9));
		runPauseField = new JTextField();
		runPauseField.addFocusListener(new RunPauseFocusListener(this));
		runPauseField.addActionListener(new RunPauseActionListener(this));
		panel.add(runPauseField, new CellConstraints(3, 9));
		runPauseField.setColumns(10);
		runPauseField.setText(AppState.df.format(AppState.runPause));
		JLabel runCountLabel = new JLabel(stringTable[30]);
		panel.add(runCountLabel, new CellConstraints(1, 11));
		runCountField = new JTextField();
		runCountField.addFocusListener(new RunCountFocusListener(this));
		runCountField.addActionListener(new RunCountActionListener(this));
		runCountField.setText(AppState.df.format(AppState.runCount));
		runCountField.setColumns(10);
		panel.add(runCountField, new CellConstraints(3, 11));
		
		JPanel calculatorPanel = new JPanel();
		calculatorPanel.setBorder(new TitledBorder(UIManager.getBorder(stringTable[9]), stringTable[2], TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Sits in outer row 4, spanning columns 2 to 4 like the settings panel above it.
		contentPanel.add(calculatorPanel, new CellConstraints(2, 4, 3, 1));
		// The field column here uses preferred width rather than the growing columns of the
		// settings panel.
		calculatorPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));
		JLabel cocFactorLabel = new JLabel(stringTable[18]);
		calculatorPanel.add(cocFactorLabel, new CellConstraints(1, 1));
		cocFactorField = new JTextField();
		calculatorPanel.add(cocFactorField, new CellConstraints(3, 1));
		cocFactorField.addFocusListener(new CocFactorFocusListener(this));
		cocFactorField.addActionListener(new CocFactorActionListener(this));
		cocFactorField.setColumns(10);
		cocFactorField.setText(AppState.df.format(AppState.cocFactor));
		JLabel dofFactorLabel = new JLabel(stringTable[32]);
		calculatorPanel.add(dofFactorLabel, new CellConstraints(1, 3));
		dofFactorField = new JTextField();
		calculatorPanel.add(dofFactorField,new CellConstraints(3, 3));
		dofFactorField.addFocusListener(new DofFactorFocusListener(this));
		dofFactorField.addActionListener(new DofFactorActionListener(this));
		dofFactorField.setColumns(10);
		dofFactorField.setText(AppState.df.format(AppState.dofFactor));
		
		// RestoreDefaultsListener commits every field, so defaults reach AppState as soon as this
		// button is pressed, not only on OK.
		defaultsButton = new JButton(stringTable[20]);
		defaultsButton.addActionListener(new RestoreDefaultsListener(this));
		
		JButton okButton = new JButton(stringTable[10]);
		okButton.addActionListener(new CloseDialogAction(this));
		// OK takes column 2 of the button row and the defaults button takes column 4.
		contentPanel.add(okButton, new CellConstraints(2, 6));

		contentPanel.add(defaultsButton, new CellConstraints(4, 6));
		setIconImages(AppState.images);
		pack();
		// Because the dialog is modal, this call blocks; listener events are handled while the
		// constructor is still on the stack, after every field has been assigned.
		setVisible(true);
	}	
	/**
	 * Package-level accessors let other classes in this package, such as RestoreDefaultsListener,
	 * reach the private fields; each simply returns the field of the given dialog.
	 */
	static JTextField getRunPauseField(final ShotSettingsDialog dialog) { return dialog.runPauseField;	}
   static JTextField getShotPauseField(final ShotSettingsDialog dialog) { return dialog.shotPauseField;	}
   static JTextField getShotsPerStepField(final ShotSettingsDialog dialog) { return dialog.shotsPerStepField;}
   static JTextField getShutterPulseField(final ShotSettingsDialog dialog) {return dialog.shutterPulseField;}
   static JTextField getSettleTimeField(final ShotSettingsDialog dialog) {return dialog.settleTimeField;}
   static JTextField getRunCountField(final ShotSettingsDialog dialog) {return dialog.runCountField;}
   static JTextField getCocFactorField(final ShotSettingsDialog dialog) {return dialog.cocFactorField;}
   static JTextField getDofFactorField(final ShotSettingsDialog dialog) {return dialog.dofFactorField;}
	/**
	 * Filled by the static initializer below, which runs when the class is initialized and so
	 * before any constructor reads labels from it.
	 */
	private static final String[] stringTable;
	
	static {
	    // XOR-decode each entry of the string table with a five-value repeating key
	    String[] encoded = {
	        "", "", "", "", "", "", "", "", "", "", "",
	        "", "", "", "", "", "", "", "", "", "", "",
	        "", "", "", "", "", "", "", "", "", "", ""};
	    // Sized 33, and each index is also read from encoded, so encoded must hold at least that
	    // many entries.
	    String[] decoded = new String[33];
	    for (int index = 0; index < decoded.length; index++) {
	        char[] chars = encoded[index].toCharArray();
	        int pos = 0;
	        while (pos < chars.length) {
	            int key;
	            // The key depends on the character's position modulo 5, so positions 0, 5 and 10
	            // share one key, positions 1, 6 and 11 the next, and so on.
	            switch (pos % 5) {
	                case 0: {
	                    key = 34;
	                    break;
	                }
	                case 1: {
	                    key = 85;
	                    break;
	                }
	                case 2: {
	                    key = 72;
	                    break;
	                }
	                case 3: {
	                    key = 117;
	                    break;
	                }
	                default: {
	                    key = 105;
	                }
	            }
	            // toCharArray returns a new array, so this in-place change leaves the encoded
	            // strings untouched; XOR with the same key applied again would restore the
	            // original character.
	            chars[pos] = (char)(chars[pos] ^ key);
	            pos += 1;
	        }
	        // intern() returns the pooled instance, so equal decoded strings share one object.
	        decoded[index] = new String(chars).intern();
	    }
	    stringTable = decoded;
	}
}
