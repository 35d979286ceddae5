package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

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
						RowSpec.decode(strings[96]), FormFactory.RELATED_GAP_ROWSPEC,
						RowSpec.decode(strings[96]), FormFactory.RELATED_GAP_ROWSPEC,
						RowSpec.decode(strings[96]), FormFactory.RELATED_GAP_ROWSPEC,
						RowSpec.decode(strings[96]), }));

//--------- Panel A - lens settings --------
		scrollPane1 = new JScrollPane();
		contentPanel.add(scrollPane1, strings[94]);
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
		exposurePanel.add(settingsLabel, strings[64]);

		// Sensor combo
		sensorCombo = new JComboBox<String>();
		sensorCombo.setToolTipText(strings[58]);
		JTextField add4StageEditor = ((JTextField) sensorCombo.getEditor().getEditorComponent());
		sensorCombo.addPopupMenuListener(new ComboSelectionListener(this));
		sensorCombo.setEditable(true);
		exposurePanel.add(sensorCombo, strings[158]);
		sensorCombo.setModel(new DefaultComboBoxModel<>(AppData.rows4Keys()));

		// Sensor help
		sensorHelpButton = new JButton("");
		sensorHelpButton.setToolTipText(strings[144]);
		sensorHelpButton.addActionListener(new HistoryRemoveListener(this));
		exposurePanel.add(sensorHelpButton, strings[129]);
		Image question = (Toolkit.getDefaultToolkit().getImage(
				strings[163]));
		sensorHelpButton.setIcon(new ImageIcon(question));
		sensorHelpButton.setPreferredSize(new Dimension(20, 20));

		firstLabel = new JLabel(strings[18]);
		exposurePanel.add(firstLabel, strings[91]);
		firstValueField = new JTextField();
		firstValueField.setToolTipText(strings[111]);
		firstValueField.addFocusListener(new FocusCommitHandler(this));
		exposurePanel.add(firstValueField, strings[142]);
		firstValueField.addActionListener(new ControlsEActionListener(this));
		firstValueField.setColumns(10);

		secondLabel1 = new JLabel(strings[138]);
		exposurePanel.add(secondLabel1, strings[37]);
		secondLabel2 = new JLabel(strings[82]);
		exposurePanel.add(secondLabel2, strings[83]);
		secondValueField = new JTextField();
		secondValueField.setToolTipText(strings[72]);
		secondValueField.addFocusListener(new ControlsFocusLostListener(this));
		exposurePanel.add(secondValueField, strings[20]);
		secondValueField.addActionListener(new ControlsFocusActionListener(this));
		secondValueField.setColumns(10);

		thirdLabel2 = new JLabel(strings[161]);
		exposurePanel.add(thirdLabel2, strings[165]);
		thirdValueField = new JTextField();
		thirdValueField.setToolTipText(strings[56]);
		thirdValueField.addFocusListener(new ControlsFocusLostListener2(this));
		exposurePanel.add(thirdValueField, strings[148]);
		thirdValueField.addActionListener(new ControlsGActionListener(this));
		thirdValueField.setColumns(10);

		// empty space
		firstSymbolLabel = new JLabel("");
		exposurePanel.add(firstSymbolLabel, strings[102]);

		fifthLabel = new JLabel(strings[117]);
		exposurePanel.add(fifthLabel, strings[92]);
		fifthValueField = new JTextField();
		fifthValueField.setToolTipText(strings[79]);
		fifthValueField.setEditable(false);
		exposurePanel.add(fifthValueField, strings[55]);
		fifthValueField.setColumns(10);

		thirdLabel1 = new JLabel(strings[168]);
		exposurePanel.add(thirdLabel1, strings[38]);
		ratioDisplayField = new JTextField();
		exposurePanel.add(ratioDisplayField, strings[106]);
		ratioDisplayField.setEditable(false);
		ratioDisplayField.setColumns(10);
		ratioDisplayUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(ratioDisplayUnitLabel, strings[133]);

		lensMaxLabel = new JLabel(strings[167]);
		exposurePanel.add(lensMaxLabel, strings[143]);
		lensMaxField = new JTextField();
		lensMaxField.setToolTipText(strings[125]);
		exposurePanel.add(lensMaxField, strings[36]);
		lensMaxField.setEditable(false);
		lensMaxField.setColumns(10);
		lensMaxUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(lensMaxUnitLabel, strings[47]);

		fourthLabel1 = new JLabel(strings[95]);
		exposurePanel.add(fourthLabel1, strings[93]);
		fourthValueField = new JTextField();
		exposurePanel.add(fourthValueField, strings[39]);
		fourthValueField.setEditable(false);
		fourthValueField.setColumns(10);
		fourthUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(fourthUnitLabel, strings[73]);

		apertureLabel = new JLabel(strings[146]);
		apertureLabel.setFont(apertureLabel.getFont().deriveFont(
				Font.BOLD | apertureLabel.getFont().getStyle()));
		exposurePanel.add(apertureLabel, strings[114]);

		// Aperture combo
		apertureCombo = new JComboBox<String>();
		apertureCombo.setToolTipText(strings[78]);
		JTextField editor5 = ((JTextField) apertureCombo.getEditor().getEditorComponent());
		apertureCombo.addPopupMenuListener(new PresetPopupHideListener(this));
		apertureCombo.setEditable(true);
		exposurePanel.add(apertureCombo, strings[137]);
		apertureCombo.setModel(new DefaultComboBoxModel<>(AppData.rows5Keys()));

		// Aperture Help
		apertureHelpButton = new JButton("");
		apertureHelpButton.setToolTipText(strings[99]);
		apertureHelpButton.addActionListener(new ApertureHelpListener(this));
		exposurePanel.add(apertureHelpButton, strings[57]);
		apertureHelpButton.setIcon(new ImageIcon(question));
		apertureHelpButton.setPreferredSize(new Dimension(20, 20));

		stepLabel1 = new JLabel(strings[124]);
		exposurePanel.add(stepLabel1, strings[44]);
		stepField = new JTextField();
		stepField.setToolTipText(strings[97]);
		exposurePanel.add(stepField, strings[128]);
		stepField.addFocusListener(new SidePanelFocusLostHandler(this));
		stepField.addActionListener(new PresetRefreshListener2(this));
		stepField.setColumns(10);
		stepUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(stepUnitLabel, strings[113]);

		intervalLabel = new JLabel(strings[81]);
		exposurePanel.add(intervalLabel, strings[76]);
		filterField = new JTextField();
		filterField.setToolTipText(strings[172]);
		exposurePanel.add(filterField, strings[49]);
		filterField.addFocusListener(new SidePanelFocusLostJogHandler(this));
		filterField.addActionListener(new PanelCommandListener(this));
		filterField.setColumns(10);

		scalerLabel = new JLabel(strings[41]);
		exposurePanel.add(scalerLabel, strings[162]);
		middleResultField = new JTextField();
		middleResultField.setToolTipText(strings[140]);
		exposurePanel.add(middleResultField, strings[120]);
		middleResultField.setEditable(false);
		middleResultField.setColumns(10);
		scalerUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(scalerUnitLabel, strings[126]);

		stepSymbolLabel1 = new JLabel(strings[69]);
		exposurePanel.add(stepSymbolLabel1, strings[59]);
		countField = new JTextField();
		countField.setToolTipText(strings[97]);
		exposurePanel.add(countField, strings[27]);
		countField.addFocusListener(new SidePanelFocusLostSyncHandler(this));
		countField.addActionListener(new PanelCommandListener2(this));
		countField.setColumns(10);
		countUnitLabel = new JLabel(strings[138]);
		exposurePanel.add(countUnitLabel, strings[33]);

		delayLabel = new JLabel(strings[132]);
		exposurePanel.add(delayLabel, strings[98]);
		delayField = new JTextField();
		delayField.setToolTipText(strings[172]);
		exposurePanel.add(delayField, strings[85]);
		delayField.addFocusListener(new SidePanelFocusLostRefreshHandler(this));
		delayField.addActionListener(new PanelCommandListener3(this));
		delayField.setColumns(10);

		middleInputLabel = new JLabel(strings[43]);
		exposurePanel.add(middleInputLabel, strings[51]);
		middleInputField = new JTextField();
		middleInputField.setToolTipText(strings[145]);
		exposurePanel.add(middleInputField, strings[150]);
		middleInputField.setEditable(false);
		middleInputField.setColumns(10);
		middleUnitLabel = new JLabel(strings[17]);
		exposurePanel.add(middleUnitLabel, strings[54]);

		add4StageEditor.addActionListener(new AddFourFieldPresetAction(this));
		add4StageEditor.addFocusListener(new EditorFocusHandler(this));
		if (AppData.presetKeysA.isEmpty() == false) {
			sensorCombo.setSelectedIndex(AppData.presetIndexA);
		}

		editor5.addActionListener(new AddFivePresetAction(this));
		editor5.addFocusListener(new EditorFocusHandler2(this));
		if (AppData.presetKeysB.isEmpty() == false) {
			apertureCombo.setSelectedIndex(AppData.presetIndexB);
		}

