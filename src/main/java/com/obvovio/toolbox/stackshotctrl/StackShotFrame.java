package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpec;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class StackShotFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPanel;
	// Lens panel
	private JPanel exposurePanel;
	private JLabel settingsLabel;
	private JComboBox sensorCombo;
	private JButton sensorHelpButton;
	private JLabel firstLabel;
	private JTextField firstValueField;
	private JLabel secondLabel1;
	private JLabel secondLabel2;
	private JTextField secondValueField;
	private JLabel thirdLabel2;
	private JTextField thirdValueField;
	private JLabel firstSymbolLabel;
	private JLabel fifthLabel;
	private JTextField fifthValueField;
	private JLabel thirdLabel1;
	private JTextField ratioDisplayField;
	private JLabel ratioDisplayUnitLabel;
	private JLabel lensMaxLabel;
	private JTextField lensMaxField;
	private JLabel lensMaxUnitLabel;
	private JLabel fourthLabel1;
	private JTextField fourthValueField;
	private JLabel fourthUnitLabel;
	private JLabel apertureLabel;
	private JComboBox apertureCombo;
	private JButton apertureHelpButton;
	private JLabel stepLabel1;
	private JTextField stepField;
	private JLabel stepUnitLabel;
	private JLabel intervalLabel;
	private JTextField filterField;
	private JLabel scalerLabel;
	private JTextField middleResultField;
	private JLabel scalerUnitLabel;
	private JLabel stepSymbolLabel1;
	private JTextField countField;
	private JLabel countUnitLabel;
	private JLabel delayLabel;
	private JTextField delayField;
	private JLabel middleInputLabel;
	private JTextField middleInputField;
	private JLabel middleUnitLabel;
	// Middle panel
	private JPanel middlePanel;
	private JLabel startTitleLabel;
	private JSeparator separator1;
	private JLabel exposureLabel;
	private JTextField exposureField;
	private JLabel exposureUnitLabel;
	private JLabel ratioSymbolLabel;
	private JTextField ratioField;
	private JLabel exposureUnitSymbol;
	private JLabel movesLabel;
	private JTextField movesField;
	private JLabel movesUnitLabel;
	private JLabel startNearLabel;
	private JTextField startNearField;
	private JLabel startNearUnitLabel;
	private JLabel startFarLabel;
	private JTextField startFarField;
	private JLabel startFarUnitLabel;
	private JLabel startDepthLabel;
	private JTextField startDepthField;
	private JLabel startDepthUnitLabel;
	private JLabel endTitleLabel;
	private JLabel calculationMethodLabel;
	private JSeparator separator2;
	private JLabel timeLabel;
	private JTextField rowFField;
	private JLabel timeUnitLabel;
	private JLabel rowGLabel;
	private JTextField rowGField;
	private JLabel rowGSpacer;
	private JLabel lastLabel;
	private JTextField rowGField_1;
	private JLabel lastUnitLabel;
	private JLabel endNearLabel;
	private JTextField endNearField;
	private JLabel endNearUnitLabel;
	private JLabel endFarLabel;
	private JTextField endFarField;
	private JLabel endFarUnitLabel;
	private JLabel endDepthLabel;
	private JTextField endDepthField;
	private JLabel endDepthUnitLabel;
	// Settings panel
	private JPanel settingsPanel;
	private JLabel summaryExposureLabel;
	private JTextField summaryExposureField;
	private JLabel summaryExposureUnitLabel;
	private JLabel summaryRatioLabel;
	private JTextField summaryRatioField;
	private JLabel summarySpacer;
	private JLabel shotsLabel;
	private JTextField shotsField;
	private JLabel shotsUnitLabel;
	private JLabel rangeNearLabel;
	private JTextField rangeNearField;
	private JLabel rangeNearUnitLabel;
	private JLabel rangeFarLabel;
	private JTextField rangeFarField;
	private JLabel rangeFarUnitLabel;
	private JLabel rangeDepthLabel;
	private JTextField rangeDepthField;
	private JLabel rangeDepthUnitLabel;
	private JLabel offsetLabel;
	private JTextField offsetField;
	private JLabel offsetUnitLabel;
	private JLabel finalLabel;
	private JTextField finalField;
	private JLabel finalUnitLabel;
	// Shots panel
	private JPanel shotsPanel;
	private JLabel manualSetShotsLabel;
	private JTextField manualSetShotsField;
	private JLabel manualSetShotsUnitLabel;
	private JLabel manualShotsLabel;
	private JTextField manualShotsField;
	private JLabel rowJSymbol;
	private JRadioButton manualRadio;
	private JRadioButton cycleRadio;
	private JScrollPane scrollPane1;
	private JScrollPane scrollPane2;
	private JScrollPane scrollPane3;
	private JScrollPane scrollPane4;

	private static final String[] strings;

	// Interface strings are stored masked and unmasked once when the class loads
	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "" };
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
	}

	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			switch (index % 5) {
			case 0:
				mask = 81;
				break;
			case 1:
				mask = 118;
				break;
			case 2:
				mask = 8;
				break;
			case 3:
				mask = 77;
				break;
			default:
				mask = 61;
				break;
			}
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	public StackShotFrame() {
		// Initialize window
		this.addWindowListener(new CloseDeviceListener(this));
		this.setTitle(strings[31]);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setBounds(100, 100, 750, 669);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);

		contentPanel.setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC }, new RowSpec[] {
						FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }));

