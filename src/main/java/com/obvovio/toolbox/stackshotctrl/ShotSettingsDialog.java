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
	void commitShotCount() {
		int value;
		try {
			value = AppState.df.parse(shotCountField.getText()).intValue();
		} catch (ParseException e) {
			value = AppState.modeA;
		}
		if (value < 0) value = 0;
		shotCountField.setText(AppState.df.format(value));
		if (value == AppState.modeA) return;
		AppState.modeA = value;
	}
	
	void commitDelay() {
		double value;
		try {
			value = AppState.df.parse(delayField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.speedA;
		}
		if (value < 0) value = 0;
		delayField.setText(AppState.df.format(value));
		if (value == AppState.speedA) return;
		AppState.speedA = value;		
	}
	
	void commitSettle() {
		double value;
		try {
			value = AppState.df.parse(settleField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.scaleA;
		}
		if (value < 0) value = 0;
		settleField.setText(AppState.df.format(value));
		if (value == AppState.scaleA) return;
		AppState.scaleA = value;
	}
	
	void commitStep() {
		double value;
		try {
			value = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.offsetA;
		}
		if (value < 0) value = 0;
		stepField.setText(AppState.df.format(value));
		if (value == AppState.offsetA) return;
		AppState.offsetA = value;
	}
	
	void commitFrameCount() {
		int value;
		try {
			value = AppState.df.parse(frameCountField.getText()).intValue();
		} catch (ParseException e) {
			value = AppState.directionA;
		}
		if (value < 0) value = 0;
		frameCountField.setText(AppState.df.format(value));
		if (value == AppState.directionA) return;
		AppState.directionA = value;		
	}
	
	void commitInterval() {
		double value;
		try {
			value = AppState.df.parse(intervalField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.accelA;
		}
		if (value < 0) value = 0;
		intervalField.setText(AppState.df.format(value));
		if (value == AppState.accelA) return;
		AppState.accelA = value;		
	}
	
	void commitStepSize() {
		double value;
		try {
			value = AppState.df.parse(stepSizeField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.roughStepA;
		}
		if (value < 0) value = 0;
		stepSizeField.setText(AppState.df.format(value));
		if (value == AppState.roughStepA) return;
		AppState.roughStepA = value;		
	}
	
	void commitBracketStep() {
		double value;
		try {
			value = AppState.df.parse(bracketStepField.getText()).doubleValue();
		} catch (ParseException e) {
			value = AppState.fineStepA;
		}
		if (value < 0) value = 0;
		bracketStepField.setText(AppState.df.format(value));
		if (value == AppState.fineStepA) return;
		AppState.fineStepA = value;		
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
	shotCount = AppState.modeA;
	delaySeconds = AppState.speedA;
	settleSeconds = AppState.accelA;
	intervalSeconds = AppState.scaleA;
	stepSizeMm = AppState.offsetA;
	frameCount = AppState.directionA;
	stepSize = AppState.roughStepA;
	bracketStep = AppState.fineStepA;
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
		contentPanel.add(panel, new CellConstraints(2, 2, 3, 1));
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
		panel.add(shotCountLabel, new CellConstraints(1, 1));
		
		shotCountField = new JTextField();
		shotCountField.addFocusListener(new DelayFieldFocusLost(this));
		shotCountField.addActionListener(new ApplyAction(this));
		panel.add(shotCountField, new CellConstraints(3, 1));
		shotCountField.setColumns(10);
		shotCountField.setText(AppState.df.format(AppState.modeA));
		
		JLabel shotDelayLabel = new JLabel(stringTable[22]);
		panel.add(shotDelayLabel, new CellConstraints(1, 3));
		delayField = new JTextField();
		delayField.addFocusListener(new CountFieldFocusLost(this));
		delayField.addActionListener(new DialogCommitAction(this));
		panel.add(delayField, new CellConstraints(3, 3));
		delayField.setColumns(10);
		delayField.setText(AppState.df.format(AppState.speedA));
		JLabel stepSettleLabel = new JLabel(stringTable[29]);
		panel.add(stepSettleLabel, new CellConstraints(1, 5));
		settleField = new JTextField();
		settleField.addFocusListener(new FocusSaveListener(this));
		settleField.addActionListener(new CommandActionListener(this));
		panel.add(settleField, new CellConstraints(3, 5));
		settleField.setColumns(10);
		settleField.setText(AppState.df.format(AppState.scaleA));
		
		JLabel inervalLabel = new JLabel(stringTable[16]);
		panel.add(inervalLabel, new CellConstraints(1, 7));
		intervalField = new JTextField();
		intervalField.addFocusListener(new FocusFinishListener(this));
		intervalField.addActionListener(new ShotActionListener(this));
		panel.add(intervalField, new CellConstraints(3, 7));
		intervalField.setColumns(10);
		intervalField.setText(AppState.df.format(AppState.accelA));
		JLabel propLabel = new JLabel(stringTable[6]);
		panel.add(propLabel, new CellConstraints(1, 9));
		stepField = new JTextField();
		stepField.addFocusListener(new InputFocusLostListener(this));
		stepField.addActionListener(new StageCommandListener(this));
		panel.add(stepField, new CellConstraints(3, 9));
		stepField.setColumns(10);
		stepField.setText(AppState.df.format(AppState.offsetA));
		JLabel frameLabel = new JLabel(stringTable[30]);
		panel.add(frameLabel, new CellConstraints(1, 11));
		frameCountField = new JTextField();
		frameCountField.addFocusListener(new InputFocusActionListener(this));
		frameCountField.addActionListener(new StageCommandListener2(this));
		frameCountField.setText(AppState.df.format(AppState.directionA));
		frameCountField.setColumns(10);
		panel.add(frameCountField, new CellConstraints(3, 11));
		
		JPanel bracketPanel = new JPanel();
		bracketPanel.setBorder(new TitledBorder(UIManager.getBorder(stringTable[9]), stringTable[2], TitledBorder.LEADING, TitledBorder.TOP, null, null));
		contentPanel.add(bracketPanel, new CellConstraints(2, 4, 3, 1));
		bracketPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));
		JLabel stepSizeLabel = new JLabel(stringTable[18]);
		bracketPanel.add(stepSizeLabel, new CellConstraints(1, 1));
		stepSizeField = new JTextField();
		bracketPanel.add(stepSizeField, new CellConstraints(3, 1));
		stepSizeField.addFocusListener(new ExposureFieldFocusLost(this));
		stepSizeField.addActionListener(new StageCommandListener3(this));
		stepSizeField.setColumns(10);
		stepSizeField.setText(AppState.df.format(AppState.roughStepA));
		JLabel bracketStepLabel = new JLabel(stringTable[32]);
		bracketPanel.add(bracketStepLabel, new CellConstraints(1, 3));
		bracketStepField = new JTextField();
		bracketPanel.add(bracketStepField,new CellConstraints(3, 3));
		bracketStepField.addFocusListener(new StepFieldFocusLost(this));
		bracketStepField.addActionListener(new StageCommandListener4(this));
		bracketStepField.setColumns(10);
		bracketStepField.setText(AppState.df.format(AppState.fineStepA));
		
		applyButton = new JButton(stringTable[20]);
		applyButton.addActionListener(new ValueApplyListener(this));
		
		JButton cancelButton = new JButton(stringTable[10]);
		cancelButton.addActionListener(new CloseDialogAction(this));
		contentPanel.add(cancelButton, new CellConstraints(2, 6));

		contentPanel.add(applyButton, new CellConstraints(4, 6));
		setIconImages(AppState.images);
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
	        while (pos < chars.length) {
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
	        }
	        decoded[index] = new String(chars).intern();
	    }
	    stringTable = decoded;
	}
}
