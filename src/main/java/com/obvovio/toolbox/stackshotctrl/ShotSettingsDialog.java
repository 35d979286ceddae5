package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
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
	void commitShotCount() {
		int value;
		try {
			value = Globals.numberFormat.parse(shotCountField.getText()).intValue();
		} catch (ParseException e) {
			value = Globals.shotCount;
		}
		if (value < 0) value = 0;
		shotCountField.setText(Globals.numberFormat.format(value));
		if (value == Globals.shotCount) return;
		Globals.shotCount = value;
	}
	
	void commitDelay() {
		double value;
		try {
			value = Globals.numberFormat.parse(delayField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.delay;
		}
		if (value < 0) value = 0;
		delayField.setText(Globals.numberFormat.format(value));
		if (value == Globals.delay) return;
		Globals.delay = value;		
	}
	
	void commitSettle() {
		double value;
		try {
			value = Globals.numberFormat.parse(settleField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.settle;
		}
		if (value < 0) value = 0;
		settleField.setText(Globals.numberFormat.format(value));
		if (value == Globals.settle) return;
		Globals.settle = value;
	}
	
	void commitStep() {
		double value;
		try {
			value = Globals.numberFormat.parse(stepField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.step;
		}
		if (value < 0) value = 0;
		stepField.setText(Globals.numberFormat.format(value));
		if (value == Globals.step) return;
		Globals.step = value;
	}
	
	void commitFrameCount() {
		int value;
		try {
			value = Globals.numberFormat.parse(frameCountField.getText()).intValue();
		} catch (ParseException e) {
			value = Globals.frameCount;
		}
		if (value < 0) value = 0;
		frameCountField.setText(Globals.numberFormat.format(value));
		if (value == Globals.frameCount) return;
		Globals.frameCount = value;		
	}
	
	void commitInterval() {
		double value;
		try {
			value = Globals.numberFormat.parse(intervalField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.interval;
		}
		if (value < 0) value = 0;
		intervalField.setText(Globals.numberFormat.format(value));
		if (value == Globals.interval) return;
		Globals.interval = value;		
	}
	
	void commitStepSize() {
		double value;
		try {
			value = Globals.numberFormat.parse(stepSizeField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.stepSize;
		}
		if (value < 0) value = 0;
		stepSizeField.setText(Globals.numberFormat.format(value));
		if (value == Globals.stepSize) return;
		Globals.stepSize = value;		
	}
	
	void commitBracketStep() {
		double value;
		try {
			value = Globals.numberFormat.parse(bracketStepField.getText()).doubleValue();
		} catch (ParseException e) {
			value = Globals.bracketStep;
		}
		if (value < 0) value = 0;
		bracketStepField.setText(Globals.numberFormat.format(value));
		if (value == Globals.bracketStep) return;
		Globals.bracketStep = value;		
	}
	
	int shotCount;
	double delaySeconds;
	double settleSeconds;
	double intervalSeconds;
	double stepSizeMm;
	int frameCount;
	double stepSize, bracketStep;
	
	private final JPanel contentPanel;
	
	private JTextField shotCountField;
	private JTextField delayField;
	private JTextField intervalField;
	private JTextField settleField;
	private JTextField stepField;
	private JTextField stepSizeField;
	private JTextField bracketStepField;
	private JButton applyButton;
	private JTextField frameCountField;


	public ShotSettingsDialog() {
	shotCount = Globals.shotCount;
	delaySeconds = Globals.delay;
	settleSeconds = Globals.interval;
	intervalSeconds = Globals.settle;
	stepSizeMm = Globals.step;
	frameCount = Globals.frameCount;
	stepSize = Globals.stepSize;
	bracketStep = Globals.bracketStep;
	//fetch current settings into box variables
		setModalityType(ModalityType.APPLICATION_MODAL);
		addWindowListener(new CloseSettingsListener(this));
		setTitle(stringTable[23]);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		java.awt.PointerInfo pointerinfo = MouseInfo.getPointerInfo();
		setBounds(pointerinfo.getLocation().x,pointerinfo.getLocation().y, 276, 296);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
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
		contentPanel.add(panel, stringTable[12]);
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
		JLabel shotCountLabel = new JLabel(stringTable[27]);
		panel.add(shotCountLabel, stringTable[31]);
		
		shotCountField = new JTextField();
		shotCountField.addFocusListener(new DelayFieldFocusLost(this));
		shotCountField.addActionListener(new ApplyAction(this));
		panel.add(shotCountField, stringTable[13]);
		shotCountField.setColumns(10);
		shotCountField.setText(Globals.numberFormat.format(Globals.shotCount));
		
		JLabel shotDelayLabel = new JLabel(stringTable[22]);
		panel.add(shotDelayLabel, stringTable[17]);
		delayField = new JTextField();
		delayField.addFocusListener(new CountFieldFocusLost(this));
		delayField.addActionListener(new DialogCommitAction(this));
		panel.add(delayField, stringTable[14]);
		delayField.setColumns(10);
		delayField.setText(Globals.numberFormat.format(Globals.delay));
		JLabel stepSettleLabel = new JLabel(stringTable[29]);
		panel.add(stepSettleLabel, stringTable[26]);
		settleField = new JTextField();
		settleField.addFocusListener(new FocusSaveListener(this));
		settleField.addActionListener(new CommandActionListener(this));
		panel.add(settleField, stringTable[4]);
		settleField.setColumns(10);
		settleField.setText(Globals.numberFormat.format(Globals.settle));
		
		JLabel inervalLabel = new JLabel(stringTable[16]);
		panel.add(inervalLabel, stringTable[0]);
		intervalField = new JTextField();
		intervalField.addFocusListener(new FocusFinishListener(this));
		intervalField.addActionListener(new ShotActionListener(this));
		panel.add(intervalField, stringTable[7]);
		intervalField.setColumns(10);
		intervalField.setText(Globals.numberFormat.format(Globals.interval));
		JLabel propLabel = new JLabel(stringTable[6]);
		panel.add(propLabel, stringTable[5]);
		stepField = new JTextField();
		stepField.addFocusListener(new InputFocusLostListener(this));
		stepField.addActionListener(new StageCommandListener(this));
		panel.add(stepField, stringTable[11]);
		stepField.setColumns(10);
		stepField.setText(Globals.numberFormat.format(Globals.step));
		JLabel frameLabel = new JLabel(stringTable[30]);
		panel.add(frameLabel, stringTable[24]);
		frameCountField = new JTextField();
		frameCountField.addFocusListener(new InputFocusActionListener(this));
		frameCountField.addActionListener(new StageCommandListener2(this));
		frameCountField.setText(Globals.numberFormat.format(Globals.frameCount));
		frameCountField.setColumns(10);
		panel.add(frameCountField, stringTable[15]);
		
		JPanel bracketPanel = new JPanel();
		bracketPanel.setBorder(new TitledBorder(UIManager.getBorder(stringTable[9]), stringTable[2], TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPanel.add(bracketPanel, stringTable[21]);
		bracketPanel.setLayout(new FormLayout(new ColumnSpec[] {
				ColumnSpec.decode(stringTable[28]),
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));
		JLabel stepSizeLabel = new JLabel(stringTable[18]);
		bracketPanel.add(stepSizeLabel, stringTable[31]);
		stepSizeField = new JTextField();
		bracketPanel.add(stepSizeField, stringTable[8]);
		stepSizeField.addFocusListener(new ExposureFieldFocusLost(this));
		stepSizeField.addActionListener(new StageCommandListener3(this));
		stepSizeField.setColumns(10);
		stepSizeField.setText(Globals.numberFormat.format(Globals.stepSize));
		JLabel bracketStepLabel = new JLabel(stringTable[32]);
		bracketPanel.add(bracketStepLabel, stringTable[17]);
		bracketStepField = new JTextField();
		bracketPanel.add(bracketStepField,stringTable[1]);
		bracketStepField.addFocusListener(new StepFieldFocusLost(this));
		bracketStepField.addActionListener(new StageCommandListener4(this));
		bracketStepField.setColumns(10);
		bracketStepField.setText(Globals.numberFormat.format(Globals.bracketStep));
		
		applyButton = new JButton(stringTable[20]);
		applyButton.addActionListener(new ValueApplyListener(this));
		
		JButton cancelButton = new JButton(stringTable[10]);
		cancelButton.addActionListener(new CloseDialogAction(this));
		contentPanel.add(cancelButton, stringTable[3]);

		contentPanel.add(applyButton, stringTable[19]);
		setIconImages(Globals.iconImages);
		pack();
		setVisible(true);
	}	
	static JTextField getStepField(final ShotSettingsDialog dialog) { return dialog.stepField;	}
   static JTextField getDelayField(final ShotSettingsDialog dialog) { return dialog.delayField;	}
   static JTextField getShotCountField(final ShotSettingsDialog dialog) { return dialog.shotCountField;}
   static JTextField getIntervalField(final ShotSettingsDialog dialog) {return dialog.intervalField;}
   static JTextField getSettleField(final ShotSettingsDialog dialog) {return dialog.settleField;}
   static JTextField getFrameCountField(final ShotSettingsDialog dialog) {return dialog.frameCountField;}
   static JTextField getStepSizeField(final ShotSettingsDialog dialog) {return dialog.stepSizeField;}
   static JTextField getBracketStepField(final ShotSettingsDialog dialog) {return dialog.bracketStepField;}
	private static final String[] stringTable;
	
	static {
	    // XOR-decode each entry of the string table with a five-value repeating key
	    String[] encoded = {
	        "", "", "", "", "", "", "", "", "", "", "",
	        "", "", "", "", "", "", "", "", "", "", "",
	        "", "", "", "", "", "", "", "", "", "", ""};
	    String[] decoded = new String[33];
	    for (int index = 0; index < decoded.length; index++) {
	        char[] chars = encoded[index].toCharArray();
	        int pos = 0;
	        do {
	            int key;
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
	            chars[pos] = (char)(chars[pos] ^ key);
	            pos += 1;
	        } while (pos < chars.length);
	        decoded[index] = new String(chars).intern();
	    }
	    stringTable = decoded;
	}
}