//--------- Panel A - lens settings --------
		scrollPane1 = new JScrollPane();
		contentPanel.add(scrollPane1, new CellConstraints(2, 2));
		exposurePanel = new JPanel();
		scrollPane1.setViewportView(exposurePanel);
		exposurePanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[101], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		exposurePanel.setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.BUTTON_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.PREF_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC, }, new RowSpec[] {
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
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC, }));
		settingsLabel = new JLabel(strings[156]);
		settingsLabel.setFont(settingsLabel.getFont().deriveFont(
				Font.BOLD | settingsLabel.getFont().getStyle()));
		exposurePanel.add(settingsLabel, new CellConstraints(1, 1));

		// Sensor combo
		sensorCombo = new JComboBox<String>();
		sensorCombo.setToolTipText(strings[58]);
		JTextField add4StageEditor = ((JTextField) sensorCombo.getEditor().getEditorComponent());
		sensorCombo.addPopupMenuListener(new ComboSelectionListener(this));
		sensorCombo.setEditable(true);
		exposurePanel.add(sensorCombo, new CellConstraints(3, 1, 3, 1));
		sensorCombo.setModel(new DefaultComboBoxModel<>(AppState.rows4Keys()));

		// Sensor help
		sensorHelpButton = new JButton("");
		sensorHelpButton.setToolTipText(strings[144]);
		sensorHelpButton.addActionListener(new HistoryRemoveListener(this));
		exposurePanel.add(sensorHelpButton, new CellConstraints(7, 1));
		Image question = (Toolkit.getDefaultToolkit().getImage(
				strings[163]));
		sensorHelpButton.setIcon(new ImageIcon(question));
		sensorHelpButton.setPreferredSize(new Dimension(20, 20));

		firstLabel = new JLabel(strings[18]);
		exposurePanel.add(firstLabel, new CellConstraints(1, 3));
		firstValueField = new JTextField();
		firstValueField.setToolTipText(strings[111]);
		firstValueField.addFocusListener(new FocusCommitHandler(this));
		exposurePanel.add(firstValueField, new CellConstraints(3, 3));
		firstValueField.addActionListener(new ControlsFirstActionListener(this));
		firstValueField.setColumns(10);

		secondLabel1 = new JLabel(strings[138]);
		exposurePanel.add(secondLabel1, new CellConstraints(5, 3));
		secondLabel2 = new JLabel(strings[82]);
		exposurePanel.add(secondLabel2, new CellConstraints(9, 3));
		secondValueField = new JTextField();
		secondValueField.setToolTipText(strings[72]);
		secondValueField.addFocusListener(new ControlsFocusLostListener(this));
		exposurePanel.add(secondValueField, new CellConstraints(11, 3));
		secondValueField.addActionListener(new ControlsFocusActionListener(this));
		secondValueField.setColumns(10);

		thirdLabel2 = new JLabel(strings[161]);
		exposurePanel.add(thirdLabel2, new CellConstraints(17, 3));
		thirdValueField = new JTextField();
		thirdValueField.setToolTipText(strings[56]);
		thirdValueField.addFocusListener(new ControlsFocusLostListener2(this));
		exposurePanel.add(thirdValueField, new CellConstraints(19, 3));
		thirdValueField.addActionListener(new ControlsThirdActionListener(this));
		thirdValueField.setColumns(10);

		// empty space
		firstSymbolLabel = new JLabel("");
		exposurePanel.add(firstSymbolLabel, new CellConstraints(21, 3));

		fifthLabel = new JLabel(strings[117]);
		exposurePanel.add(fifthLabel, new CellConstraints(9, 5));
		fifthValueField = new JTextField();
		fifthValueField.setToolTipText(strings[79]);
		fifthValueField.setEditable(false);
		exposurePanel.add(fifthValueField, new CellConstraints(11, 5));
		fifthValueField.setColumns(10);

		thirdLabel1 = new JLabel(strings[168]);
		exposurePanel.add(thirdLabel1, new CellConstraints(17, 5));
		ratioDisplayField = new JTextField();
		exposurePanel.add(ratioDisplayField, new CellConstraints(19, 5));
		ratioDisplayField.setEditable(false);
		ratioDisplayField.setColumns(10);
		ratioDisplayUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(ratioDisplayUnitLabel, new CellConstraints(21, 5));

		lensMaxLabel = new JLabel(strings[167]);
		exposurePanel.add(lensMaxLabel, new CellConstraints(9, 7));
		lensMaxField = new JTextField();
		lensMaxField.setToolTipText(strings[125]);
		exposurePanel.add(lensMaxField, new CellConstraints(11, 7));
		lensMaxField.setEditable(false);
		lensMaxField.setColumns(10);
		lensMaxUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(lensMaxUnitLabel, new CellConstraints(13, 7));

		fourthLabel1 = new JLabel(strings[95]);
		exposurePanel.add(fourthLabel1, new CellConstraints(17, 7));
		fourthValueField = new JTextField();
		exposurePanel.add(fourthValueField, new CellConstraints(19, 7));
		fourthValueField.setEditable(false);
		fourthValueField.setColumns(10);
		fourthUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(fourthUnitLabel, new CellConstraints(21, 7));

		apertureLabel = new JLabel(strings[146]);
		apertureLabel.setFont(apertureLabel.getFont().deriveFont(
				Font.BOLD | apertureLabel.getFont().getStyle()));
		exposurePanel.add(apertureLabel, new CellConstraints(1, 9));

		// Aperture combo
		apertureCombo = new JComboBox<String>();
		apertureCombo.setToolTipText(strings[78]);
		JTextField editor5 = ((JTextField) apertureCombo.getEditor().getEditorComponent());
		apertureCombo.addPopupMenuListener(new PresetPopupHideListener(this));
		apertureCombo.setEditable(true);
		exposurePanel.add(apertureCombo, new CellConstraints(3, 9, 3, 1));
		apertureCombo.setModel(new DefaultComboBoxModel<>(AppState.rows5Keys()));

		// Aperture Help
		apertureHelpButton = new JButton("");
		apertureHelpButton.setToolTipText(strings[99]);
		apertureHelpButton.addActionListener(new PresetDeleteListener(this));
		exposurePanel.add(apertureHelpButton, new CellConstraints(7, 9));
		apertureHelpButton.setIcon(new ImageIcon(question));
		apertureHelpButton.setPreferredSize(new Dimension(20, 20));

		stepLabel1 = new JLabel(strings[124]);
		exposurePanel.add(stepLabel1, new CellConstraints(1, 11));
		stepField = new JTextField();
		stepField.setToolTipText(strings[97]);
		exposurePanel.add(stepField, new CellConstraints(3, 11));
		stepField.addFocusListener(new SidePanelFocusLostHandler(this));
		stepField.addActionListener(new PresetRefreshListener2(this));
		stepField.setColumns(10);
		stepUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(stepUnitLabel, new CellConstraints(5, 11));

		intervalLabel = new JLabel(strings[81]);
		exposurePanel.add(intervalLabel, new CellConstraints(9, 11));
		filterField = new JTextField();
		filterField.setToolTipText(strings[172]);
		exposurePanel.add(filterField, new CellConstraints(11, 11));
		filterField.addFocusListener(new SidePanelFocusLostJogHandler(this));
		filterField.addActionListener(new PanelCommandListener(this));
		filterField.setColumns(10);

		scalerLabel = new JLabel(strings[41]);
		exposurePanel.add(scalerLabel, new CellConstraints(17, 11));
		middleResultField = new JTextField();
		middleResultField.setToolTipText(strings[140]);
		exposurePanel.add(middleResultField, new CellConstraints(19, 11));
		middleResultField.setEditable(false);
		middleResultField.setColumns(10);
		scalerUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(scalerUnitLabel, new CellConstraints(21, 11));

		stepSymbolLabel1 = new JLabel(strings[69]);
		exposurePanel.add(stepSymbolLabel1, new CellConstraints(1, 13));
		countField = new JTextField();
		countField.setToolTipText(strings[97]);
		exposurePanel.add(countField, new CellConstraints(3, 13));
		countField.addFocusListener(new SidePanelFocusLostSyncHandler(this));
		countField.addActionListener(new PanelCommandListener2(this));
		countField.setColumns(10);
		countUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(countUnitLabel, new CellConstraints(5, 13));

		delayLabel = new JLabel(strings[132]);
		exposurePanel.add(delayLabel, new CellConstraints(9, 13));
		delayField = new JTextField();
		delayField.setToolTipText(strings[172]);
		exposurePanel.add(delayField, new CellConstraints(11, 13));
		delayField.addFocusListener(new SidePanelFocusLostRefreshHandler(this));
		delayField.addActionListener(new PanelCommandListener3(this));
		delayField.setColumns(10);

		middleInputLabel = new JLabel(strings[43]);
		exposurePanel.add(middleInputLabel, new CellConstraints(17, 13));
		middleInputField = new JTextField();
		middleInputField.setToolTipText(strings[145]);
		exposurePanel.add(middleInputField, new CellConstraints(19, 13));
		middleInputField.setEditable(false);
		middleInputField.setColumns(10);
		middleUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(middleUnitLabel, new CellConstraints(21, 13));

		add4StageEditor.addActionListener(new AddFourFieldPresetAction(this));
		add4StageEditor.addFocusListener(new EditorFocusHandler(this));
		if (AppState.rows4.isEmpty() == false) {
			sensorCombo.setSelectedIndex(AppState.numScale);
		}

		editor5.addActionListener(new AddFivePresetAction(this));
		editor5.addFocusListener(new EditorFocusHandler2(this));
		if (AppState.rows5.isEmpty() == false) {
			apertureCombo.setSelectedIndex(AppState.numOffset);
		}