//--------Panel B - start and end readouts --------
		scrollPane2 = new JScrollPane();
		contentPanel.add(scrollPane2, strings[105]);
		middlePanel = new JPanel();
		scrollPane2.setViewportView(middlePanel);
		middlePanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[118], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		middlePanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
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
		middlePanel.add(startTitleLabel, strings[64]);
		separator1 = new JSeparator();
		middlePanel.add(separator1, strings[65]);
		exposureLabel = new JLabel(strings[108]);
		middlePanel.add(exposureLabel, strings[91]);
		exposureField = new JTextField();
		exposureField.setToolTipText(strings[112]);
		exposureField.addFocusListener(new FocusLostHandler(this));
		exposureField.addActionListener(new ResetPresetAction(this));
		middlePanel.add(exposureField, strings[142]);
		exposureField.setColumns(10);
		exposureUnitLabel = new JLabel(strings[138]);
		middlePanel.add(exposureUnitLabel, strings[37]);
		ratioSymbolLabel = new JLabel(strings[66]);
		middlePanel.add(ratioSymbolLabel, strings[83]);
		ratioField = new JTextField();
		ratioField.setEditable(false);
		middlePanel.add(ratioField, strings[20]);
		ratioField.addActionListener(new InputValidationListener(this));
		ratioField.setColumns(10);
		exposureUnitSymbol = new JLabel("");
		middlePanel.add(exposureUnitSymbol, strings[131]);

		movesLabel = new JLabel(strings[107]);
		middlePanel.add(movesLabel, strings[88]);
		movesField = new JTextField();
		movesField.setEditable(false);
		middlePanel.add(movesField, strings[103]);
		movesField.setColumns(10);
		movesUnitLabel = new JLabel(strings[138]);
		middlePanel.add(movesUnitLabel, strings[102]);

		startNearLabel = new JLabel(strings[40]);
		middlePanel.add(startNearLabel, strings[170]);
		startNearField = new JTextField();
		startNearField.setEditable(false);
		middlePanel.add(startNearField, strings[147]);
		startNearField.setColumns(10);
		startNearUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startNearUnitLabel, strings[115]);

		startFarLabel = new JLabel(strings[62]);
		middlePanel.add(startFarLabel, strings[119]);
		startFarField = new JTextField();
		startFarField.setEditable(false);
		middlePanel.add(startFarField, strings[25]);
		startFarField.setColumns(10);
		startFarUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startFarUnitLabel, strings[122]);

		startDepthLabel = new JLabel(strings[21]);
		middlePanel.add(startDepthLabel, strings[171]);
		startDepthField = new JTextField();
		startDepthField.setEditable(false);
		middlePanel.add(startDepthField, strings[61]);
		startDepthField.setColumns(10);
		startDepthUnitLabel = new JLabel(strings[138]);
		middlePanel.add(startDepthUnitLabel, strings[133]);

		endTitleLabel = new JLabel(strings[30]);
		endTitleLabel.setFont(endTitleLabel.getFont().deriveFont(
				Font.BOLD | endTitleLabel.getFont().getStyle()));
		middlePanel.add(endTitleLabel, strings[87]);
		calculationMethodLabel = new JLabel(strings[53]);
		middlePanel.add(calculationMethodLabel, strings[90]);
		separator2 = new JSeparator();
		middlePanel.add(separator2, strings[75]);

		timeLabel = new JLabel(strings[108]);
		middlePanel.add(timeLabel, strings[24]);
		rowFField = new JTextField();
		rowFField.setToolTipText(strings[160]);
		middlePanel.add(rowFField, strings[63]);
		rowFField.addFocusListener(new SecondaryFocusHandler(this));
		rowFField.addActionListener(new ResetActionListener(this));
		rowFField.setColumns(10);
		timeUnitLabel = new JLabel(strings[138]);
		middlePanel.add(timeUnitLabel, strings[28]);

		rowGLabel = new JLabel(strings[66]);
		middlePanel.add(rowGLabel, strings[71]);
		rowGField = new JTextField();
		middlePanel.add(rowGField, strings[141]);
		rowGField.setEditable(false);
		rowGField.setColumns(10);
		rowGSpacer = new JLabel("");
		middlePanel.add(rowGSpacer, strings[77]);

		lastLabel = new JLabel(strings[107]);
		middlePanel.add(lastLabel, strings[32]);
		rowGField_1 = new JTextField();
		middlePanel.add(rowGField_1, strings[134]);
		rowGField_1.setEditable(false);
		rowGField_1.setColumns(10);
		lastUnitLabel = new JLabel(strings[138]);
		middlePanel.add(lastUnitLabel, strings[80]);

		endNearLabel = new JLabel(strings[40]);
		middlePanel.add(endNearLabel, strings[44]);
		endNearField = new JTextField();
		middlePanel.add(endNearField, strings[128]);
		endNearField.setEditable(false);
		endNearField.setColumns(10);
		endNearUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endNearUnitLabel, strings[113]);

		endFarLabel = new JLabel(strings[62]);
		middlePanel.add(endFarLabel, strings[76]);
		endFarField = new JTextField();
		middlePanel.add(endFarField, strings[49]);
		endFarField.setEditable(false);
		endFarField.setColumns(10);
		endFarUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endFarUnitLabel, strings[164]);

		endDepthLabel = new JLabel(strings[21]);
		middlePanel.add(endDepthLabel, strings[162]);
		endDepthField = new JTextField();
		middlePanel.add(endDepthField, strings[120]);
		endDepthField.setEditable(false);
		endDepthField.setColumns(10);
		endDepthUnitLabel = new JLabel(strings[138]);
		middlePanel.add(endDepthUnitLabel, strings[126]);

