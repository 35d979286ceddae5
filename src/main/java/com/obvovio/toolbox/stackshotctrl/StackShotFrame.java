/*
 * Builds and drives a Swing window for planning focus stacks: one panel edits lens and sensor
 * values, one records a start and an end reading, one shows live values, and one commands target
 * moves. All numbers live in static AppState fields. Listener and task classes reach the widgets
 * through the static accessors at the end and call the commit methods, which parse, clamp and
 * store a value and then call recalculate(). recalculate() re-derives every dependent readout and
 * writes some results back to AppState. The move methods and computeShots() turn those stored
 * values into stage positions, log text and calls on AppState.mainFrame.
 */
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

/**
 * Keeps only widgets as instance fields and holds no numeric state of its own. Values are read
 * from and written to AppState, so two frames would share the same settings.
 */
public class StackShotFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	/**
	 * Root panel. Its layout gives the four scroll panes rows 2, 4, 6 and 8 of column 2, with gap
	 * rows between them.
	 */
	private JPanel contentPanel;
	// Lens panel
	private JPanel lensSensorPanel;
	private JLabel lensPresetLabel;
	/**
	 * An editable combo. A popup listener handles picking a preset, while its editor text field
	 * gets a save action and a focus handler near the end of the lens panel setup.
	 */
	private JComboBox lensPresetCombo;
	private JButton lensDeleteButton;
	private JLabel focalLengthLabel;
	private JTextField focalLengthField;
	private JLabel focalLengthUnitLabel;
	private JLabel fNumberLabel;
	private JTextField fNumberField;
	private JLabel pupilRatioLabel;
	private JTextField pupilRatioField;
	private JLabel pupilRatioSpacer;
	private JLabel effectiveFNumberLabel;
	private JTextField effectiveFNumberField;
	private JLabel entrancePupilLabel;
	private JTextField entrancePupilField;
	private JLabel entrancePupilUnitLabel;
	private JLabel airyDiskLabel;
	private JTextField airyDiskField;
	private JLabel airyDiskUnitLabel;
	private JLabel exitPupilLabel;
	private JTextField exitPupilField;
	private JLabel exitPupilUnitLabel;
	private JLabel sensorPresetLabel;
	private JComboBox sensorPresetCombo;
	private JButton sensorDeleteButton;
	private JLabel sensorWidthLabel;
	private JTextField sensorWidthField;
	private JLabel sensorWidthUnitLabel;
	private JLabel sensorWidthPixelsLabel;
	private JTextField sensorWidthPixelsField;
	private JLabel pixelSizeLabel;
	private JTextField pixelSizeField;
	private JLabel pixelSizeUnitLabel;
	private JLabel sensorHeightLabel;
	private JTextField sensorHeightField;
	private JLabel sensorHeightUnitLabel;
	private JLabel sensorHeightPixelsLabel;
	private JTextField sensorHeightPixelsField;
	private JLabel circleOfConfusionLabel;
	private JTextField circleOfConfusionField;
	private JLabel circleOfConfusionUnitLabel;
	// Middle panel
	private JPanel measurementPanel;
	private JLabel startTitleLabel;
	private JSeparator startSeparator;
	private JLabel startFovLabel;
	private JTextField startFovField;
	private JLabel startFovUnitLabel;
	private JLabel startMagnificationLabel;
	private JTextField startMagnificationField;
	private JLabel startMagnificationSpacer;
	private JLabel startPositionLabel;
	private JTextField startPositionField;
	private JLabel startPositionUnitLabel;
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
	private JSeparator endSeparator;
	private JLabel endFovLabel;
	private JTextField endFovField;
	private JLabel endFovUnitLabel;
	private JLabel endMagnificationLabel;
	private JTextField endMagnificationField;
	private JLabel endMagnificationSpacer;
	private JLabel endPositionLabel;
	private JTextField endPositionField;
	private JLabel endPositionUnitLabel;
	private JLabel endNearLabel;
	private JTextField endNearField;
	private JLabel endNearUnitLabel;
	private JLabel endFarLabel;
	private JTextField endFarField;
	private JLabel endFarUnitLabel;
	private JLabel endDepthLabel;
	private JTextField endDepthField;
	private JLabel endDepthUnitLabel;
	// Live values panel
	private JPanel liveValuesPanel;
	private JLabel liveFovLabel;
	private JTextField liveFovField;
	private JLabel liveFovUnitLabel;
	private JLabel liveMagnificationLabel;
	private JTextField liveMagnificationField;
	private JLabel liveMagnificationSpacer;
	private JLabel livePositionLabel;
	private JTextField livePositionField;
	private JLabel livePositionUnitLabel;
	private JLabel rangeNearLabel;
	private JTextField rangeNearField;
	private JLabel rangeNearUnitLabel;
	private JLabel rangeFarLabel;
	private JTextField rangeFarField;
	private JLabel rangeFarUnitLabel;
	private JLabel rangeDepthLabel;
	private JTextField rangeDepthField;
	private JLabel rangeDepthUnitLabel;
	private JLabel objectDistanceLabel;
	private JTextField objectDistanceField;
	private JLabel objectDistanceUnitLabel;
	private JLabel infinityPositionLabel;
	private JTextField infinityPositionField;
	private JLabel infinityPositionUnitLabel;
	// Target move panel
	private JPanel targetMovePanel;
	private JLabel targetFovLabel;
	private JTextField targetFovField;
	private JLabel targetFovUnitLabel;
	private JLabel targetMagnificationLabel;
	private JTextField targetMagnificationField;
	private JLabel targetMagnificationSpacer;
	/**
	 * Both radio buttons sit outside any ButtonGroup, so the move methods clear the other radio
	 * themselves to keep only one selected.
	 */
	private JRadioButton hyperfocalRadio;
	private JRadioButton infinityRadio;
	/**
	 * Each of the four panels sits inside its own scroll pane, so a panel that outgrows its row
	 * can scroll instead of being clipped.
	 */
	private JScrollPane lensSensorScrollPane;
	private JScrollPane measurementScrollPane;
	private JScrollPane targetMoveScrollPane;
	private JScrollPane liveValuesScrollPane;

	/**
	 * Table of interface text that the rest of the class reads by fixed index, such as
	 * strings[138] for most unit labels. It is filled once in the static block, and being final it
	 * is never reassigned.
	 */
	private static final String[] strings;

	// Interface strings are stored masked and unmasked once when the class loads
	static {
		// Position matters: the constructor and log calls index this array directly. Its 17 rows
		// of ten plus three give 173 entries, and the highest index used is 172 (a pixel-count
		// tooltip), so removing any entry shifts every later lookup.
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
		// Same length as the source, so entry i of strings always corresponds to entry i of
		// encoded.
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		// A single assignment after the loop satisfies the rule that a static final field is
		// assigned exactly once in the initializer.
		strings = decoded;
	}

	/**
	 * Flips bits in each character with XOR against one of five masks chosen by position: index 0,
	 * 5, 10… use 81, index 1, 6… use 118, and so on. XOR with the same mask restores the original,
	 * so calling this on its own output gives back the input. An empty input yields an empty
	 * result. intern() returns the canonical String instance, so equal texts share one object.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int mask;
			// Cycles the mask by index modulo 5. For example, index 7 gives remainder 2 and mask
			// 8, and the default branch covers remainder 4 (mask 61).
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
			// The char is widened to int for the XOR. Every mask is below 128, so only the low
			// seven bits change, and the cast back to char loses nothing.
			chars[index] = (char) (chars[index] ^ mask);
		}
		return new String(chars).intern();
	}

	/**
	 * Builds all four panels and then syncs the values. refreshFields() must run before
	 * recalculate(), because recalculate() parses the text of the FOV, focal length, f-number and
	 * pupil ratio fields, and empty text would throw ParseException and skip every derived
	 * readout.
	 */
	public StackShotFrame() {
		// Initialize window
		this.addWindowListener(new StackFrameCloseListener(this));
		this.setTitle(strings[31]);
		// Closing the window disposes only this frame; the window listener added above is notified
		// as well.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Places the window at (100, 100) with a size of 750 by 669 pixels.
		setBounds(100, 100, 750, 669);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);

		// Two columns (a gap, then content) and eight rows alternating gap and FILL/grow rows. The
		// four grow rows share any extra height equally.
		contentPanel.setLayout(new FormLayout(
				new ColumnSpec[] { FormFactory.RELATED_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC }, new RowSpec[] {
						FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }));