//--------Panel B - start and end readouts --------
		scrollPane2 = new JScrollPane();
		contentPanel.add(scrollPane2, new CellConstraints(2, 4));
		middlePanel = new JPanel();
		scrollPane2.setViewportView(middlePanel);
		middlePanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[118], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		middlePanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC, }));
		startTitleLabel = new JLabel(strings[34]);
		startTitleLabel.setFont(startTitleLabel.getFont().deriveFont(
				Font.BOLD | startTitleLabel.getFont().getStyle()));
		middlePanel.add(startTitleLabel, new CellConstraints(1, 1));
		separator1 = new JSeparator();
		middlePanel.add(separator1, new CellConstraints(3, 1, 19, 1));
		exposureLabel = new JLabel(strings[108]);
		middlePanel.add(exposureLabel, new CellConstraints(1, 3));
		exposureField = new JTextField();
		exposureField.setToolTipText(strings[112]);
		exposureField.addFocusListener(new FocusLostHandler(this));
		exposureField.addActionListener(new ResetPresetAction(this));
		middlePanel.add(exposureField, new CellConstraints(3, 3));
		exposureField.setColumns(10);
		exposureUnitLabel = new JLabel(strings[138]);
		middlePanel.add(exposureUnitLabel, new CellConstraints(5, 3));
		ratioSymbolLabel = new JLabel(strings[66]);
		middlePanel.add(ratioSymbolLabel, new CellConstraints(9, 3));
		ratioField = new JTextField();
		ratioField.setEditable(false);
		middlePanel.add(ratioField, new CellConstraints(11, 3));
		ratioField.addActionListener(new InputValidationListener(this));
		ratioField.setColumns(10);
		exposureUnitSymbol = new JLabel("");
		middlePanel.add(exposureUnitSymbol, new CellConstraints(13, 3));

		movesLabel = new JLabel(strings[107]);
		middlePanel.add(movesLabel, new CellConstraints(17, 3));
		movesField = new JTextField();
		movesField.setEditable(false);
		middlePanel.add(movesField, new CellConstraints(19, 3));
		movesField.setColumns(10);
		movesUnitLabel = new JLabel(strings[138]);
		middlePanel.add(movesUnitLabel, new CellConstraints(21, 3));

		startNearLabel = new JLabel(strings[40]);
		middlePanel.add(startNearLabel, new CellConstraints(1, 5));
		startNearField = new JTextField();
		startNearField.setEditable(false);
		middlePanel.add(startNearField, new CellConstraints(3, 5));
		startNearField.setColumns(10);
		startNearUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startNearUnitLabel, new CellConstraints(5, 5));

		startFarLabel = new JLabel(strings[62]);
		middlePanel.add(startFarLabel, new CellConstraints(9, 5));
		startFarField = new JTextField();
		startFarField.setEditable(false);
		middlePanel.add(startFarField, new CellConstraints(11, 5));
		startFarField.setColumns(10);
		startFarUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startFarUnitLabel, new CellConstraints(13, 5));

		startDepthLabel = new JLabel(strings[21]);
		middlePanel.add(startDepthLabel, new CellConstraints(17, 5));
		startDepthField = new JTextField();
		startDepthField.setEditable(false);
		middlePanel.add(startDepthField, new CellConstraints(19, 5));
		startDepthField.setColumns(10);
		startDepthUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startDepthUnitLabel, new CellConstraints(21, 5));

		endTitleLabel = new JLabel(strings[30]);
		endTitleLabel.setFont(endTitleLabel.getFont().deriveFont(
				Font.BOLD | endTitleLabel.getFont().getStyle()));
		middlePanel.add(endTitleLabel, new CellConstraints(1, 7));
		calculationMethodLabel = new JLabel(strings[53]);
		middlePanel.add(calculationMethodLabel, new CellConstraints(3, 7, 7, 1));
		separator2 = new JSeparator();
		middlePanel.add(separator2, new CellConstraints(11, 7, 11, 1));

		timeLabel = new JLabel(strings[108]);
		middlePanel.add(timeLabel, new CellConstraints(1, 9));
		rowFField = new JTextField();
		rowFField.setToolTipText(strings[160]);
		middlePanel.add(rowFField, new CellConstraints(3, 9));
		rowFField.addFocusListener(new SecondaryFocusHandler(this));
		rowFField.addActionListener(new ResetActionListener(this));
		rowFField.setColumns(10);
		timeUnitLabel = new JLabel(strings[138]);
		middlePanel.add(timeUnitLabel, new CellConstraints(5, 9));

		rowGLabel = new JLabel(strings[66]);
		middlePanel.add(rowGLabel, new CellConstraints(9, 9));
		rowGField = new JTextField();
		middlePanel.add(rowGField, new CellConstraints(11, 9));
		rowGField.setEditable(false);
		rowGField.setColumns(10);
		rowGSpacer = new JLabel("");
		middlePanel.add(rowGSpacer, new CellConstraints(13, 9));

		lastLabel = new JLabel(strings[107]);
		middlePanel.add(lastLabel, new CellConstraints(17, 9));
		rowGField_1 = new JTextField();
		middlePanel.add(rowGField_1, new CellConstraints(19, 9));
		rowGField_1.setEditable(false);
		rowGField_1.setColumns(10);
		lastUnitLabel = new JLabel(strings[138]);
		middlePanel.add(lastUnitLabel, new CellConstraints(21, 9));

		endNearLabel = new JLabel(strings[40]);
		middlePanel.add(endNearLabel, new CellConstraints(1, 11));
		endNearField = new JTextField();
		middlePanel.add(endNearField, new CellConstraints(3, 11));
		endNearField.setEditable(false);
		endNearField.setColumns(10);
		endNearUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endNearUnitLabel, new CellConstraints(5, 11));

		endFarLabel = new JLabel(strings[62]);
		middlePanel.add(endFarLabel, new CellConstraints(9, 11));
		endFarField = new JTextField();
		middlePanel.add(endFarField, new CellConstraints(11, 11));
		endFarField.setEditable(false);
		endFarField.setColumns(10);
		endFarUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endFarUnitLabel, new CellConstraints(13, 11));

		endDepthLabel = new JLabel(strings[21]);
		middlePanel.add(endDepthLabel, new CellConstraints(17, 11));
		endDepthField = new JTextField();
		middlePanel.add(endDepthField, new CellConstraints(19, 11));
		endDepthField.setEditable(false);
		endDepthField.setColumns(10);
		endDepthUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endDepthUnitLabel, new CellConstraints(21, 11));