//--------Panel C - computed range --------
		scrollPane4 = new JScrollPane();
		scrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(scrollPane4, strings[157]);
		settingsPanel = new JPanel();
		scrollPane4.setViewportView(settingsPanel);
		settingsPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[46], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		settingsPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC, }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC }));

		summaryExposureLabel = new JLabel(strings[139]);
		settingsPanel.add(summaryExposureLabel, strings[19]);
		summaryExposureField = new JTextField();
		summaryExposureField.setToolTipText(strings[52]);
		settingsPanel.add(summaryExposureField, strings[48]);
		summaryExposureField.setEditable(false);
		summaryExposureField.setColumns(10);
		summaryExposureUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(summaryExposureUnitLabel, strings[123]);

		summaryRatioLabel = new JLabel(strings[127]);
		settingsPanel.add(summaryRatioLabel, strings[68]);
		summaryRatioField = new JTextField();
		summaryRatioField.setToolTipText(strings[74]);
		settingsPanel.add(summaryRatioField, strings[121]);
		summaryRatioField.setEditable(false);
		summaryRatioField.setColumns(10);
		summarySpacer = new JLabel("");
		settingsPanel.add(summarySpacer, strings[26]);

		shotsLabel = new JLabel(strings[107]);
		settingsPanel.add(shotsLabel, strings[50]);
		shotsField = new JTextField();
		shotsField.setToolTipText(strings[60]);
		settingsPanel.add(shotsField, strings[86]);
		shotsField.setEditable(false);
		shotsField.setColumns(10);
		shotsUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(shotsUnitLabel, strings[116]);

		rangeNearLabel = new JLabel(strings[40]);
		settingsPanel.add(rangeNearLabel, strings[159]);
		rangeNearField = new JTextField();
		rangeNearField.setToolTipText(strings[109]);
		rangeNearField.setEditable(false);
		settingsPanel.add(rangeNearField, strings[154]);
		rangeNearField.setColumns(10);
		rangeNearUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeNearUnitLabel, strings[37]);

		rangeFarLabel = new JLabel(strings[62]);
		settingsPanel.add(rangeFarLabel, strings[89]);
		rangeFarField = new JTextField();
		rangeFarField.setToolTipText(strings[151]);
		rangeFarField.setEditable(false);
		settingsPanel.add(rangeFarField, strings[130]);
		rangeFarField.setColumns(10);
		rangeFarUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeFarUnitLabel, strings[23]);

		rangeDepthLabel = new JLabel(strings[21]);
		settingsPanel.add(rangeDepthLabel, strings[88]);
		rangeDepthField = new JTextField();
		rangeDepthField.setToolTipText(strings[70]);
		rangeDepthField.setEditable(false);
		settingsPanel.add(rangeDepthField, strings[103]);
		rangeDepthField.setColumns(10);
		rangeDepthUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(rangeDepthUnitLabel, strings[102]);

		offsetLabel = new JLabel(strings[22]);
		settingsPanel.add(offsetLabel, strings[170]);
		offsetField = new JTextField();
		offsetField.setToolTipText(strings[29]);
		offsetField.setEditable(false);
		settingsPanel.add(offsetField, strings[147]);
		offsetField.setColumns(10);
		offsetUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(offsetUnitLabel, strings[115]);

		finalLabel = new JLabel(strings[136]);
		settingsPanel.add(finalLabel, strings[171]);
		finalField = new JTextField();
		finalField.setToolTipText(strings[35]);
		finalField.setEditable(false);
		settingsPanel.add(finalField, strings[61]);
		finalField.setColumns(10);
		finalUnitLabel = new JLabel(strings[138]);
		settingsPanel.add(finalUnitLabel, strings[133]);