//--------- Panel A - lens settings --------
		lensSensorScrollPane = new JScrollPane();
		// CellConstraints take 1-based (column, row); (2, 2) is the content column of the first
		// grow row.
		contentPanel.add(lensSensorScrollPane, new CellConstraints(2, 2));
		lensSensorPanel = new JPanel();
		lensSensorScrollPane.setViewportView(lensSensorPanel);
		// The titled border wraps the look-and-feel border found under key strings[166]. All four
		// panels use the same key and differ only in title.
		lensSensorPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[101], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		// 21 columns and 13 rows that alternate content and gap, so every widget below sits in an
		// odd column and an odd row.
		lensSensorPanel.setLayout(new FormLayout(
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
		// OR-ing BOLD with the current style keeps any existing italic while adding bold.
		lensPresetLabel = new JLabel(strings[156]);
		lensPresetLabel.setFont(lensPresetLabel.getFont().deriveFont(
				Font.BOLD | lensPresetLabel.getFont().getStyle()));
		lensSensorPanel.add(lensPresetLabel, new CellConstraints(1, 1));

		// Lens preset combo
		lensPresetCombo = new JComboBox<String>();
		lensPresetCombo.setToolTipText(strings[58]);
		// The default combo editor component is a JTextField. It is kept in a local so its save
		// and focus listeners can be attached once the whole panel exists.
		JTextField lensPresetEditor = ((JTextField) lensPresetCombo.getEditor().getEditorComponent());
		lensPresetCombo.addPopupMenuListener(new LensPresetSelectListener(this));
		lensPresetCombo.setEditable(true);
		// A span of (3, 1, 3, 1) covers columns 3 to 5, so the combo takes the width of a value
		// field plus its unit label.
		lensSensorPanel.add(lensPresetCombo, new CellConstraints(3, 1, 3, 1));
		// The model is filled from AppState.lensPresetNames(). The saved selection is applied only
		// later, after the editor listeners are attached.
		lensPresetCombo.setModel(new DefaultComboBoxModel<>(AppState.lensPresetNames()));

		// Lens preset delete button
		lensDeleteButton = new JButton("");
		lensDeleteButton.setToolTipText(strings[144]);
		lensDeleteButton.addActionListener(new LensPresetDeleteListener(this));
		lensSensorPanel.add(lensDeleteButton, new CellConstraints(7, 1));
		// The image at path strings[163] is loaded once and reused for the sensor delete button
		// too.
		Image question = (Toolkit.getDefaultToolkit().getImage(
				strings[163]));
		lensDeleteButton.setIcon(new ImageIcon(question));
		// A 20 by 20 preferred size keeps the icon-only button square next to the combo.
		lensDeleteButton.setPreferredSize(new Dimension(20, 20));

		focalLengthLabel = new JLabel(strings[18]);
		lensSensorPanel.add(focalLengthLabel, new CellConstraints(1, 3));
		focalLengthField = new JTextField();
		focalLengthField.setToolTipText(strings[111]);
		// Each editable input has both a focus listener and an action listener, so a value is
		// committed whether the user presses Enter or tabs away. Both paths end in the matching
		// commit method.
		focalLengthField.addFocusListener(new FocalLengthFocusListener(this));
		lensSensorPanel.add(focalLengthField, new CellConstraints(3, 3));
		focalLengthField.addActionListener(new FocalLengthActionListener(this));
		// Ten columns sets the preferred width of the field, not a limit on input length.
		focalLengthField.setColumns(10);

		focalLengthUnitLabel = new JLabel(strings[138]);
		lensSensorPanel.add(focalLengthUnitLabel, new CellConstraints(5, 3));
		fNumberLabel = new JLabel(strings[82]);
		lensSensorPanel.add(fNumberLabel, new CellConstraints(9, 3));
		fNumberField = new JTextField();
		fNumberField.setToolTipText(strings[72]);
		fNumberField.addFocusListener(new FNumberFocusListener(this));
		lensSensorPanel.add(fNumberField, new CellConstraints(11, 3));
		fNumberField.addActionListener(new FNumberActionListener(this));
		fNumberField.setColumns(10);

		pupilRatioLabel = new JLabel(strings[161]);
		lensSensorPanel.add(pupilRatioLabel, new CellConstraints(17, 3));
		pupilRatioField = new JTextField();
		pupilRatioField.setToolTipText(strings[56]);
		pupilRatioField.addFocusListener(new PupilRatioFocusListener(this));
		lensSensorPanel.add(pupilRatioField, new CellConstraints(19, 3));
		pupilRatioField.addActionListener(new PupilRatioActionListener(this));
		pupilRatioField.setColumns(10);

		// empty space
		pupilRatioSpacer = new JLabel("");
		// Empty labels fill the unit column where a value has no unit, so the cells in each row
		// still line up.
		lensSensorPanel.add(pupilRatioSpacer, new CellConstraints(21, 3));

		effectiveFNumberLabel = new JLabel(strings[117]);
		lensSensorPanel.add(effectiveFNumberLabel, new CellConstraints(9, 5));
		effectiveFNumberField = new JTextField();
		effectiveFNumberField.setToolTipText(strings[79]);
		// Read-only output. Nothing in recalculate() writes it; getEffectiveFNumberField hands it
		// to the task classes.
		effectiveFNumberField.setEditable(false);
		lensSensorPanel.add(effectiveFNumberField, new CellConstraints(11, 5));
		effectiveFNumberField.setColumns(10);

		entrancePupilLabel = new JLabel(strings[168]);
		lensSensorPanel.add(entrancePupilLabel, new CellConstraints(17, 5));
		entrancePupilField = new JTextField();
		lensSensorPanel.add(entrancePupilField, new CellConstraints(19, 5));
		// Filled by recalculate() as focal length divided by f-number.
		entrancePupilField.setEditable(false);
		entrancePupilField.setColumns(10);
		entrancePupilUnitLabel = new JLabel(strings[138]);
		lensSensorPanel.add(entrancePupilUnitLabel, new CellConstraints(21, 5));

		airyDiskLabel = new JLabel(strings[167]);
		lensSensorPanel.add(airyDiskLabel, new CellConstraints(9, 7));
		airyDiskField = new JTextField();
		airyDiskField.setToolTipText(strings[125]);
		lensSensorPanel.add(airyDiskField, new CellConstraints(11, 7));
		airyDiskField.setEditable(false);
		airyDiskField.setColumns(10);
		airyDiskUnitLabel = new JLabel(strings[17]);
		lensSensorPanel.add(airyDiskUnitLabel, new CellConstraints(13, 7));

		exitPupilLabel = new JLabel(strings[95]);
		lensSensorPanel.add(exitPupilLabel, new CellConstraints(17, 7));
		exitPupilField = new JTextField();
		lensSensorPanel.add(exitPupilField, new CellConstraints(19, 7));
		// Filled by recalculate() as the entrance pupil times the pupil ratio.
		exitPupilField.setEditable(false);
		exitPupilField.setColumns(10);
		exitPupilUnitLabel = new JLabel(strings[138]);
		lensSensorPanel.add(exitPupilUnitLabel, new CellConstraints(21, 7));

		sensorPresetLabel = new JLabel(strings[146]);
		sensorPresetLabel.setFont(sensorPresetLabel.getFont().deriveFont(
				Font.BOLD | sensorPresetLabel.getFont().getStyle()));
		lensSensorPanel.add(sensorPresetLabel, new CellConstraints(1, 9));

		// Sensor preset combo
		sensorPresetCombo = new JComboBox<String>();
		sensorPresetCombo.setToolTipText(strings[78]);
		JTextField sensorPresetEditor = ((JTextField) sensorPresetCombo.getEditor().getEditorComponent());
		sensorPresetCombo.addPopupMenuListener(new SensorPresetSelectListener(this));
		sensorPresetCombo.setEditable(true);
		lensSensorPanel.add(sensorPresetCombo, new CellConstraints(3, 9, 3, 1));
		sensorPresetCombo.setModel(new DefaultComboBoxModel<>(AppState.sensorPresetNames()));

		// Sensor preset delete button
		sensorDeleteButton = new JButton("");
		sensorDeleteButton.setToolTipText(strings[99]);
		sensorDeleteButton.addActionListener(new SensorPresetDeleteListener(this));
		lensSensorPanel.add(sensorDeleteButton, new CellConstraints(7, 9));
		sensorDeleteButton.setIcon(new ImageIcon(question));
		sensorDeleteButton.setPreferredSize(new Dimension(20, 20));

		sensorWidthLabel = new JLabel(strings[124]);
		lensSensorPanel.add(sensorWidthLabel, new CellConstraints(1, 11));
		sensorWidthField = new JTextField();
		sensorWidthField.setToolTipText(strings[97]);
		lensSensorPanel.add(sensorWidthField, new CellConstraints(3, 11));
		sensorWidthField.addFocusListener(new SensorWidthFocusListener(this));
		sensorWidthField.addActionListener(new SensorWidthActionListener(this));
		sensorWidthField.setColumns(10);
		sensorWidthUnitLabel = new JLabel(strings[138]);
		lensSensorPanel.add(sensorWidthUnitLabel, new CellConstraints(5, 11));

		sensorWidthPixelsLabel = new JLabel(strings[81]);
		lensSensorPanel.add(sensorWidthPixelsLabel, new CellConstraints(9, 11));
		sensorWidthPixelsField = new JTextField();
		sensorWidthPixelsField.setToolTipText(strings[172]);
		lensSensorPanel.add(sensorWidthPixelsField, new CellConstraints(11, 11));
		sensorWidthPixelsField.addFocusListener(new SensorWidthPixelsFocusListener(this));
		sensorWidthPixelsField.addActionListener(new SensorWidthPixelsActionListener(this));
		sensorWidthPixelsField.setColumns(10);

		pixelSizeLabel = new JLabel(strings[41]);
		lensSensorPanel.add(pixelSizeLabel, new CellConstraints(17, 11));
		pixelSizeField = new JTextField();
		pixelSizeField.setToolTipText(strings[140]);
		lensSensorPanel.add(pixelSizeField, new CellConstraints(19, 11));
		// Filled by recalculate() from the sensor width and the pixel count.
		pixelSizeField.setEditable(false);
		pixelSizeField.setColumns(10);
		pixelSizeUnitLabel = new JLabel(strings[17]);
		lensSensorPanel.add(pixelSizeUnitLabel, new CellConstraints(21, 11));

		sensorHeightLabel = new JLabel(strings[69]);
		lensSensorPanel.add(sensorHeightLabel, new CellConstraints(1, 13));
		sensorHeightField = new JTextField();
		sensorHeightField.setToolTipText(strings[97]);
		lensSensorPanel.add(sensorHeightField, new CellConstraints(3, 13));
		sensorHeightField.addFocusListener(new SensorHeightFocusListener(this));
		sensorHeightField.addActionListener(new SensorHeightActionListener(this));
		sensorHeightField.setColumns(10);
		sensorHeightUnitLabel = new JLabel(strings[138]);
		lensSensorPanel.add(sensorHeightUnitLabel, new CellConstraints(5, 13));

		sensorHeightPixelsLabel = new JLabel(strings[132]);
		lensSensorPanel.add(sensorHeightPixelsLabel, new CellConstraints(9, 13));
		sensorHeightPixelsField = new JTextField();
		sensorHeightPixelsField.setToolTipText(strings[172]);
		lensSensorPanel.add(sensorHeightPixelsField, new CellConstraints(11, 13));
		sensorHeightPixelsField.addFocusListener(new SensorHeightPixelsFocusListener(this));
		sensorHeightPixelsField.addActionListener(new SensorHeightPixelsActionListener(this));
		sensorHeightPixelsField.setColumns(10);

		circleOfConfusionLabel = new JLabel(strings[43]);
		lensSensorPanel.add(circleOfConfusionLabel, new CellConstraints(17, 13));
		circleOfConfusionField = new JTextField();
		circleOfConfusionField.setToolTipText(strings[145]);
		lensSensorPanel.add(circleOfConfusionField, new CellConstraints(19, 13));
		// Filled by recalculate(). moveToHyperfocal() parses this field's text rather than reading
		// AppState.
		circleOfConfusionField.setEditable(false);
		circleOfConfusionField.setColumns(10);
		circleOfConfusionUnitLabel = new JLabel(strings[17]);
		lensSensorPanel.add(circleOfConfusionUnitLabel, new CellConstraints(21, 13));

		lensPresetEditor.addActionListener(new LensPresetSaveAction(this));
		lensPresetEditor.addFocusListener(new LensPresetEditorFocusHandler(this));
		// JComboBox.setSelectedIndex throws for an index outside the model. The guard skips the
		// call on an empty preset list, and it relies on lensPresetIndex being within range
		// otherwise.
		if (AppState.lensPresetRows.isEmpty() == false) {
			lensPresetCombo.setSelectedIndex(AppState.lensPresetIndex);
		}

		sensorPresetEditor.addActionListener(new SensorPresetSaveAction(this));
		sensorPresetEditor.addFocusListener(new SensorPresetEditorFocusHandler(this));
		// Same guard for the sensor presets; sensorPresetIndex must be a valid row whenever rows
		// exist.
		if (AppState.sensorPresetRows.isEmpty() == false) {
			sensorPresetCombo.setSelectedIndex(AppState.sensorPresetIndex);
		}

//--------Panel B - start and end readouts --------
		measurementScrollPane = new JScrollPane();
		// Panel B fills the second grow row of the root layout.
		contentPanel.add(measurementScrollPane, new CellConstraints(2, 4));
		measurementPanel = new JPanel();
		measurementScrollPane.setViewportView(measurementPanel);
		measurementPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[118], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		// 21 columns with grow columns at 3, 11, 17 and 19, and 11 rows, of which the odd ones
		// hold content.
		measurementPanel.setLayout(new FormLayout(new ColumnSpec[] {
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
		measurementPanel.add(startTitleLabel, new CellConstraints(1, 1));
		startSeparator = new JSeparator();
		// The span (3, 1, 19, 1) runs the separator from column 3 to column 21, the rest of the
		// title row.
		measurementPanel.add(startSeparator, new CellConstraints(3, 1, 19, 1));
		startFovLabel = new JLabel(strings[108]);
		measurementPanel.add(startFovLabel, new CellConstraints(1, 3));
		startFovField = new JTextField();
		startFovField.setToolTipText(strings[112]);
		startFovField.addFocusListener(new StartFovFocusListener(this));
		startFovField.addActionListener(new StartFovActionListener(this));
		measurementPanel.add(startFovField, new CellConstraints(3, 3));
		startFovField.setColumns(10);
		startFovUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(startFovUnitLabel, new CellConstraints(5, 3));
		startMagnificationLabel = new JLabel(strings[66]);
		measurementPanel.add(startMagnificationLabel, new CellConstraints(9, 3));
		startMagnificationField = new JTextField();
		startMagnificationField.setEditable(false);
		measurementPanel.add(startMagnificationField, new CellConstraints(11, 3));
		startMagnificationField.addActionListener(new StartMagnificationActionListener(this));
		startMagnificationField.setColumns(10);
		startMagnificationSpacer = new JLabel("");
		measurementPanel.add(startMagnificationSpacer, new CellConstraints(13, 3));

		startPositionLabel = new JLabel(strings[107]);
		measurementPanel.add(startPositionLabel, new CellConstraints(17, 3));
		startPositionField = new JTextField();
		startPositionField.setEditable(false);
		measurementPanel.add(startPositionField, new CellConstraints(19, 3));
		startPositionField.setColumns(10);
		startPositionUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(startPositionUnitLabel, new CellConstraints(21, 3));

		startNearLabel = new JLabel(strings[40]);
		measurementPanel.add(startNearLabel, new CellConstraints(1, 5));
		startNearField = new JTextField();
		startNearField.setEditable(false);
		measurementPanel.add(startNearField, new CellConstraints(3, 5));
		startNearField.setColumns(10);
		startNearUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(startNearUnitLabel, new CellConstraints(5, 5));

		startFarLabel = new JLabel(strings[62]);
		measurementPanel.add(startFarLabel, new CellConstraints(9, 5));
		startFarField = new JTextField();
		startFarField.setEditable(false);
		measurementPanel.add(startFarField, new CellConstraints(11, 5));
		startFarField.setColumns(10);
		startFarUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(startFarUnitLabel, new CellConstraints(13, 5));

		startDepthLabel = new JLabel(strings[21]);
		measurementPanel.add(startDepthLabel, new CellConstraints(17, 5));
		startDepthField = new JTextField();
		startDepthField.setEditable(false);
		measurementPanel.add(startDepthField, new CellConstraints(19, 5));
		startDepthField.setColumns(10);
		startDepthUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(startDepthUnitLabel, new CellConstraints(21, 5));

		endTitleLabel = new JLabel(strings[30]);
		endTitleLabel.setFont(endTitleLabel.getFont().deriveFont(
				Font.BOLD | endTitleLabel.getFont().getStyle()));
		measurementPanel.add(endTitleLabel, new CellConstraints(1, 7));
		calculationMethodLabel = new JLabel(strings[53]);
		// The label spans columns 3 to 9, and the end separator takes columns 11 to 21 of the same
		// row.
		measurementPanel.add(calculationMethodLabel, new CellConstraints(3, 7, 7, 1));
		endSeparator = new JSeparator();
		measurementPanel.add(endSeparator, new CellConstraints(11, 7, 11, 1));

		endFovLabel = new JLabel(strings[108]);
		measurementPanel.add(endFovLabel, new CellConstraints(1, 9));
		endFovField = new JTextField();
		endFovField.setToolTipText(strings[160]);
		measurementPanel.add(endFovField, new CellConstraints(3, 9));
		// Committing this field records the current controller position as the end reading.
		endFovField.addFocusListener(new EndFovFocusListener(this));
		endFovField.addActionListener(new EndFovActionListener(this));
		endFovField.setColumns(10);
		endFovUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(endFovUnitLabel, new CellConstraints(5, 9));

		endMagnificationLabel = new JLabel(strings[66]);
		measurementPanel.add(endMagnificationLabel, new CellConstraints(9, 9));
		endMagnificationField = new JTextField();
		measurementPanel.add(endMagnificationField, new CellConstraints(11, 9));
		endMagnificationField.setEditable(false);
		endMagnificationField.setColumns(10);
		endMagnificationSpacer = new JLabel("");
		measurementPanel.add(endMagnificationSpacer, new CellConstraints(13, 9));

		endPositionLabel = new JLabel(strings[107]);
		measurementPanel.add(endPositionLabel, new CellConstraints(17, 9));
		endPositionField = new JTextField();
		measurementPanel.add(endPositionField, new CellConstraints(19, 9));
		endPositionField.setEditable(false);
		endPositionField.setColumns(10);
		endPositionUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(endPositionUnitLabel, new CellConstraints(21, 9));

		endNearLabel = new JLabel(strings[40]);
		measurementPanel.add(endNearLabel, new CellConstraints(1, 11));
		endNearField = new JTextField();
		measurementPanel.add(endNearField, new CellConstraints(3, 11));
		endNearField.setEditable(false);
		endNearField.setColumns(10);
		endNearUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(endNearUnitLabel, new CellConstraints(5, 11));

		endFarLabel = new JLabel(strings[62]);
		measurementPanel.add(endFarLabel, new CellConstraints(9, 11));
		endFarField = new JTextField();
		measurementPanel.add(endFarField, new CellConstraints(11, 11));
		endFarField.setEditable(false);
		endFarField.setColumns(10);
		endFarUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(endFarUnitLabel, new CellConstraints(13, 11));

		endDepthLabel = new JLabel(strings[21]);
		measurementPanel.add(endDepthLabel, new CellConstraints(17, 11));
		endDepthField = new JTextField();
		measurementPanel.add(endDepthField, new CellConstraints(19, 11));
		endDepthField.setEditable(false);
		endDepthField.setColumns(10);
		endDepthUnitLabel = new JLabel(strings[138]);
		measurementPanel.add(endDepthUnitLabel, new CellConstraints(21, 11));

//--------Panel C - computed range --------
		liveValuesScrollPane = new JScrollPane();
		// The vertical scrollbar is suppressed for the live values and move panels; only
		// horizontal scrolling can appear.
		liveValuesScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(liveValuesScrollPane, new CellConstraints(2, 6));
		liveValuesPanel = new JPanel();
		liveValuesScrollPane.setViewportView(liveValuesPanel);
		liveValuesPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[46], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		// Same column scheme as panel B, but only five rows, giving three content rows.
		liveValuesPanel.setLayout(new FormLayout(new ColumnSpec[] {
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

		liveFovLabel = new JLabel(strings[139]);
		liveValuesPanel.add(liveFovLabel, new CellConstraints(1, 1));
		liveFovField = new JTextField();
		liveFovField.setToolTipText(strings[52]);
		liveValuesPanel.add(liveFovField, new CellConstraints(3, 1));
		liveFovField.setEditable(false);
		liveFovField.setColumns(10);
		liveFovUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(liveFovUnitLabel, new CellConstraints(5, 1));

		liveMagnificationLabel = new JLabel(strings[127]);
		liveValuesPanel.add(liveMagnificationLabel, new CellConstraints(9, 1));
		liveMagnificationField = new JTextField();
		liveMagnificationField.setToolTipText(strings[74]);
		liveValuesPanel.add(liveMagnificationField, new CellConstraints(11, 1));
		liveMagnificationField.setEditable(false);
		liveMagnificationField.setColumns(10);
		liveMagnificationSpacer = new JLabel("");
		liveValuesPanel.add(liveMagnificationSpacer, new CellConstraints(13, 1));

		livePositionLabel = new JLabel(strings[107]);
		liveValuesPanel.add(livePositionLabel, new CellConstraints(17, 1));
		livePositionField = new JTextField();
		livePositionField.setToolTipText(strings[60]);
		liveValuesPanel.add(livePositionField, new CellConstraints(19, 1));
		livePositionField.setEditable(false);
		livePositionField.setColumns(10);
		livePositionUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(livePositionUnitLabel, new CellConstraints(21, 1));

		rangeNearLabel = new JLabel(strings[40]);
		liveValuesPanel.add(rangeNearLabel, new CellConstraints(1, 3));
		rangeNearField = new JTextField();
		rangeNearField.setToolTipText(strings[109]);
		// The live value fields are all read-only and are written through the static accessors
		// rather than by recalculate().
		rangeNearField.setEditable(false);
		liveValuesPanel.add(rangeNearField, new CellConstraints(3, 3));
		rangeNearField.setColumns(10);
		rangeNearUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(rangeNearUnitLabel, new CellConstraints(5, 3));

		rangeFarLabel = new JLabel(strings[62]);
		liveValuesPanel.add(rangeFarLabel, new CellConstraints(9, 3));
		rangeFarField = new JTextField();
		rangeFarField.setToolTipText(strings[151]);
		rangeFarField.setEditable(false);
		liveValuesPanel.add(rangeFarField, new CellConstraints(11, 3));
		rangeFarField.setColumns(10);
		rangeFarUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(rangeFarUnitLabel, new CellConstraints(13, 3));

		rangeDepthLabel = new JLabel(strings[21]);
		liveValuesPanel.add(rangeDepthLabel, new CellConstraints(17, 3));
		rangeDepthField = new JTextField();
		rangeDepthField.setToolTipText(strings[70]);
		rangeDepthField.setEditable(false);
		liveValuesPanel.add(rangeDepthField, new CellConstraints(19, 3));
		rangeDepthField.setColumns(10);
		rangeDepthUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(rangeDepthUnitLabel, new CellConstraints(21, 3));

		objectDistanceLabel = new JLabel(strings[22]);
		liveValuesPanel.add(objectDistanceLabel, new CellConstraints(1, 5));
		objectDistanceField = new JTextField();
		objectDistanceField.setToolTipText(strings[29]);
		objectDistanceField.setEditable(false);
		liveValuesPanel.add(objectDistanceField, new CellConstraints(3, 5));
		objectDistanceField.setColumns(10);
		objectDistanceUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(objectDistanceUnitLabel, new CellConstraints(5, 5));

		infinityPositionLabel = new JLabel(strings[136]);
		liveValuesPanel.add(infinityPositionLabel, new CellConstraints(17, 5));
		infinityPositionField = new JTextField();
		infinityPositionField.setToolTipText(strings[35]);
		infinityPositionField.setEditable(false);
		liveValuesPanel.add(infinityPositionField, new CellConstraints(19, 5));
		infinityPositionField.setColumns(10);
		infinityPositionUnitLabel = new JLabel(strings[138]);
		liveValuesPanel.add(infinityPositionUnitLabel, new CellConstraints(21, 5));

//--------Panel D - move controls --------
		targetMoveScrollPane = new JScrollPane();
		targetMoveScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		contentPanel.add(targetMoveScrollPane, new CellConstraints(2, 8));
		targetMovePanel = new JPanel();
		targetMoveScrollPane.setViewportView(targetMovePanel);
		targetMovePanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[166]), strings[149], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		targetMovePanel.setLayout(new FormLayout(new ColumnSpec[] {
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

		targetFovLabel = new JLabel(strings[45]);
		targetMovePanel.add(targetFovLabel, new CellConstraints(1, 1));
		targetFovField = new JTextField();
		targetFovField.setToolTipText(strings[100]);
		// Only the action listener is attached here: a move starts when Enter is pressed, not when
		// focus leaves.
		targetFovField.addActionListener(new TargetFovMoveListener(this));
		targetMovePanel.add(targetFovField, new CellConstraints(3, 1));
		targetFovField.setColumns(10);
		targetFovUnitLabel = new JLabel(strings[138]);
		targetMovePanel.add(targetFovUnitLabel, new CellConstraints(5, 1));
		targetMagnificationLabel = new JLabel(strings[104]);
		targetMovePanel.add(targetMagnificationLabel, new CellConstraints(9, 1));
		targetMagnificationField = new JTextField();
		targetMagnificationField.setToolTipText(strings[42]);
		targetMagnificationField.addActionListener(new TargetMagnificationMoveListener(this));
		targetMovePanel.add(targetMagnificationField, new CellConstraints(11, 1));
		targetMagnificationField.setColumns(10);
		targetMagnificationSpacer = new JLabel("");
		targetMovePanel.add(targetMagnificationSpacer, new CellConstraints(13, 1));
		// The hyperfocal and infinity radios trigger moves through action listeners. Each listener
		// is expected to act only when its button ends up selected, as the move methods check.
		hyperfocalRadio = new JRadioButton(strings[135]);
		hyperfocalRadio.setToolTipText(strings[153]);
		hyperfocalRadio.addActionListener(new HyperfocalMoveListener(this));
		targetMovePanel.add(hyperfocalRadio, new CellConstraints(19, 1));
		// This radio has no text; it is identified only by its tooltip.
		infinityRadio = new JRadioButton("");
		infinityRadio.setToolTipText(strings[169]);
		infinityRadio.addActionListener(new InfinityMoveListener(this));
		targetMovePanel.add(infinityRadio, new CellConstraints(21, 1));

//---------- Setup ---------------
		setIconImages(AppState.images);

		// Sync fields to values
		refreshFields();
		recalculate();

		// Copy zstage position
		if (AppState.controller != null) {
			// Without a controller there is no stage position to show, so the live panel keeps its
			// initial content.
			applyLiveValue(AppState.controller.currentPosition());
		}

		// The first argument 0 matches the first argument the move methods pass to moveTo.
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Copies the stored AppState inputs and readings into their text fields through AppState.df.
	 * It touches only values that recalculate() later parses or shows as they are; derived
	 * readouts are left to recalculate().
	 */
	public void refreshFields() {
		focalLengthField.setText(AppState.df.format(AppState.lensFocalLength));
		fNumberField.setText(AppState.df
				.format(AppState.lensFNumber));
		pupilRatioField.setText(AppState.df.format(AppState.lensPupilRatio));
		sensorWidthField.setText(AppState.df.format(AppState.sensorWidthMm));
		sensorHeightField.setText(AppState.df.format(AppState.sensorHeightMm));
		sensorWidthPixelsField.setText(AppState.df.format(AppState.sensorWidthPixels));
		sensorHeightPixelsField.setText(AppState.df.format(AppState.sensorHeightPixels));
		startFovField.setText(AppState.df.format(AppState.startFovReading));
		endFovField.setText(AppState.df.format(AppState.endFovReading));
		startPositionField.setText(AppState.df.format(AppState.startPositionReading));
		// The live position field is seeded from the end position reading.
		livePositionField
				.setText(AppState.df.format(AppState.endPositionReading));
	}

	/**
	 * Re-derives every dependent readout from the field text and AppState values. As side effects
	 * it writes AppState.circleOfConfusion, startReadingMagnification, lensFocalLength and
	 * infinityPosition, which the move methods and computeShots() then use. A ParseException from
	 * any field jumps to the catch, so fields later in the sequence keep their old text.
	 */
	public void recalculate() {
		try {
			// Width times 1000 over the pixel count. For example, 36 and 6000 give 6.0. Both being
			// zero gives NaN and a blank field; a zero pixel count alone gives Infinity, which is
			// formatted rather than blanked.
			double pixelSize = AppState.sensorWidthMm * 1000.0 / AppState.sensorWidthPixels;
			if (Double.isNaN(pixelSize))
				pixelSizeField.setText("");
			else {
				pixelSizeField.setText(AppState.df.format(pixelSize));
			}

			// Pixel size times AppState.cocFactor. With a pixel size of 6.0 and a factor of 2 this
			// gives 12, the value used by the depth formulas below.
			AppState.circleOfConfusion = pixelSize * AppState.cocFactor;
			if (Double.isNaN(AppState.circleOfConfusion))
				circleOfConfusionField.setText("");
			else
				circleOfConfusionField.setText(AppState.df
						.format(AppState.circleOfConfusion));

			double startFov = (AppState.df.parse(startFovField
					.getText()).doubleValue());

			// Sensor width over field width. For example, 36 over a 12-wide reading gives 3.0. A
			// zero reading gives Infinity, or NaN if the width is also zero.
			double startMagnification = AppState.sensorWidthMm / startFov;

			// Moves are only possible with a non-zero FOV reading
			if (startFov == 0) {
				targetFovField.setEditable(false);
				targetMagnificationField.setEditable(false);
				hyperfocalRadio.setEnabled(false);
				infinityRadio.setEnabled(false);
			} else {
				targetFovField.setEditable(true);
				targetMagnificationField.setEditable(true);
				hyperfocalRadio.setEnabled(true);
				infinityRadio.setEnabled(true);
			}

			AppState.startReadingMagnification = startMagnification;
			if (Double.isNaN(startMagnification))
				startMagnificationField.setText("");
			else
				startMagnificationField.setText(AppState.df.format(startMagnification));

			if (Double.isNaN(AppState.startPositionReading))
				startPositionField.setText("");
			else {
				// With no start FOV the position is shown as 0, whatever value is stored in
				// AppState.
				if (startFov == 0) {
					startPositionField.setText(AppState.df.format(0L));
				} else {
					startPositionField.setText(AppState.df.format(AppState.startPositionReading));
				}
			}

			double endFov = (AppState.df.parse(endFovField
					.getText()).doubleValue());

			// A zero end reading gives Infinity here, which is formatted rather than blanked,
			// since only NaN clears the field.
			double endMagnification = AppState.sensorWidthMm / endFov;

			if (Double.isNaN(endMagnification)) {
				endMagnificationField.setText("");
			} else {
				endMagnificationField.setText(AppState.df
						.format(endMagnification));
			}

			if (Double.isNaN(AppState.endPositionReading)) {
				endPositionField.setText("");
			} else {
				if (endFov == 0) {
					endPositionField.setText(AppState.df
							.format(0L));
				} else {
					endPositionField.setText(AppState.df
							.format(AppState.endPositionReading));
				}
			}

			double focalLength = (AppState.df.parse(focalLengthField
					.getText()).doubleValue());

			// With both readings taken, derive the focal length from the two positions
			if (endFov > 0) {
				focalLength = (AppState.startPositionReading - AppState.endPositionReading)
						/ (endMagnification - startMagnification);
				if (Double.isNaN(focalLength)) {
					focalLengthField.setText("");
				}
				else {
					focalLengthField.setText(AppState.df
							.format(focalLength));
				}
				focalLengthField.setForeground(AppState.valueGreen);
			}
			// When no end reading exists, the typed focal length is what gets stored.
			AppState.lensFocalLength = focalLength;

			double fNumber = (AppState.df
					.parse(fNumberField.getText()).doubleValue());

			// For example, 25 / 2.5 gives an entrance pupil of 10. The exit pupil below is that
			// value times the pupil ratio.
			double entrancePupil = focalLength / fNumber;

			if (Double.isNaN(entrancePupil)) {
				entrancePupilField.setText("");
			} else {
				entrancePupilField.setText(AppState.df
						.format(entrancePupil));
			}

			double pupilRatio = (AppState.df.parse(pupilRatioField
					.getText()).doubleValue());

			if (Double.isNaN(entrancePupil * pupilRatio)) {
				exitPupilField.setText("");
			} else {
				exitPupilField.setText(AppState.df.format(entrancePupil * pupilRatio));
			}

			// Near and far limits at the start position
			double startNear = -fNumber * AppState.circleOfConfusion
					* (1.0 + startMagnification / pupilRatio)
					/ (startMagnification * startMagnification * (1.0 + fNumber
							* AppState.circleOfConfusion / 1000.0 / (focalLength * startMagnification)))
					/ 1000.0;
			// This uses the stored f-number and focal length; lensFocalLength was just set from
			// the local value above. With the example numbers, 9 − 3 · 0.03 / 25 = 8.9964.
			double startFarDenominator = startMagnification * startMagnification - startMagnification * (AppState.lensFNumber
					* AppState.circleOfConfusion / 1000.0) / AppState.lensFocalLength;
			// The denominator turns negative once m falls below N·c/1000/f (0.0012 in the
			// example). Clamping it to 0 makes the far limit divide by zero, giving an unbounded
			// far limit instead of a negative one.
			if (startFarDenominator < 0.0)
				startFarDenominator = 0.0;
			// With the example numbers, 120 / 8.9964 / 1000 ≈ 0.01334.
			double startFar = fNumber * AppState.circleOfConfusion
					* (1.0 + startMagnification / pupilRatio) / startFarDenominator / 1000.0;

			if (Double.isNaN(startNear)) {
				startNearField.setText("");
			} else {
				startNearField.setText(AppState.df.format(startNear));
			}

			if (Double.isNaN(startFar)) {
				startFarField.setText("");
			} else {
				startFarField.setText(AppState.df.format(startFar));
			}

			// Because the near offset is negative, the depth is the sum of both magnitudes: about
			// 0.01334 + 0.01333 ≈ 0.02667 in the example.
			if (Double.isNaN(startFar - startNear)) {
				startDepthField.setText("");
			} else {
				startDepthField.setText(AppState.df.format(startFar
						- startNear));
			}

			// Near and far limits at the end position
			double endNear = -fNumber * AppState.circleOfConfusion
					* (1.0 + endMagnification / pupilRatio)
					/ (endMagnification * endMagnification * (1.0 + fNumber
							* AppState.circleOfConfusion / 1000.0 / (focalLength * endMagnification)))
					/ 1000.0;
			double endFarDenominator = endMagnification * endMagnification - endMagnification * (AppState.lensFNumber
					* AppState.circleOfConfusion / 1000.0) / AppState.lensFocalLength;
			if (endFarDenominator < 0.0)
				endFarDenominator = 0.0;
			double endFar = fNumber * AppState.circleOfConfusion
					* (1.0 + endMagnification / pupilRatio) / endFarDenominator / 1000.0;

			if (Double.isNaN(endNear)) {
				endNearField.setText("");
			} else {
				endNearField.setText(AppState.df.format(endNear));
			}

			if (Double.isNaN(endFar)) {
				endFarField.setText("");
			} else {
				endFarField.setText(AppState.df.format(endFar));
			}

			if (Double.isNaN(endFar - endNear)) {
				endDepthField.setText("");
			} else {
				endDepthField.setText(AppState.df.format(endFar
						- endNear));
			}

			// Moving to magnification 0 means moving by −m·f. For example, m = 3 and f = 25 give
			// −75, so the infinity position is 50 + 75 = 125 when the start position is 50.
			double infinityMove = -AppState.startReadingMagnification * AppState.lensFocalLength;

			AppState.infinityPosition = AppState.startPositionReading - infinityMove;

			// A NaN, for example from missing readings, is stored as 0 so the infinity move and
			// the field always get a number.
			if (Double.isNaN(AppState.infinityPosition)) {
				AppState.infinityPosition = 0d;
			}
			infinityPositionField.setText(AppState.df
					.format(AppState.infinityPosition));
		} catch (final ParseException e) {
			// The failure is only printed; AppState keeps whatever values were assigned before the
			// failing parse.
			e.printStackTrace();
		}
	}

	/**
	 * Runs the update task directly when already on the event thread. Otherwise it queues the task
	 * and returns at once, so a caller off that thread cannot rely on the fields being updated on
	 * return.
	 */
	public void applyLiveValue(double live) {
		LiveValuesUpdateTask task = new LiveValuesUpdateTask(this, live);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	/**
	 * Blocks until the task has run. The event-thread check is required because invokeAndWait
	 * throws an Error when called from that thread. If the wait is interrupted or the task throws,
	 * the method still returns normally without reporting it.
	 */
	public void rezeroPositionsAndWait() {
		RezeroPositionsTask task = new RezeroPositionsTask(this);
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

	/**
	 * Queues the task like applyLiveValue, so callers off the event thread do not wait for it.
	 */
	public void setControlsEnabled(boolean enabled) {
		CalculatorEditableStateTask task = new CalculatorEditableStateTask(this, enabled);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	/**
	 * Same direct-or-queued pattern, for clearing the target radio selection.
	 */
	public void deselectTargetRadios() {
		DeselectTargetRadiosTask task = new DeselectTargetRadiosTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		SwingUtilities.invokeLater(task);
	}

	/**
	 * Parses the typed focal length, falls back to the stored value on bad text, and clamps
	 * negatives to 0. The end reading is zeroed because recalculate() derives the focal length
	 * whenever the end FOV is above 0, which would otherwise overwrite the typed value at once.
	 */
	void commitFocalLength() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(focalLengthField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.lensFocalLength;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		focalLengthField.setText(AppState.df.format(buffer));
		// The text is reformatted before this check, so re-entering the same value only normalizes
		// its appearance and skips all recomputation.
		if (buffer == AppState.lensFocalLength) {
			return;
		} else {
			AppState.lensFocalLength = buffer;
		}
		// Black text marks a typed value, the opposite of the green set by recalculate() for a
		// derived one.
		final Color black = new Color(0, 0, 0);
		focalLengthField.setForeground(black);
		AppState.endFovReading = 0;
		AppState.endPositionReading = 0;
		endFovField.setText(AppState.df.format(AppState.endFovReading));
		endPositionField.setText(AppState.df.format(AppState.endPositionReading));

		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		recalculate();
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Same parse, fallback, clamp and unchanged-check pattern as commitFocalLength(), but it
	 * leaves the readings alone and recalculates before refreshing the live values.
	 */
	void commitFNumber() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(fNumberField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.lensFNumber;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		fNumberField.setText(AppState.df.format(buffer));
		if (buffer == AppState.lensFNumber) {
			return;
		} else {
			AppState.lensFNumber = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Same pattern for the pupil ratio. A ratio of 0 makes the m/p terms in the depth formulas
	 * divide by zero.
	 */
	void commitPupilRatio() {
		double buffer = 0;
		try {
			buffer = AppState.df.parse(pupilRatioField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.lensPupilRatio;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		pupilRatioField.setText(AppState.df.format(buffer));
		if (buffer == AppState.lensPupilRatio) {
			return;
		} else {
			AppState.lensPupilRatio = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Parsed with intValue, so fractional input is truncated: 36.9 becomes 36. The stored width is
	 * an integer.
	 */
	void commitSensorWidth() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(sensorWidthField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.sensorWidthMm;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		sensorWidthField.setText(AppState.df.format(buffer));
		if (buffer == AppState.sensorWidthMm) {
			return;
		} else {
			AppState.sensorWidthMm = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Same integer parse and truncation as the width; the height feeds no formula in
	 * recalculate().
	 */
	void commitSensorHeight() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(sensorHeightField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.sensorHeightMm;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		sensorHeightField.setText(AppState.df.format(buffer));
		if (buffer == AppState.sensorHeightMm) {
			return;
		} else {
			AppState.sensorHeightMm = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * A pixel count of 0 makes the pixel size divide by zero in recalculate().
	 */
	void commitSensorWidthPixels() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(sensorWidthPixelsField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.sensorWidthPixels;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		sensorWidthPixelsField.setText(AppState.df.format(buffer));
		if (buffer == AppState.sensorWidthPixels) {
			return;
		} else {
			AppState.sensorWidthPixels = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	void commitSensorHeightPixels() {
		int buffer = 0;
		try {
			buffer = AppState.df.parse(sensorHeightPixelsField.getText())
					.intValue();
		} catch (final ParseException parseError) {
			buffer = AppState.sensorHeightPixels;
		}
		if (buffer < 0) {
			buffer = 0;
		}
		sensorHeightPixelsField.setText(AppState.df.format(buffer));
		if (buffer == AppState.sensorHeightPixels) {
			return;
		} else {
			AppState.sensorHeightPixels = buffer;
		}
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Without a controller there is no position to pair with the FOV, so the field reverts to the
	 * stored reading and nothing else changes. There is no unchanged-check here, so committing the
	 * same number again re-captures the current position.
	 */
	void commitStartFov() {
		if (AppState.controller == null) {
			startFovField.setText(AppState.df.format(AppState.startFovReading));
			return;
		}
		double buffer = 0;
		try {
			buffer = AppState.df.parse(startFovField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.startFovReading;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		startFovField.setText(AppState.df.format(buffer));
		AppState.startFovReading = buffer;
		// The position is taken at the moment of commit, so the stage must already be where the
		// FOV was measured.
		AppState.startPositionReading = AppState.controller.currentPosition();
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Mirrors commitStartFov() for the end reading. A non-zero end FOV makes recalculate() derive
	 * the focal length from the two readings.
	 */
	void commitEndFov() {
		if (AppState.controller == null) {
			endFovField.setText(AppState.df.format(AppState.endFovReading));
			return;
		}
		double buffer = 0;
		try {
			buffer = AppState.df.parse(endFovField.getText())
					.doubleValue();
		} catch (final ParseException parseError) {
			buffer = AppState.endFovReading;
		}
		if (buffer < 0) {
			buffer = 0d;
		}
		endFovField.setText(AppState.df.format(buffer));
		AppState.endFovReading = buffer;
		AppState.endPositionReading = AppState.controller.currentPosition();
		recalculate();
		if (AppState.controller != null) {
			applyLiveValue(AppState.controller.currentPosition());
		}
		AppState.mainFrame.setUpperLimit(0, AppState.maxPosition);
		updateInfinityFieldColor();
	}

	/**
	 * Moves the stage to the position that gives the typed field width. For example, width 36 and
	 * target 9 give magnification 4, so the move is (4 − 3) · 25 = 25 and the target is 50 − 25 =
	 * 25. This matches the end reading in the focal length example.
	 */
	void moveToTargetFov() {
		if (AppState.controller == null) {
			return;
		}
		// Empty text is the cleared state set by the other move modes, so it is ignored without
		// error.
		if (targetFovField.getText().equals("")) {
			return;
		}

		// Non-numeric text is replaced with the last target that was used, and no move is made.
		if (!AppState.isNumeric(targetFovField.getText())) {
			targetFovField.setText(AppState.df.format(
					AppState.lastTargetFov));
			return;
		}
		int targetFov = 0;
		try {
			// Parsed with intValue, so a target such as 12.7 is truncated to 12 before use.
			targetFov = AppState.df.parse(targetFovField
					.getText()).intValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (targetFov < 0) {
			targetFov = 0;
		}
		AppState.lastTargetFov = targetFov;
		// Clear other drive modes ---------------------------------------------
		targetMagnificationField.setText("");
		hyperfocalRadio.setSelected(false);
		infinityRadio.setSelected(false);

		final double move = ((AppState.sensorWidthMm / AppState.lastTargetFov) - AppState.startReadingMagnification)
				* (AppState.lensFocalLength);
		final double zfinal = AppState.startPositionReading - move;

		// The log line combines strings[0], the target position and strings[1] with the requested
		// FOV.
		AppState.mainFrame.appendLog(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[1]
				+ AppState.lastTargetFov);
		AppState.mainFrame.moveTo(0, zfinal);
	}

	/**
	 * Like moveToTargetFov(), but the magnification is typed directly and kept as a double. Target
	 * 4 with start magnification 3, f = 25 and start position 50 also gives 25.
	 */
	void moveToTargetMagnification() {
		if (AppState.controller == null) {
			return;
		}
		if (targetMagnificationField.getText().equals("")) {
			return;
		}

		if (!AppState.isNumeric(targetMagnificationField.getText())) {
			targetMagnificationField.setText(AppState.df.format(
					AppState.lastTargetMagnification));
			return;
		}
		double targetMagnification = 0;
		try {
			targetMagnification = AppState.df.parse(targetMagnificationField
					.getText()).doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (targetMagnification < 0) {
			targetMagnification = 0;
		}
		AppState.lastTargetMagnification = targetMagnification;

		// Clear other drive modes ---------------------------------------------
		targetFovField.setText("");
		hyperfocalRadio.setSelected(false);
		infinityRadio.setSelected(false);

		final double move = (AppState.lastTargetMagnification - AppState.startReadingMagnification)
				* (AppState.lensFocalLength);
		final double zfinal = AppState.startPositionReading - move;

		AppState.mainFrame.appendLog(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[14]
				+ AppState.lastTargetMagnification);
		AppState.mainFrame.moveTo(0, zfinal);
	}

	/**
	 * Acts only when the radio ends up selected, so clicking to deselect it does nothing.
	 */
	void moveToHyperfocal() {
		if (AppState.controller == null) {
			return;
		}

		if (!hyperfocalRadio.isSelected()) {
			return;
		}

		// Clear other drive modes ---------------------------------------------
		targetFovField.setText("");
		targetMagnificationField.setText("");
		infinityRadio.setSelected(false);

		// The circle of confusion is read from the field text. If parsing fails, coc stays 0, the
		// target magnification becomes 0 and the move goes to the infinity position.
		double coc = 0;
		try {
			coc = AppState.df.parse(circleOfConfusionField.getText())
					.doubleValue();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// The target magnification N·c/1000/f is the point where the far denominator in
		// recalculate() reaches zero. With N = 2.5, c = 12 and f = 25 that is 0.0012, so the move
		// is (0.0012 − 3) · 25 = −74.97 and the target is 124.97, just short of the infinity
		// position of 125.
		final double move = ((AppState.lensFNumber * coc / AppState.lensFocalLength) / 1000 - AppState.startReadingMagnification)
				* (AppState.lensFocalLength);
		final double zfinal = AppState.startPositionReading - move;

		AppState.mainFrame.appendLog(strings[0]
				+ AppState.df.format(zfinal)
				+ strings[16]);

		AppState.mainFrame.moveTo(0, zfinal);
	}

	/**
	 * Computes nothing itself: it drives to AppState.infinityPosition as last set by
	 * recalculate().
	 */
	void moveToInfinity() {
		if (AppState.controller == null) {
			return;
		}
		if (!infinityRadio.isSelected()) {
			return;
		}

		targetFovField.setText("");
		targetMagnificationField.setText("");
		hyperfocalRadio.setSelected(false);

		AppState.mainFrame.appendLog(strings[0]
				+ AppState.df.format(AppState.infinityPosition)
				+ strings[15]);
		AppState.mainFrame.moveTo(0, AppState.infinityPosition);
	}

	/**
	 * Like rezeroPositionsAndWait(), this blocks until the colour task has run when called off the
	 * event thread, so callers see the updated colour on return.
	 */
	public void updateInfinityFieldColor() {
		InfinityFieldColorTask task = new InfinityFieldColorTask(this);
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

	/**
	 * Counts the shots needed to cover AppState.rangeStart to rangeEnd. Each step is sized from
	 * the depth of field at the current magnification, scaled by dofFactor, and the steps are
	 * walked until the end is reached. A direction of −1 walks downward; any other value walks
	 * upward. It logs the first and last step, a uniform-step estimate and the difference, then
	 * returns the count.
	 */
	public int computeShots(int direction) {
		int moves = 0;
		int showAnswer = 0;
		AppState.mainFrame.appendLog("");
		AppState.mainFrame.appendLog(strings[4]);
		double nextMove = AppState.rangeStart;
		int moreSteps = 1;
		double firstResultShown = 0;
		double lastResultShown = 0;

		while (true) {
			// Once the end position is reached, this pass reports the results
			if (direction == -1) {
				// The check comes before stepping, so the pass that starts at or past the end
				// reports the results. The step it computes is counted in moves and then excluded
				// by subtracting 1.
				if (nextMove <= AppState.rangeEnd) {
					showAnswer = 1;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppState.rangeEnd) {
					showAnswer = 1;
					moreSteps = 0;
				}
			}

			// Magnification at a position follows the same linear model as the move methods. For
			// example, position 25 with a start of 50, f = 25 and start magnification 3 gives 3 +
			// 25 / 25 = 4.
			final double magnificationChange = (AppState.startPositionReading - nextMove)
					/ AppState.lensFocalLength;
			double magnification = AppState.startReadingMagnification + magnificationChange;
			// A negative magnification is clamped to 0 and ends the walk. The object distance then
			// becomes infinite.
			if (magnification < 0) {
				magnification = 0;
				moreSteps = 0;
			}
			// For example, f = 25 and m = 4 give 25 · 1.25 = 31.25.
			final double objectDistance = AppState.lensFocalLength * (1.0 + 1.0 / magnification);

			double overlapStep;
			if (direction == -1) {
				// Going down uses the near-limit formula, forced negative. Going up uses the
				// far-limit formula, forced positive, with the same zero clamp as recalculate().
				overlapStep = -Math.abs(-AppState.lensFNumber * AppState.circleOfConfusion
						* (1.0 + magnification / AppState.lensPupilRatio)
						/ (magnification * magnification + magnification
								* (AppState.lensFNumber * AppState.circleOfConfusion / 1000.0) / AppState.lensFocalLength)
						/ 1000.0 * AppState.dofFactor);
			} else {
				double denominator = magnification * magnification - magnification
						* (AppState.lensFNumber * AppState.circleOfConfusion / 1000.0) / AppState.lensFocalLength;
				if (denominator < 0.0) {
					denominator = 0.0;
				}
				overlapStep = Math.abs(AppState.lensFNumber * AppState.circleOfConfusion
						* (1.0 + magnification / AppState.lensPupilRatio) / denominator
						/ 1000.0 * AppState.dofFactor);
			}

			// The step moves focus so the new plane lies one overlap step beyond the current
			// object distance. With m = 4, f = 25, d = 31.25 and an overlap of 0.00938 (dofFactor
			// 1): (31.25938 / 25 − 1) = 0.250375, and 1 / 0.250375 ≈ 3.99401, so the step is (4 −
			// 3.99401) · 25 ≈ 0.15 upward.
			final double newStepSize = (magnification
					- 1.0 / ((overlapStep + objectDistance) / AppState.lensFocalLength - 1.0))
					* AppState.lensFocalLength;

			// Records the first non-zero step size; a zero step leaves it unset so a later step
			// can fill it.
			if (firstResultShown == 0) {
				firstResultShown = newStepSize;
			}
			final double previousMove = nextMove;
			nextMove = newStepSize + nextMove;
			// Prevent overshoot; a step that comes no nearer the end is the last one
			if (direction == -1) {
				// Stops at the end instead of overshooting. The negated comparison also catches
				// steps that are zero, point the wrong way or are NaN, since NaN comparisons are
				// false, so the loop always ends.
				if (nextMove <= AppState.rangeEnd || !(nextMove < previousMove)) {
					nextMove = AppState.rangeEnd;
					moreSteps = 0;
				}
			} else {
				if (nextMove >= AppState.rangeEnd || !(nextMove > previousMove)) {
					nextMove = AppState.rangeEnd;
					moreSteps = 0;
				}
			}
			// Once the walk is ending, the clamped partial step is not taken as the last full
			// step, except on the very first move.
			if (moreSteps != 0 || moves == 0) {
				lastResultShown = newStepSize;
			}
			moves++;

			if (showAnswer == 0) {
				continue;
			}
			// Steps of 0.15 over 0 to 0.3: pass one reaches 0.15, pass two reaches 0.30 and stops,
			// and pass three reports. moves is then 3, so the answer is 2.
			final int answer = moves - 1;

			// Output final results ------------------------------------------
			AppState.mainFrame.appendLog(strings[5] + answer + strings[3]);

			AppState.mainFrame.appendLog(strings[7]
					+ AppState.df.format(firstResultShown)
					+ strings[12]);
			AppState.mainFrame.appendLog(strings[10]
					+ AppState.df.format(lastResultShown)
					+ strings[12]);

			// Find minimum step size
			final double minimumStepSize = Math.abs(firstResultShown) < Math.abs(lastResultShown)
					? firstResultShown : lastResultShown;
			// With a 0.3 range and a 0.15 minimum step, this rounds 2.0 to 2 recommended moves.
			// The next log line reports how many more that is than the walked count, 0 here.
			final int recommendedMoves = (int) Math.round(Math
					.abs((AppState.rangeEnd - AppState.rangeStart) / minimumStepSize));

			AppState.mainFrame.appendLog(strings[11] + AppState.df.format(minimumStepSize)
					+ strings[9] + recommendedMoves + strings[13]);
			AppState.mainFrame.appendLog(strings[2] + (recommendedMoves - answer) + strings[6]);
			AppState.mainFrame.appendLog(strings[8]);

			return answer;
		}
	}

	// Accessors used by the listener and task classes of this frame

	static JComboBox getLensPresetCombo(StackShotFrame frame) {
		// Each accessor returns the widget itself, so changes made by the listener and task
		// classes show on screen directly.
		return frame.lensPresetCombo;
	}

	static JTextField getFocalLengthField(StackShotFrame frame) {
		return frame.focalLengthField;
	}

	static JTextField getFNumberField(StackShotFrame frame) {
		return frame.fNumberField;
	}

	static JTextField getPupilRatioField(StackShotFrame frame) {
		return frame.pupilRatioField;
	}

	static JComboBox getSensorPresetCombo(StackShotFrame frame) {
		return frame.sensorPresetCombo;
	}

	static JTextField getSensorWidthField(StackShotFrame frame) {
		return frame.sensorWidthField;
	}

	static JTextField getSensorHeightField(StackShotFrame frame) {
		return frame.sensorHeightField;
	}

	static JTextField getSensorWidthPixelsField(StackShotFrame frame) {
		return frame.sensorWidthPixelsField;
	}

	static JTextField getSensorHeightPixelsField(StackShotFrame frame) {
		return frame.sensorHeightPixelsField;
	}

	static JTextField getStartMagnificationField(StackShotFrame frame) {
		return frame.startMagnificationField;
	}

	static JTextField getLivePositionField(StackShotFrame frame) {
		return frame.livePositionField;
	}

	static JTextField getLiveMagnificationField(StackShotFrame frame) {
		return frame.liveMagnificationField;
	}

	static JTextField getLiveFovField(StackShotFrame frame) {
		return frame.liveFovField;
	}

	static JTextField getEffectiveFNumberField(StackShotFrame frame) {
		return frame.effectiveFNumberField;
	}

	static JTextField getAiryDiskField(StackShotFrame frame) {
		return frame.airyDiskField;
	}

	static JTextField getCircleOfConfusionField(StackShotFrame frame) {
		return frame.circleOfConfusionField;
	}

	static JTextField getObjectDistanceField(StackShotFrame frame) {
		return frame.objectDistanceField;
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

	static JTextField getStartPositionField(StackShotFrame frame) {
		return frame.startPositionField;
	}

	static JTextField getEndPositionField(StackShotFrame frame) {
		return frame.endPositionField;
	}

	static JTextField getStartFovField(StackShotFrame frame) {
		return frame.startFovField;
	}

	static JTextField getEndFovField(StackShotFrame frame) {
		return frame.endFovField;
	}

	static JButton getLensDeleteButton(StackShotFrame frame) {
		return frame.lensDeleteButton;
	}

	static JButton getSensorDeleteButton(StackShotFrame frame) {
		return frame.sensorDeleteButton;
	}

	static JTextField getTargetFovField(StackShotFrame frame) {
		return frame.targetFovField;
	}

	static JTextField getTargetMagnificationField(StackShotFrame frame) {
		return frame.targetMagnificationField;
	}

	static JRadioButton getHyperfocalRadio(StackShotFrame frame) {
		return frame.hyperfocalRadio;
	}

	static JRadioButton getInfinityRadio(StackShotFrame frame) {
		return frame.infinityRadio;
	}

	static JTextField getInfinityPositionField(StackShotFrame frame) {
		return frame.infinityPositionField;
	}
}