//--------Panel C - computed range --------
		scrollPane4 = new JScrollPane();
		scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(scrollPane4, new CellConstraints(2, 6));
		settingsPanel = new JPanel();
		scrollPane4.setViewportView(settingsPanel);
		settingsPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[46], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		settingsPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC }));

		summaryExposureLabel = new JLabel(strings[139]);
		settingsPanel.add(summaryExposureLabel, new CellConstraints(1, 1));
		summaryExposureField = new JTextField();
		summaryExposureField.setToolTipText(strings[52]);
		settingsPanel.add(summaryExposureField, new CellConstraints(3, 1));
		summaryExposureField.setEditable(false);
		summaryExposureField.setColumns(10);
		summaryExposureUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(summaryExposureUnitLabel, new CellConstraints(5, 1));

		summaryRatioLabel = new JLabel(strings[127]);
		settingsPanel.add(summaryRatioLabel, new CellConstraints(9, 1));
		summaryRatioField = new JTextField();
		summaryRatioField.setToolTipText(strings[74]);
		settingsPanel.add(summaryRatioField, new CellConstraints(11, 1));
		summaryRatioField.setEditable(false);
		summaryRatioField.setColumns(10);
		summarySpacer = new JLabel("");
		settingsPanel.add(summarySpacer, new CellConstraints(13, 1));

		shotsLabel = new JLabel(strings[107]);
		settingsPanel.add(shotsLabel, new CellConstraints(17, 1));
		shotsField = new JTextField();
		shotsField.setToolTipText(strings[60]);
		settingsPanel.add(shotsField, new CellConstraints(19, 1));
		shotsField.setEditable(false);
		shotsField.setColumns(10);
		shotsUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(shotsUnitLabel, new CellConstraints(21, 1));

		rangeNearLabel = new JLabel(strings[40]);
		settingsPanel.add(rangeNearLabel, new CellConstraints(1, 3));
		rangeNearField = new JTextField();
		rangeNearField.setToolTipText(strings[109]);
		rangeNearField.setEditable(false);
		settingsPanel.add(rangeNearField, new CellConstraints(3, 3));
		rangeNearField.setColumns(10);
		rangeNearUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeNearUnitLabel, new CellConstraints(5, 3));

		rangeFarLabel = new JLabel(strings[62]);
		settingsPanel.add(rangeFarLabel, new CellConstraints(9, 3));
		rangeFarField = new JTextField();
		rangeFarField.setToolTipText(strings[151]);
		rangeFarField.setEditable(false);
		settingsPanel.add(rangeFarField, new CellConstraints(11, 3));
		rangeFarField.setColumns(10);
		rangeFarUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeFarUnitLabel, new CellConstraints(13, 3));

		rangeDepthLabel = new JLabel(strings[21]);
		settingsPanel.add(rangeDepthLabel, new CellConstraints(17, 3));
		rangeDepthField = new JTextField();
		rangeDepthField.setToolTipText(strings[70]);
		rangeDepthField.setEditable(false);
		settingsPanel.add(rangeDepthField, new CellConstraints(19, 3));
		rangeDepthField.setColumns(10);
		rangeDepthUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeDepthUnitLabel, new CellConstraints(21, 3));

		offsetLabel = new JLabel(strings[22]);
		settingsPanel.add(offsetLabel, new CellConstraints(1, 5));
		offsetField = new JTextField();
		offsetField.setToolTipText(strings[29]);
		offsetField.setEditable(false);
		settingsPanel.add(offsetField, new CellConstraints(3, 5));
		offsetField.setColumns(10);
		offsetUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(offsetUnitLabel, new CellConstraints(5, 5));

		finalLabel = new JLabel(strings[136]);
		settingsPanel.add(finalLabel, new CellConstraints(17, 5));
		finalField = new JTextField();
		finalField.setToolTipText(strings[35]);
		finalField.setEditable(false);
		settingsPanel.add(finalField, new CellConstraints(19, 5));
		finalField.setColumns(10);
		finalUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(finalUnitLabel, new CellConstraints(21, 5));