//--------Panel D - move controls --------
		scrollPane3 = new JScrollPane();
		scrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(scrollPane3, strings[84]);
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
				ColumnSpec.decode(strings[155]), FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC, FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[155]), }, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC, }));

		manualSetShotsLabel = new JLabel(strings[45]);
		shotsPanel.add(manualSetShotsLabel, strings[19]);
		manualSetShotsField = new JTextField();
		manualSetShotsField.setToolTipText(strings[100]);
		manualSetShotsField.addActionListener(new ManualSetShotsListener(this));
		shotsPanel.add(manualSetShotsField, strings[67]);
		manualSetShotsField.setColumns(10);
		manualSetShotsUnitLabel = new JLabel(strings[138]);
		shotsPanel.add(manualSetShotsUnitLabel, strings[123]);
		manualShotsLabel = new JLabel(strings[104]);
		shotsPanel.add(manualShotsLabel, strings[68]);
		manualShotsField = new JTextField();
		manualShotsField.setToolTipText(strings[42]);
		manualShotsField.addActionListener(new ShiftBackClickListener(this));
		shotsPanel.add(manualShotsField, strings[110]);
		manualShotsField.setColumns(10);
		rowJSymbol = new JLabel("");
		shotsPanel.add(rowJSymbol, strings[26]);
		manualRadio = new JRadioButton(strings[135]);
		manualRadio.setToolTipText(strings[153]);
		manualRadio.addActionListener(new ShiftForwardClickListener(this));
		shotsPanel.add(manualRadio, strings[152]);
		cycleRadio = new JRadioButton("");
		cycleRadio.setToolTipText(strings[169]);
		cycleRadio.addActionListener(new ShotFocusListener(this));
		shotsPanel.add(cycleRadio, strings[116]);