//--------Panel D - move controls --------
		scrollPane3 = new JScrollPane();
		scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(scrollPane3, new CellConstraints(2, 8));
		shotsPanel = new JPanel();
		scrollPane3.setViewportView(shotsPanel);
		shotsPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[149], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		shotsPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, }));

		manualSetShotsLabel = new JLabel(strings[45]);
		shotsPanel.add(manualSetShotsLabel, new CellConstraints(1, 1));
		manualSetShotsField = new JTextField();
		manualSetShotsField.setToolTipText(strings[100]);
		manualSetShotsField.addActionListener(new SidePanelResetListener(this));
		shotsPanel.add(manualSetShotsField, new CellConstraints(3, 1));
		manualSetShotsField.setColumns(10);
		manualSetShotsUnitLabel = new JLabel(strings[138]);
		shotsPanel.add(manualSetShotsUnitLabel, new CellConstraints(5, 1));
		manualShotsLabel = new JLabel(strings[104]);
		shotsPanel.add(manualShotsLabel, new CellConstraints(9, 1));
		manualShotsField = new JTextField();
		manualShotsField.setToolTipText(strings[42]);
		manualShotsField.addActionListener(new SidePanelStopListener(this));
		shotsPanel.add(manualShotsField, new CellConstraints(11, 1));
		manualShotsField.setColumns(10);
		rowJSymbol = new JLabel("");
		shotsPanel.add(rowJSymbol, new CellConstraints(13, 1));
		manualRadio = new JRadioButton(strings[135]);
		manualRadio.setToolTipText(strings[153]);
		manualRadio.addActionListener(new PrimaryActionListener(this));
		shotsPanel.add(manualRadio, new CellConstraints(19, 1));
		cycleRadio = new JRadioButton("");
		cycleRadio.setToolTipText(strings[169]);
		cycleRadio.addActionListener(new PrimaryStopListener(this));
		shotsPanel.add(cycleRadio, new CellConstraints(21, 1));