//---------- Setup ---------------
		setIconImages(AppData.iconImages);

		// Sync fields to values
		refreshFields();
		recalculate();

		// Copy zstage position
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}

		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	public void refreshFields() {
		firstValueField.setText(AppData.numberFormat.format(AppData.firstValue));
		secondValueField.setText(AppData.numberFormat
				.format(AppData.secondValue));
		thirdValueField.setText(AppData.numberFormat.format(AppData.thirdValue));
		stepField.setText(AppData.numberFormat.format(AppData.stepValue));
		countField.setText(AppData.numberFormat.format(AppData.countValue));
		filterField.setText(AppData.numberFormat.format(AppData.intervalValue));
		delayField.setText(AppData.numberFormat.format(AppData.delayValue));
		exposureField.setText(AppData.numberFormat.format(AppData.exposureValue));
		rowFField.setText(AppData.numberFormat.format(AppData.timeValue));
		movesField.setText(AppData.numberFormat.format(AppData.zValue));
		shotsField
				.setText(AppData.numberFormat.format(AppData.lastValue));
	}

	public void recalculate() {
		try {
			double scaler = AppData.stepValue * 1000.0 / AppData.intervalValue;
			if (Double.isNaN(scaler))
				middleResultField.setText("");
			else {
				middleResultField.setText(AppData.numberFormat.format(scaler));
			}

			AppData.middleValue = scaler * AppData.scale;
			if (Double.isNaN(AppData.middleValue))
				middleInputField.setText("");
			else
				middleInputField.setText(AppData.numberFormat
						.format(AppData.middleValue));

			double useExposure = (AppData.numberFormat.parse(exposureField
					.getText()).doubleValue());

			double midR = AppData.stepValue / useExposure;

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

			AppData.ratioValue = midR;
			if (Double.isNaN(midR))
				ratioField.setText("");
			else
				ratioField.setText(AppData.numberFormat.format(midR));

			if (Double.isNaN(AppData.zValue))
				movesField.setText("");
			else {
				if (useExposure == 0) {
					movesField.setText(AppData.numberFormat.format(0L));
				} else {
					movesField.setText(AppData.numberFormat.format(AppData.zValue));
				}
			}

			double bufferStarget = (AppData.numberFormat.parse(rowFField
					.getText()).doubleValue());

			double midS = AppData.stepValue / bufferStarget;

			if (Double.isNaN(midS)) {
				rowGField.setText("");
			} else {
				rowGField.setText(AppData.numberFormat
						.format(midS));
			}

			if (Double.isNaN(AppData.lastValue)) {
				rowGField_1.setText("");
			} else {
				if (bufferStarget == 0) {
					rowGField_1.setText(AppData.numberFormat
							.format(0L));
				} else {
					rowGField_1.setText(AppData.numberFormat
							.format(AppData.lastValue));
				}
			}

			double bufferRatio = (AppData.numberFormat.parse(firstValueField
					.getText()).doubleValue());

			// With both readings taken, derive the ratio from the two positions
			if (bufferStarget > 0) {
				bufferRatio = (AppData.zValue - AppData.lastValue)
						/ (midS - midR);
				if (Double.isNaN(bufferRatio)) {
					firstValueField.setText("");
				}
				else {
					firstValueField.setText(AppData.numberFormat
							.format(bufferRatio));
				}
				firstValueField.setForeground(AppData.warningColor);
			}
			AppData.firstValue = bufferRatio;

			double userMaterial = (AppData.numberFormat
					.parse(secondValueField.getText()).doubleValue());

			double magR = bufferRatio / userMaterial;

			if (Double.isNaN(magR)) {
				ratioDisplayField.setText("");
			} else {
				ratioDisplayField.setText(AppData.numberFormat
						.format(magR));
			}

			double userStop = (AppData.numberFormat.parse(thirdValueField
					.getText()).doubleValue());

			if (Double.isNaN(magR * userStop)) {
				fourthValueField.setText("");
			} else {
				fourthValueField.setText(AppData.numberFormat.format(magR * userStop));
			}

			// Near and far limits at the start position
			double movesA = -userMaterial * AppData.middleValue
					* (1.0 + midR / userStop)
					/ (midR * midR * (1.0 + userMaterial
							* AppData.middleValue / 1000.0 / (bufferRatio * midR)))
					/ 1000.0;
			double denominatorB = midR * midR - midR * (AppData.secondValue
					* AppData.middleValue / 1000.0) / AppData.firstValue;
			if (denominatorB < 0.0)
				denominatorB = 0.0;
			double movesB = userMaterial * AppData.middleValue
					* (1.0 + midR / userStop) / denominatorB / 1000.0;

			if (Double.isNaN(movesA)) {
				startNearField.setText("");
			} else {
				startNearField.setText(AppData.numberFormat.format(movesA));
			}

			if (Double.isNaN(movesB)) {
				startFarField.setText("");
			} else {
				startFarField.setText(AppData.numberFormat.format(movesB));
			}

			if (Double.isNaN(movesB - movesA)) {
				startDepthField.setText("");
			} else {
				startDepthField.setText(AppData.numberFormat.format(movesB
						- movesA));
			}

			// Near and far limits at the end position
			double movesC = -userMaterial * AppData.middleValue
					* (1.0 + midS / userStop)
					/ (midS * midS * (1.0 + userMaterial
							* AppData.middleValue / 1000.0 / (bufferRatio * midS)))
					/ 1000.0;
			double denominatorD = midS * midS - midS * (AppData.secondValue
					* AppData.middleValue / 1000.0) / AppData.firstValue;
			if (denominatorD < 0.0)
				denominatorD = 0.0;
			double movesD = userMaterial * AppData.middleValue
					* (1.0 + midS / userStop) / denominatorD / 1000.0;

			if (Double.isNaN(movesC)) {
				endNearField.setText("");
			} else {
				endNearField.setText(AppData.numberFormat.format(movesC));
			}

			if (Double.isNaN(movesD)) {
				endFarField.setText("");
			} else {
				endFarField.setText(AppData.numberFormat.format(movesD));
			}

			if (Double.isNaN(movesD - movesC)) {
				endDepthField.setText("");
			} else {
				endDepthField.setText(AppData.numberFormat.format(movesD
						- movesC));
			}

			double movesTotal = -AppData.ratioValue * AppData.firstValue;

			AppData.finalValue = AppData.zValue - movesTotal;

			if (Double.isNaN(AppData.finalValue)) {
				AppData.finalValue = 0d;
			}
			finalField.setText(AppData.numberFormat
					.format(AppData.finalValue));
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
			buffer = AppData.numberFormat.parse(firstValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppData.firstValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		firstValueField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.firstValue) {
			return;
		} else {
			AppData.firstValue = buffer;
		}
		final Color c1 = new Color(0, 0, 0);
		firstValueField.setForeground(c1);
		AppData.timeValue = 0;
		AppData.lastValue = 0;
		rowFField.setText(AppData.numberFormat.format(AppData.timeValue));
		rowGField_1.setText(AppData.numberFormat.format(AppData.lastValue));

		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		recalculate();
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitSecondValue() {
		double buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(secondValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppData.secondValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		secondValueField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.secondValue) {
			return;
		} else {
			AppData.secondValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitThirdValue() {
		double buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(thirdValueField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppData.thirdValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		thirdValueField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.thirdValue) {
			return;
		} else {
			AppData.thirdValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitStepValue() {
		int buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(stepField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppData.stepValue;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		stepField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.stepValue) {
			return;
		} else {
			AppData.stepValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitCountValue() {
		int buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(countField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppData.countValue;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		countField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.countValue) {
			return;
		} else {
			AppData.countValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitIntervalValue() {
		int buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(filterField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppData.intervalValue;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		filterField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.intervalValue) {
			return;
		} else {
			AppData.intervalValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitDelayValue() {
		int buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(delayField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppData.delayValue;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		delayField.setText(AppData.numberFormat.format(buffer));
		if (buffer == AppData.delayValue) {
			return;
		} else {
			AppData.delayValue = buffer;
		}
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitExposureValue() {
		if (AppData.sensor == null) {
			return;
		}
		double buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(exposureField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppData.exposureValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		exposureField.setText(AppData.numberFormat.format(buffer));
		AppData.exposureValue = buffer;
		AppData.zValue = AppData.sensor.getValue();
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void commitTimeValue() {
		if (AppData.sensor == null) {
			return;
		}
		double buffer = 0;
		try {
			buffer = AppData.numberFormat.parse(rowFField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppData.timeValue;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		rowFField.setText(AppData.numberFormat.format(buffer));
		AppData.timeValue = buffer;
		AppData.lastValue = AppData.sensor.getValue();
		recalculate();
		if (AppData.sensor != null) {
			applyLiveValue(AppData.sensor.getValue());
		}
		AppData.mainFrame.updateRange(0, AppData.selectedMode);
		refreshView();
	}

	void applyManualSetShots() {
		if (AppData.sensor == null) {
			return;
		}
		if (manualSetShotsField.getText().equals("")) {
			return;
		}

		if (!AppData.isNumeric(manualSetShotsField.getText())) {
			manualSetShotsField.setText(AppData.numberFormat.format(
					AppData.manualSetValue));
			return;
		}
		int intValue = 0;
		try {
			intValue = AppData.numberFormat.parse(manualSetShotsField
					.getText()).intValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (intValue < 0) {
			intValue = 0;
		}
		AppData.manualSetValue = intValue;
		// Clear other drive modes ---------------------------------------------
		manualShotsField.setText("");
		manualRadio.setSelected(false);
		cycleRadio.setSelected(false);

		final double moveTo3 = ((AppData.stepValue / AppData.manualSetValue) - AppData.ratioValue)
				* (AppData.firstValue);
		final double zfinal = AppData.zValue - moveTo3;

		AppData.mainFrame.showWarning(strings[0]
				+ AppData.numberFormat.format(zfinal)
				+ strings[1]
				+ AppData.manualSetValue);
		AppData.mainFrame.stepToward(0, zfinal);
	}

	void applyManualShots() {
		if (AppData.sensor == null) {
			return;
		}
		if (manualShotsField.getText().equals("")) {
			return;
		}

		if (!AppData.isNumeric(manualShotsField.getText())) {
			manualShotsField.setText(AppData.numberFormat.format(
					AppData.manualShotsValue));
			return;
		}
		double doubleValue = 0;
		try {
			doubleValue = AppData.numberFormat.parse(manualShotsField
					.getText()).doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (doubleValue < 0) {
			doubleValue = 0;
		}
		AppData.manualShotsValue = doubleValue;

		// Clear other drive modes ---------------------------------------------
		manualSetShotsField.setText("");
		manualRadio.setSelected(false);
		cycleRadio.setSelected(false);

		final double moveTo2 = (AppData.manualShotsValue - AppData.ratioValue)
				* (AppData.firstValue);
		final double zfinal = AppData.zValue - moveTo2;

		AppData.mainFrame.showWarning(strings[0]
				+ AppData.numberFormat.format(zfinal)
				+ strings[14]
				+ AppData.manualShotsValue);
		AppData.mainFrame.stepToward(0, zfinal);
	}

	void applyMiddleValue() {
		if (AppData.sensor == null) {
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
			buffer = AppData.numberFormat.parse(middleInputField.getText())
					.doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		final double moveTo4 = ((AppData.secondValue * buffer / AppData.firstValue) / 1000 - AppData.ratioValue)
				* (AppData.firstValue);
		final double zfinal = AppData.zValue - moveTo4;

		AppData.mainFrame.showWarning(strings[0]
				+ AppData.numberFormat.format(zfinal)
				+ strings[16]);

		AppData.mainFrame.stepToward(0, zfinal);
	}

	void applyFinalValue() {
		if (AppData.sensor == null) {
			return;
		}
		if (!cycleRadio.isSelected()) {
			return;
		}

		manualSetShotsField.setText("");
		manualShotsField.setText("");
		manualRadio.setSelected(false);

		AppData.mainFrame.showWarning(strings[0]
				+ AppData.numberFormat.format(AppData.finalValue)
				+ strings[15]);
		AppData.mainFrame.stepToward(0, AppData.finalValue);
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
		AppData.mainFrame.showWarning("");
		AppData.mainFrame.showWarning(strings[4]);
		double nextMove = AppData.startValue;
		int moreSteps = 1;
		double firstResultShown = 0;
		double lastResultShown = 0;

		while (true) {
			// Once the end position is reached, this pass reports the results
			if (direction == -1) {
				if (nextMove <= AppData.endValue) {
					showAnswer = 1;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppData.endValue) {
					showAnswer = 1;
					moreSteps = 0;
				}
			}

			final double currentRatio = (AppData.zValue - nextMove)
					/ AppData.firstValue;
			double forwardRatio = AppData.ratioValue + currentRatio;
			if (forwardRatio < 0) {
				forwardRatio = 0;
				moreSteps = 0;
			}
			final double magnificationSpan = AppData.firstValue * (1.0 + 1.0 / forwardRatio);

			double overlapStep;
			if (direction == -1) {
				overlapStep = -Math.abs(-AppData.secondValue * AppData.middleValue
						* (1.0 + forwardRatio / AppData.thirdValue)
						/ (forwardRatio * forwardRatio + forwardRatio
								* (AppData.secondValue * AppData.middleValue / 1000.0) / AppData.firstValue)
						/ 1000.0 * AppData.factor);
			} else {
				double denominator = forwardRatio * forwardRatio - forwardRatio
						* (AppData.secondValue * AppData.middleValue / 1000.0) / AppData.firstValue;
				if (denominator < 0.0) {
					denominator = 0.0;
				}
				overlapStep = Math.abs(AppData.secondValue * AppData.middleValue
						* (1.0 + forwardRatio / AppData.thirdValue) / denominator
						/ 1000.0 * AppData.factor);
			}

			final double newStepSize = (forwardRatio
					- 1.0 / ((overlapStep + magnificationSpan) / AppData.firstValue - 1.0))
					* AppData.firstValue;

			if (firstResultShown == 0) {
				firstResultShown = newStepSize;
			}
			nextMove = newStepSize + nextMove;
			// Prevent overshoot
			if (direction == -1) {
				if (nextMove <= AppData.endValue) {
					nextMove = AppData.endValue;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppData.endValue) {
					nextMove = AppData.endValue;
					moreSteps = 0;
				}
			}
			if (moreSteps != 0) {
				lastResultShown = newStepSize;
			}
			moves++;

			if (showAnswer == 0) {
				continue;
			}
			final int answer = moves - 1;

			// Output final results ------------------------------------------
			AppData.mainFrame.showWarning(strings[5] + answer + strings[3]);

			AppData.mainFrame.showWarning(strings[7]
					+ AppData.numberFormat.format(firstResultShown)
					+ strings[12]);
			AppData.mainFrame.showWarning(strings[10]
					+ AppData.numberFormat.format(lastResultShown)
					+ strings[12]);

			// Find minimum step size
			final double minimumStepSize = Math.min(firstResultShown, lastResultShown);
			final int recommendedMoves = (int) Math.round(Math
					.abs((AppData.endValue - AppData.startValue) / minimumStepSize));

			AppData.mainFrame.showWarning(strings[11] + AppData.numberFormat.format(minimumStepSize)
					+ strings[9] + recommendedMoves + strings[13]);
			AppData.mainFrame.showWarning(strings[2] + (recommendedMoves - answer) + strings[6]);
			AppData.mainFrame.showWarning(strings[8]);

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