//---------- Setup ---------------
		setIconImages(AppState.images);

		// Sync fields to values
		refreshFields();
		recalculate();

		// Copy zstage position
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}

		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	public void refreshFields() {
		firstValueField.setText(AppState.df.format(AppState.distanceScale));
		secondValueField.setText(AppState.df
				.format(AppState.scaleStep));
		thirdValueField.setText(AppState.df.format(AppState.refValue));
		stepField.setText(AppState.df.format(AppState.shotCount));
		countField.setText(AppState.df.format(AppState.currentIndex));
		filterField.setText(AppState.df.format(AppState.lastIndex));
		delayField.setText(AppState.df.format(AppState.totalCount));
		exposureField.setText(AppState.df.format(AppState.upValue));
		rowFField.setText(AppState.df.format(AppState.downValue));
		movesField.setText(AppState.df.format(AppState.positionA));
		shotsField
				.setText(AppState.df.format(AppState.positionB));
	}

	public void recalculate() {
		try {
			double scaler = AppState.shotCount * 1000.0 / AppState.lastIndex;
			if (Double.isNaN(scaler))
				middleResultField.setText("");
			else {
				middleResultField.setText(AppState.df.format(scaler));
			}

			AppState.factorA = scaler * AppState.roughStepA;
			if (Double.isNaN(AppState.factorA))
				middleInputField.setText("");
			else
				middleInputField.setText(AppState.df
						.format(AppState.factorA));

			double useExposure = (AppState.df.parse(exposureField
					.getText()).doubleValue());

			double midR = AppState.shotCount / useExposure;

			// Moves are only possible with a non-zero exposure reading
			if (useExposure == 0) {
				manualSetShotsField.setEditable(false);
				manualShotsField.setEditable(false);
				manualRadio.setEnabled(false);
				cycleRadio.setEnabled(false);
			} else {
				manualSetShotsField.setEditable(true);
				manualShotsField.setEditable(true);
				manualRadio.setEnabled(true);
				cycleRadio.setEnabled(true);
			}

			AppState.offsetBase = midR;
			if (Double.isNaN(midR))
				ratioField.setText("");
			else
				ratioField.setText(AppState.df.format(midR));

			if (Double.isNaN(AppState.positionA))
				movesField.setText("");
			else {
				if (useExposure == 0) {
					movesField.setText(AppState.df.format(0L));
				} else {
					movesField.setText(AppState.df.format(AppState.positionA));
				}
			}

			double bufferStarget = (AppState.df.parse(rowFField
					.getText()).doubleValue());

			double midS = AppState.shotCount / bufferStarget;

			if (Double.isNaN(midS)) {
				rowGField.setText("");
			} else {
				rowGField.setText(AppState.df
						.format(midS));
			}

			if (Double.isNaN(AppState.positionB)) {
				rowGField_1.setText("");
			} else {
				if (bufferStarget == 0) {
					rowGField_1.setText(AppState.df
							.format(0L));
				} else {
					rowGField_1.setText(AppState.df
							.format(AppState.positionB));
				}
			}

			double bufferRatio = (AppState.df.parse(firstValueField
					.getText()).doubleValue());

			// With both readings taken, derive the ratio from the two positions
			if (bufferStarget > 0) {
				bufferRatio = (AppState.positionA - AppState.positionB)
						/ (midS - midR);
				if (Double.isNaN(bufferRatio)) {
					firstValueField.setText("");
				}
				else {
					firstValueField.setText(AppState.df
							.format(bufferRatio));
				}
				firstValueField.setForeground(AppState.valueGreen);
			}
			AppState.distanceScale = bufferRatio;

			double userMaterial = (AppState.df
					.parse(secondValueField.getText()).doubleValue());

			double magR = bufferRatio / userMaterial;

			if (Double.isNaN(magR)) {
				ratioDisplayField.setText("");
			} else {
				ratioDisplayField.setText(AppState.df
						.format(magR));
			}

			double userStop = (AppState.df.parse(thirdValueField
					.getText()).doubleValue());

			if (Double.isNaN(magR * userStop)) {
				fourthValueField.setText("");
			} else {
				fourthValueField.setText(AppState.df.format(magR * userStop));
			}

			// Near and far limits at the start position
			double movesA = -userMaterial * AppState.factorA
					* (1.0 + midR / userStop)
					/ (midR * midR * (1.0 + userMaterial
							* AppState.factorA / 1000.0 / (bufferRatio * midR)))
					/ 1000.0;
			double denominatorB = midR * midR - midR * (AppState.scaleStep
					* AppState.factorA / 1000.0) / AppState.distanceScale;
			if (denominatorB < 0.0)
				denominatorB = 0.0;
			double movesB = userMaterial * AppState.factorA
					* (1.0 + midR / userStop) / denominatorB / 1000.0;

			if (Double.isNaN(movesA)) {
				startNearField.setText("");
			} else {
				startNearField.setText(AppState.df.format(movesA));
			}

			if (Double.isNaN(movesB)) {
				startFarField.setText("");
			} else {
				startFarField.setText(AppState.df.format(movesB));
			}

			if (Double.isNaN(movesB - movesA)) {
				startDepthField.setText("");
			} else {
				startDepthField.setText(AppState.df.format(movesB
						- movesA));
			}

			// Near and far limits at the end position
			double movesC = -userMaterial * AppState.factorA
					* (1.0 + midS / userStop)
					/ (midS * midS * (1.0 + userMaterial
							* AppState.factorA / 1000.0 / (bufferRatio * midS)))
					/ 1000.0;
			double denominatorD = midS * midS - midS * (AppState.scaleStep
					* AppState.factorA / 1000.0) / AppState.distanceScale;
			if (denominatorD < 0.0)
				denominatorD = 0.0;
			double movesD = userMaterial * AppState.factorA
					* (1.0 + midS / userStop) / denominatorD / 1000.0;

			if (Double.isNaN(movesC)) {
				endNearField.setText("");
			} else {
				endNearField.setText(AppState.df.format(movesC));
			}

			if (Double.isNaN(movesD)) {
				endFarField.setText("");
			} else {
				endFarField.setText(AppState.df.format(movesD));
			}

			if (Double.isNaN(movesD - movesC)) {
				endDepthField.setText("");
			} else {
				endDepthField.setText(AppState.df.format(movesD
						- movesC));
			}

			double movesTotal = -AppState.offsetBase * AppState.distanceScale;

			AppState.currentValue = AppState.positionA - movesTotal;

			if (Double.isNaN(AppState.currentValue)) {
				AppState.currentValue = 0d;
			}
			finalField.setText(AppState.df
					.format(AppState.currentValue));
		} catch (final ParseException e) {
			e.printStackTrace();
		}
	}

	public void applyLiveValue(double live) {
		ExposureUpdateTask task = new ExposureUpdateTask(this, live);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	public void refreshAndWait() {
		TimerUpdateTask task = new TimerUpdateTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (final InvocationTargetException e) {
		} catch (final InterruptedException e) {
		}
	}

	public void setControlsEnabled(boolean enabled) {
		EditableStateTask task = new EditableStateTask(this, enabled);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	public void refreshAsync() {
		ResetCheckboxesTask task = new ResetCheckboxesTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	void commitFirstValue() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(firstValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.distanceScale;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		firstValueField.setText(AppState.df.format(buffer));
		if (buffer == AppState.distanceScale) {
			return;
		} else {
			AppState.distanceScale = buffer;
		}
		final Color c1 = new Color(0, 0, 0);
		firstValueField.setForeground(c1);
		AppState.downValue = 0;
		AppState.positionB = 0;
		rowFField.setText(AppState.df.format(AppState.downValue));
		rowGField_1.setText(AppState.df.format(AppState.positionB));

		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		recalculate();
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitSecondValue() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(secondValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.scaleStep;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		secondValueField.setText(AppState.df.format(buffer));
		if (buffer == AppState.scaleStep) {
			return;
		} else {
			AppState.scaleStep = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitThirdValue() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(thirdValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.refValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		thirdValueField.setText(AppState.df.format(buffer));
		if (buffer == AppState.refValue) {
			return;
		} else {
			AppState.refValue = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitStepValue() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(stepField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.shotCount;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		stepField.setText(AppState.df.format(buffer));
		if (buffer == AppState.shotCount) {
			return;
		} else {
			AppState.shotCount = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitCountValue() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(countField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.currentIndex;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		countField.setText(AppState.df.format(buffer));
		if (buffer == AppState.currentIndex) {
			return;
		} else {
			AppState.currentIndex = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitIntervalValue() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(filterField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.lastIndex;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		filterField.setText(AppState.df.format(buffer));
		if (buffer == AppState.lastIndex) {
			return;
		} else {
			AppState.lastIndex = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitDelayValue() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(delayField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.totalCount;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		delayField.setText(AppState.df.format(buffer));
		if (buffer == AppState.totalCount) {
			return;
		} else {
			AppState.totalCount = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitExposureValue() {
		if (AppState.controller == null) {
			exposureField.setText(AppState.df.format(AppState.upValue));
			return;
		}
		double buffer = 0;
		try {
			buffer = AppState.df.parse(exposureField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.upValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		exposureField.setText(AppState.df.format(buffer));
		AppState.upValue = buffer;
		AppState.positionA = AppState.controller.getOffset();
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void commitTimeValue() {
		if (AppState.controller == null) {
			rowFField.setText(AppState.df.format(AppState.downValue));
			return;
		}
		double buffer = 0;
		try {
			buffer = AppState.df.parse(rowFField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.downValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		rowFField.setText(AppState.df.format(buffer));
		AppState.downValue = buffer;
		AppState.positionB = AppState.controller.getOffset();
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.getOffset());
		}
		AppState.mainFrame.scheduleRange(0, AppState.maxPosition);
		refreshView();
	}

	void applyManualSetShots() {
		if (AppState.controller == null) {
			return;
		}
		if (manualSetShotsField.getText().equals("")) {
			return;
		}

		if (!AppState.isNumeric(manualSetShotsField.getText())) {
			manualSetShotsField.setText(AppState.df.format(
					AppState.lowerLimit));
			return;
		}
		int intValue = 0;
		try {
			intValue = AppState.df.parse(manualSetShotsField
					.getText()).intValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (intValue < 0) {
			intValue = 0;
		}
		AppState.lowerLimit = intValue;
		// Clear other drive modes ---------------------------------------------
		manualShotsField.setText("");
		manualRadio.setSelected(false);
		cycleRadio.setSelected(false);

		final double moveTo3 = ((AppState.shotCount / AppState.lowerLimit) - AppState.offsetBase)
				* (AppState.distanceScale);
		final double zfinal = AppState.positionA - moveTo3;

		AppState.mainFrame.showWarning(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[1]
				+ AppState.lowerLimit);
		AppState.mainFrame.stepToward(0, zfinal);
	}

	void applyManualShots() {
		if (AppState.controller == null) {
			return;
		}
		if (manualShotsField.getText().equals("")) {
			return;
		}

		if (!AppState.isNumeric(manualShotsField.getText())) {
			manualShotsField.setText(AppState.df.format(
					AppState.upperLimit));
			return;
		}
		double doubleValue = 0;
		try {
			doubleValue = AppState.df.parse(manualShotsField
					.getText()).doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (doubleValue < 0) {
			doubleValue = 0;
		}
		AppState.upperLimit = doubleValue;

		// Clear other drive modes ---------------------------------------------
		manualSetShotsField.setText("");
		manualRadio.setSelected(false);
		cycleRadio.setSelected(false);

		final double moveTo2 = (AppState.upperLimit - AppState.offsetBase)
				* (AppState.distanceScale);
		final double zfinal = AppState.positionA - moveTo2;

		AppState.mainFrame.showWarning(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[14]
				+ AppState.upperLimit);
		AppState.mainFrame.stepToward(0, zfinal);
	}

	void applyMiddleValue() {
		if (AppState.controller == null) {
			return;
		}

		if (!manualRadio.isSelected()) {
			return;
		}

		// Clear other drive modes ---------------------------------------------
		manualSetShotsField.setText("");
		manualShotsField.setText("");
		cycleRadio.setSelected(false);

		double buffer = 0;
		try {
			buffer = AppState.df.parse(middleInputField.getText())
					.doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		final double moveTo4 = ((AppState.scaleStep * buffer / AppState.distanceScale) / 1000 - AppState.offsetBase)
				* (AppState.distanceScale);
		final double zfinal = AppState.positionA - moveTo4;

		AppState.mainFrame.showWarning(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[16]);

		AppState.mainFrame.stepToward(0, zfinal);
	}

	void applyFinalValue() {
		if (AppState.controller == null) {
			return;
		}
		if (!cycleRadio.isSelected()) {
			return;
		}

		manualSetShotsField.setText("");
		manualShotsField.setText("");
		manualRadio.setSelected(false);

		AppState.mainFrame.showWarning(strings[0]
				+ AppState.df.format(AppState.currentValue)
				+ strings[15]);
		AppState.mainFrame.stepToward(0, AppState.currentValue);
	}

	public void refreshView() {
		SettingsColorTask task = new SettingsColorTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (final InvocationTargetException e) {
		} catch (final InterruptedException e) {
		}
	}

	public int computeShots(int direction) {
		int moves = 0;
		int showAnswer = 0;
		AppState.mainFrame.showWarning("");
		AppState.mainFrame.showWarning(strings[4]);
		double nextMove = AppState.alignDistManual;
		int moreSteps = 1;
		double firstResultShown = 0;
		double lastResultShown = 0;

		while (true) {
			// Once the end position is reached, this pass reports the results
			if (direction == -1) {
				if (nextMove <= AppState.positionManual) {
					showAnswer = 1;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppState.positionManual) {
					showAnswer = 1;
					moreSteps = 0;
				}
			}

			final double currentRatio = (AppState.positionA - nextMove)
					/ AppState.distanceScale;
			double forwardRatio = AppState.offsetBase + currentRatio;
			if (forwardRatio < 0) {
				forwardRatio = 0;
				moreSteps = 0;
			}
			final double magnificationSpan = AppState.distanceScale * (1.0 + 1.0 / forwardRatio);

			double overlapStep;
			if (direction == -1) {
				overlapStep = -Math.abs(-AppState.scaleStep * AppState.factorA
						* (1.0 + forwardRatio / AppState.refValue)
						/ (forwardRatio * forwardRatio + forwardRatio
								* (AppState.scaleStep * AppState.factorA / 1000.0) / AppState.distanceScale)
						/ 1000.0 * AppState.fineStepA);
			} else {
				double denominator = forwardRatio * forwardRatio - forwardRatio
						* (AppState.scaleStep * AppState.factorA / 1000.0) / AppState.distanceScale;
				if (denominator < 0.0) {
					denominator = 0.0;
				}
				overlapStep = Math.abs(AppState.scaleStep * AppState.factorA
						* (1.0 + forwardRatio / AppState.refValue) / denominator
						/ 1000.0 * AppState.fineStepA);
			}

			final double newStepSize = (forwardRatio
					- 1.0 / ((overlapStep + magnificationSpan) / AppState.distanceScale - 1.0))
					* AppState.distanceScale;

			if (firstResultShown == 0) {
				firstResultShown = newStepSize;
			}
			final double previousMove = nextMove;
			nextMove = newStepSize + nextMove;
			// Prevent overshoot; a step that comes no nearer the end is the last one
			if (direction == -1) {
				if (nextMove <= AppState.positionManual || !(nextMove < previousMove)) {
					nextMove = AppState.positionManual;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppState.positionManual || !(nextMove > previousMove)) {
					nextMove = AppState.positionManual;
					moreSteps = 0;
				}
			}
			if (moreSteps != 0 || moves == 0) {
				lastResultShown = newStepSize;
			}
			moves++;

			if (showAnswer == 0) {
				continue;
			}
			final int answer = moves - 1;

			// Output final results ------------------------------------------
			AppState.mainFrame.showWarning(strings[5] + answer + strings[3]);

			AppState.mainFrame.showWarning(strings[7]
					+ AppState.df.format(firstResultShown)
					+ strings[12]);
			AppState.mainFrame.showWarning(strings[10]
					+ AppState.df.format(lastResultShown)
					+ strings[12]);

			// Find minimum step size
			final double minimumStepSize = Math.abs(firstResultShown) < Math.abs(lastResultShown)
					? firstResultShown : lastResultShown;
			final int recommendedMoves = (int) Math.round(Math
					.abs((AppState.positionManual - AppState.alignDistManual) / minimumStepSize));

			AppState.mainFrame.showWarning(strings[11] + AppState.df.format(minimumStepSize)
					+ strings[9] + recommendedMoves + strings[13]);
			AppState.mainFrame.showWarning(strings[2] + (recommendedMoves - answer) + strings[6]);
			AppState.mainFrame.showWarning(strings[8]);

			return answer;
		}
	}

	// Accessors used by the listener and task classes of this frame

	static JComboBox getSensorCombo(StackShotFrame frame) {
		return frame.sensorCombo;
	}

	static JTextField getFirstValueField(StackShotFrame frame) {
		return frame.firstValueField;
	}

	static JTextField getSecondValueField(StackShotFrame frame) {
		return frame.secondValueField;
	}

	static JTextField getThirdValueField(StackShotFrame frame) {
		return frame.thirdValueField;
	}

	static JComboBox getApertureCombo(StackShotFrame frame) {
		return frame.apertureCombo;
	}

	static JTextField getStepField(StackShotFrame frame) {
		return frame.stepField;
	}

	static JTextField getCountField(StackShotFrame frame) {
		return frame.countField;
	}

	static JTextField getFilterField(StackShotFrame frame) {
		return frame.filterField;
	}

	static JTextField getDelayField(StackShotFrame frame) {
		return frame.delayField;
	}

	static JTextField getRatioField(StackShotFrame frame) {
		return frame.ratioField;
	}

	static JTextField getShotsField(StackShotFrame frame) {
		return frame.shotsField;
	}

	static JTextField getSummaryRatioField(StackShotFrame frame) {
		return frame.summaryRatioField;
	}

	static JTextField getSummaryExposureField(StackShotFrame frame) {
		return frame.summaryExposureField;
	}

	static JTextField getFifthValueField(StackShotFrame frame) {
		return frame.fifthValueField;
	}

	static JTextField getLensMaxField(StackShotFrame frame) {
		return frame.lensMaxField;
	}

	static JTextField getMiddleInputField(StackShotFrame frame) {
		return frame.middleInputField;
	}

	static JTextField getOffsetField(StackShotFrame frame) {
		return frame.offsetField;
	}

	static JTextField getRangeNearField(StackShotFrame frame) {
		return frame.rangeNearField;
	}

	static JTextField getRangeFarField(StackShotFrame frame) {
		return frame.rangeFarField;
	}

	static JTextField getRangeDepthField(StackShotFrame frame) {
		return frame.rangeDepthField;
	}

	static JTextField getMovesField(StackShotFrame frame) {
		return frame.movesField;
	}

	static JTextField getLastValueField(StackShotFrame frame) {
		return frame.rowGField_1;
	}

	static JTextField getExposureField(StackShotFrame frame) {
		return frame.exposureField;
	}

	static JTextField getTimeField(StackShotFrame frame) {
		return frame.rowFField;
	}

	static JButton getSensorHelpButton(StackShotFrame frame) {
		return frame.sensorHelpButton;
	}

	static JButton getApertureHelpButton(StackShotFrame frame) {
		return frame.apertureHelpButton;
	}

	static JTextField getManualSetShotsField(StackShotFrame frame) {
		return frame.manualSetShotsField;
	}

	static JTextField getManualShotsField(StackShotFrame frame) {
		return frame.manualShotsField;
	}

	static JRadioButton getManualRadio(StackShotFrame frame) {
		return frame.manualRadio;
	}

	static JRadioButton getCycleRadio(StackShotFrame frame) {
		return frame.cycleRadio;
	}

	static JTextField getFinalField(StackShotFrame frame) {
		return frame.finalField;
	}
}
