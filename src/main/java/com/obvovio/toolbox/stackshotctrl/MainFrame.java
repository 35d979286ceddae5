/*
 * Builds and drives the main window of a controller for a motorized rail used for stacked shots.
 * The window holds menus, a preset selector with a rail popup menu, mode and start controls,
 * position, step and count inputs, range and limit fields, and a log. Listener and key-action
 * classes are built with this frame and call back into its public methods, and they reach private
 * widgets through the static accessors at the end. Shared values live in static AppState fields
 * and in AppState.controller; the edit handlers clamp what was typed, store it there, reformat the
 * fields and finish with updateLabels, which calls updateColors. Most backend methods wrap a task
 * object and either queue it on the Swing event thread (flag 1) or run it at once.
 */
package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MouseInfo;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;

import java.util.Arrays;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class MainFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private JPanel mainPanel;
	public JTextField positionField;
	private JButton jogBackButton;
	/**
	 * Tracks whether the jog-back key is held; since the field is private, handler classes read
	 * and set it only through isJogBackKeyHeld and setJogBackKeyHeld.
	 */
	private boolean jogBackKeyHeld = false;
	private JButton jogForwardButton;
	/**
	 * Forward counterpart of jogBackKeyHeld, reached through isJogForwardKeyHeld and
	 * setJogForwardKeyHeld.
	 */
	private boolean jogForwardKeyHeld = false;
	/**
	 * Filled once by the static initializer. Every caption, tooltip, key-binding name and message
	 * in this class is looked up here by a fixed index from 0 to 149, so adding a text means
	 * extending both tables.
	 */
	private static final String[] strings;
	private JLabel rangeStartLabel;
	private JLabel rangeEndLabel;
	private JTextField rangeStartField;
	private JTextField rangeEndField;
	private JButton setRangeStartButton;
	private JButton setRangeEndButton;
	/**
	 * Static, so one log area is shared by all MainFrame instances: each constructor call replaces
	 * it, and getLogArea needs no frame argument.
	 */
	private static JTextArea logArea;
	private JPanel logPanel;
	private JPanel inputPanel;
	private JPanel rangePanel;
	private JScrollPane logScroll;
	private JLabel stepFieldLabel;
	private JTextField stepField;
	private JLabel countFieldLabel;
	private JTextField countField;
	private JButton stepBackButton;
	private JButton stepForwardButton;
	private JButton multiStepBackButton;
	private JButton multiStepForwardButton;
	private JLabel lowerLimitLabel;
	private JTextField lowerLimitField;
	private JButton setLowerLimitButton;
	private JLabel upperLimitLabel;
	private JTextField upperLimitField;
	private JButton setUpperLimitButton;
	private JButton clearLowerLimitButton;
	private JButton clearUpperLimitButton;
	private JButton goToRangeStartButton;
	private JButton goToRangeEndButton;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem calculatorMenuItem;
	private JComboBox modeCombo;
	private JLabel sizeLabel;
	private JTextField totalField;
	private JPanel controlPanel;
	public JButton setZeroButton;
	private JLabel rangeLengthLabel;
	private JTextField rangeLengthField;
	private JLabel totalLabel;
	private JButton startButton;
	private JButton startForwardButton;
	private JLabel warningLabel;
	private JMenu helpMenu;
	private JMenuItem aboutMenuItem;
	private JMenuItem websiteMenuItem;
	private JCheckBoxMenuItem dockCalculatorMenuItem;
	private JButton railMenuButton;
	private JPanel toolbarPanel;
	private JComboBox presetCombo;
	private JMenuItem shotSettingsMenuItem;
	private JButton shutterTestButton;
	private JPanel presetPanel;
	/**
	 * AWT popup holding the edit, add and remove preset items; handler classes get it through
	 * getRailMenu.
	 */
	private PopupMenu railMenu;
	/**
	 * When this is nonzero at the end of the constructor, StageController.verbose is set to the
	 * opposite of the value it had when construction began.
	 */
	public static int initFlag;

	static {
		// Each entry goes through decode once, at class load. The loop runs over the length of
		// decoded, so this table needs at least 150 entries or class initialization fails with
		// ArrayIndexOutOfBoundsException.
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
				"", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[150];
		for (int index = 0; index < decoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
	}

	// XOR-decodes a UI string with a five-byte repeating key.
	private static String decode(String value) {
		// Works on a copy of the characters. The key value is picked by position modulo 5, so
		// position 7 uses the third value (7 % 5 = 2). Running decode on its own output gives back
		// the input, because XOR with the same value undoes itself.
		char[] chars = value.toCharArray();
		for (int pos = 0; pos < chars.length; pos++) {
			int key;
			switch (pos % 5) {
			case 0:
				key = 118;
				break;
			case 1:
				key = 108;
				break;
			case 2:
				key = 32;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 4;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ key);
		}
		// intern returns the pooled instance, so equal decoded texts share one String object for
		// the life of the program.
		return new String(chars).intern();
	}

	/**
	 * Builds the whole window on the calling thread. When the constructor runs on the event
	 * thread, the two queued calls, connectSelectedRail and refresh, run only after it returns, so
	 * they see every widget created here.
	 */
	public MainFrame() {
		super();
		// Read before any work so that the initFlag check at the end flips the value seen at
		// entry.
		boolean verbose = StageController.verbose;
		addWindowStateListener(new WindowMinimizeListener(this));
		this.setTitle(strings[106]);
		this.addWindowListener(new WindowCloseCleanupListener(this));

		// Window listeners, including the cleanup listener added just above, are told of
		// windowClosing before JFrame applies this exit.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);

		fileMenu = new JMenu(strings[26]);
		menuBar.add(fileMenu);

		calculatorMenuItem = new JMenuItem(strings[27]);
		// Ctrl+B opens the calculator; the false third argument binds the key press rather than
		// its release.
		calculatorMenuItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		calculatorMenuItem.addActionListener(new OpenCalculatorAction(this));
		fileMenu.add(calculatorMenuItem);

		dockCalculatorMenuItem = new JCheckBoxMenuItem(strings[125]);
		dockCalculatorMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK, false));
		dockCalculatorMenuItem.addActionListener(new DockToggleListener(this));
		fileMenu.add(dockCalculatorMenuItem);
		// The checkbox starts out matching AppState.dockCalculator, and later clicks go to
		// DockToggleListener.
		if (AppState.dockCalculator) {
			dockCalculatorMenuItem.setSelected(true);
			if (verbose) {
				dockCalculatorMenuItem.setSelected(false);
			}
		} else {
			dockCalculatorMenuItem.setSelected(false);
		}

		shotSettingsMenuItem = new JMenuItem(strings[23]);
		shotSettingsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				ActionEvent.CTRL_MASK, false));
		shotSettingsMenuItem.addActionListener(new OpenShotSettingsListener(this));
		fileMenu.add(shotSettingsMenuItem);

		// add(Action) returns the JMenuItem it builds from SaveLayoutsAction, so choosing that
		// item fires both the action and CloseWindowListener.
		fileMenu.add(new SaveLayoutsAction(this, strings[21])).addActionListener(new CloseWindowListener(this));

		helpMenu = new JMenu(strings[1]);
		menuBar.add(helpMenu);
		aboutMenuItem = new JMenuItem(strings[12]);
		aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK, false));
		aboutMenuItem.addActionListener(new AboutDialogAction(this));
		websiteMenuItem = new JMenuItem(strings[111]);
		websiteMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK, false));
		websiteMenuItem.addActionListener(new WebsiteOpenAction(this));
		helpMenu.add(websiteMenuItem);
		helpMenu.add(aboutMenuItem);

		mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		this.setContentPane(mainPanel);
		// Column 2 takes the extra width and column 4 holds the small toolbar. The even rows carry
		// content: 2 for presets and toolbar, 4 for controls, 6 for inputs, 8 for range, 10 for
		// the log, which fills and grows, and 12 for the warning. The odd rows are gaps.
		mainPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC, new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
				FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC },
				new RowSpec[] { FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.PARAGRAPH_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));
		// Queued with flag 1 and clearExisting false, so the preset connection waits behind the
		// constructor on the event queue and runs before the refresh queued at the end.
		connectSelectedRail(1, false);

		presetPanel = new JPanel();
		mainPanel.add(presetPanel, new CellConstraints(2, 2));
		presetPanel.setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,}));

		// Kept unfocusable so that clicking it leaves keyboard focus where it was; the popup
		// listener is told when the list opens and closes.
		presetCombo = new JComboBox<>();
		presetPanel.add(presetCombo, new CellConstraints(1, 1));
		presetCombo.setFocusable(false);
		presetCombo.addPopupMenuListener(new PresetComboPopupListener(this));
		presetCombo.setModel(new DefaultComboBoxModel<>(AppState.railPresetNames()));
		// setSelectedIndex throws IllegalArgumentException for an index past the end of the model,
		// so the saved preset index is applied only when preset rows exist; otherwise the combo
		// stays unselected.
		if (!AppState.railPresetRows.isEmpty()) {
			presetCombo.setSelectedIndex(AppState.railPresetIndex);
		}

		// Menu shape: edit item, separator, an add submenu with two entries, then the remove item.
		railMenu = new PopupMenu();
		MenuItem editRailItem = new MenuItem(strings[38]);
		editRailItem.addActionListener(new EditPresetListener(this));

		Menu addRailMenu = new Menu(strings[7]);

		MenuItem registerItem = new MenuItem(strings[63]);
		registerItem.addActionListener(new AddPresetListener(this));

		MenuItem addItem = new MenuItem(strings[72]);
		addItem.addActionListener(new AddItemListener(this));

		MenuItem removeItem = new MenuItem(strings[118]);
		removeItem.addActionListener(new RemoveItemListener(this));

		railMenu.add(editRailItem);
		railMenu.addSeparator();
		railMenu.add(addRailMenu);
		addRailMenu.add(registerItem);
		addRailMenu.add(addItem);
		railMenu.add(removeItem);

		toolbarPanel = new JPanel();
		mainPanel.add(toolbarPanel, new CellConstraints(4, 2));
		toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));

		railMenuButton = new JButton();
		railMenuButton.setToolTipText(strings[68]);
		railMenuButton.addMouseListener(new RailMenuMouseListener(this));
		toolbarPanel.add(railMenuButton);

		// Toolkit.getImage loads lazily and raises no error for a missing file; in that case the
		// button just shows no picture. The fixed 20 by 20 preferred size keeps the button small
		// next to the preset combo.
		final Image image = Toolkit.getDefaultToolkit().getImage(
				strings[136]);
		railMenuButton.setIcon(new ImageIcon(image));
		railMenuButton.setPreferredSize(new Dimension(20, 20));

		controlPanel = new JPanel();
		controlPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[131],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		// Column 3 of the main layout is a gap, so spanning three columns from column 2 stretches
		// the panel across both content columns. The input, range and log panels and the warning
		// label use the same span.
		mainPanel.add(controlPanel, new CellConstraints(2, 4, 3, 1));
		// Row 1 holds the mode combo and the two start buttons in columns 1, 3 and 5; row 3 puts
		// the zero and shutter-test buttons under the start buttons.
		controlPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW)}, new RowSpec[] {
				FormFactory.PREF_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));

		// Unfocusable like the preset combo, so it never keeps keyboard focus.
		modeCombo = new JComboBox<>();
		modeCombo.setFocusable(false);
		modeCombo.setToolTipText(strings[41]);
		modeCombo.addPopupMenuListener(new ModeComboPopupListener(this));
		controlPanel.add(modeCombo, new CellConstraints(1, 1));
		// one item per mode name; names that read the same must still be told apart by the combo
		modeCombo.setModel(new DefaultComboBoxModel<>(Arrays.stream(AppState.modeNames).map(StringBuffer::new).toArray()));
		// operationMode is used directly as an index into the model built from AppState.modeNames,
		// so it must be below that array's length; the mode branches in this class handle the
		// values 0 to 7.
		modeCombo.setSelectedIndex(AppState.operationMode);

		startButton = new JButton(strings[43]);
		startButton.setToolTipText(strings[37]);
		startButton.addActionListener(new StartButtonListener(this));
		// WHEN_IN_FOCUSED_WINDOW makes D and F work wherever focus sits in this window. D gets its
		// action here, while the name bound to F receives an action only later, from updateModeUi
		// or the start handlers.
		startButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_D, 0), strings[93]);
		startButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), strings[20]);
		startButton.getActionMap().put(strings[93],
				new StartKeyAction(this));
		controlPanel.add(startButton, new CellConstraints(3, 1));

		// In the single-direction modes, updateModeUi hides this button.
		startForwardButton = new JButton(strings[120]);
		startForwardButton.setToolTipText(strings[32]);
		startForwardButton.addActionListener(new StartForwardButtonListener(this));
		startForwardButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_G, 0), strings[28]);
		startForwardButton.getActionMap().put(strings[59],
				new StartForwardKeyAction(this));
		controlPanel.add(startForwardButton, new CellConstraints(5, 1));

		setZeroButton = new JButton(strings[13]);
		setZeroButton.setToolTipText(strings[17]);
		setZeroButton.addActionListener(new SetZeroListener(this));
		setZeroButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_O, 0), strings[110]);
		setZeroButton.getActionMap().put(strings[110],
				new SetZeroKeyAction(this));
		controlPanel.add(setZeroButton, new CellConstraints(3, 3));

		shutterTestButton = new JButton(strings[113]);
		shutterTestButton.addActionListener(new ShutterTestButtonListener(this));
		shutterTestButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, 0), strings[3]);
		shutterTestButton.getActionMap().put(strings[3],
				new ShutterTestKeyAction(this));
		shutterTestButton.setToolTipText(strings[117]);
		controlPanel.add(shutterTestButton, new CellConstraints(5, 3));

		inputPanel = new JPanel();
		inputPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[19],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(inputPanel, new CellConstraints(2, 6, 3, 1));
		// Column 1 holds the labels, column 5 the fields, column 7 the backward buttons and column
		// 9 the forward buttons. Rows 1, 3, 5 and 7 carry position, step, count and total.
		inputPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.BUTTON_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.MIN_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), },
				new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,}));

		JLabel positionLabel = new JLabel(strings[94]);
		inputPanel.add(positionLabel, new CellConstraints(1, 1));

		positionField = new JTextField();
		positionField.setToolTipText(strings[60]);
		// Both leaving the field and pressing Enter are routed to handler classes built with this
		// frame.
		positionField.addFocusListener(new PositionFieldFocusListener(this));
		positionField.addActionListener(new PositionFieldActionListener(this));
		inputPanel.add(positionField, new CellConstraints(5, 1));
		positionField.setColumns(10);

		jogBackButton = new JButton(strings[9]);
		jogBackButton.setToolTipText(strings[129]);
		inputPanel.add(jogBackButton, new CellConstraints(7, 1));
		jogBackButton.addMouseListener(new JogBackMouseHandler(this));
		// V is bound twice: the press (last argument false) and the release (true) map to
		// different action names, so pressing and letting go reach separate actions. This works
		// alongside the mouse handler on the button.
		jogBackButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, false), strings[81]);
		jogBackButton.getActionMap().put(strings[81],
				new JogBackPressAction(this));
		jogBackButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, true), strings[138]);
		jogBackButton.getActionMap().put(strings[138],
				new JogBackReleaseAction(this));

		jogForwardButton = new JButton(strings[56]);
		jogForwardButton.setToolTipText(strings[49]);
		inputPanel.add(jogForwardButton, new CellConstraints(9, 1));
		jogForwardButton.addMouseListener(new JogForwardMouseHandler(this));
		// Mirrors the V bindings above, using R for the forward direction.
		jogForwardButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_R, 0, false), strings[42]);
		jogForwardButton.getActionMap().put(strings[42],
				new JogForwardPressAction(this));
		jogForwardButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_R, 0, true), strings[55]);
		jogForwardButton.getActionMap().put(strings[55],
				new JogForwardReleaseAction(this));

		stepFieldLabel = new JLabel(strings[33]);
		inputPanel.add(stepFieldLabel, new CellConstraints(1, 3));

		stepField = new JTextField();
		stepField.setToolTipText(strings[25]);
		// As with the position field, focus loss and Enter go to separate step handlers, and they
		// end in edit methods such as onStepEdited or onStepCommitted.
		stepField.addFocusListener(new StepFieldFocusListener(this));
		stepField.addActionListener(new StepFieldActionListener(this));

		inputPanel.add(stepField, new CellConstraints(5, 3));
		stepField.setColumns(10);

		stepBackButton = new JButton(strings[39]);
		stepBackButton.setToolTipText(strings[48]);
		// Clicks arrive as mouse events through StepBackClickHandler, not as an ActionEvent; the B
		// key reaches a separate key action.
		stepBackButton.addMouseListener(new StepBackClickHandler(this));
		stepBackButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_B, 0), strings[107]);
		stepBackButton.getActionMap().put(strings[107],
				new StepBackKeyAction(this));
		inputPanel.add(stepBackButton, new CellConstraints(7, 3));

		stepForwardButton = new JButton(strings[104]);
		stepForwardButton.setToolTipText(strings[50]);
		stepForwardButton.addMouseListener(new StepForwardClickHandler(this));
		stepForwardButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_T, 0), strings[108]);
		stepForwardButton.getActionMap().put(strings[108],
				new StepForwardKeyAction(this));
		inputPanel.add(stepForwardButton, new CellConstraints(9, 3));

		countFieldLabel = new JLabel(strings[133]);
		inputPanel.add(countFieldLabel, new CellConstraints(1, 5));

		countField = new JTextField();
		countField.setToolTipText(strings[25]);
		countField.addFocusListener(new CountFieldFocusListener(this));
		countField.addActionListener(new CountFieldActionListener(this));
		inputPanel.add(countField, new CellConstraints(5, 5));
		countField.setColumns(10);

		multiStepBackButton = new JButton(strings[46]);
		multiStepBackButton.setToolTipText(strings[8]);
		multiStepBackButton
				.addMouseListener(new MultiStepBackClickHandler(this));
		multiStepBackButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), strings[15]);
		multiStepBackButton.getActionMap().put(strings[15],
				new MultiStepBackKeyAction(this));
		inputPanel.add(multiStepBackButton, new CellConstraints(7, 5));

		multiStepForwardButton = new JButton(strings[24]);
		multiStepForwardButton.setToolTipText(strings[69]);
		multiStepForwardButton.addMouseListener(new MultiStepForwardClickHandler(this));
		multiStepForwardButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_E, 0), strings[14]);
		multiStepForwardButton.getActionMap().put(strings[14],
				new MultiStepForwardKeyAction(this));
		inputPanel.add(multiStepForwardButton, new CellConstraints(9, 5));

		sizeLabel = new JLabel(strings[102]);
		inputPanel.add(sizeLabel, new CellConstraints(1, 7));

		// Read-only at first; updateModeUi and setControlsEnabled later decide whether the total
		// can be typed.
		totalField = new JTextField();
		totalField.setToolTipText(strings[25]);
		totalField.addActionListener(new TotalFieldActionListener(this));
		totalField.setEditable(false);
		inputPanel.add(totalField, new CellConstraints(5, 7));
		totalField.setColumns(10);

		// Made visible with the computed total only in mode 3, by updateLabels.
		totalLabel = new JLabel(strings[16]);
		inputPanel.add(totalLabel, new CellConstraints(7, 7));

		rangePanel = new JPanel();
		rangePanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[122],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(rangePanel, new CellConstraints(2, 8, 3, 1));
		// Columns 3, 5, 7 and 9 carry lower limit, range start, range end and upper limit. Row 1
		// has labels, row 3 the clear and go-to buttons, row 5 the values, row 7 the set buttons,
		// and row 9 the range length.
		rangePanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.MIN_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW)}, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC, }));

		lowerLimitLabel = new JLabel(strings[78]);
		rangePanel.add(lowerLimitLabel, new CellConstraints(3, 1));

		rangeStartLabel = new JLabel(strings[61]);
		rangePanel.add(rangeStartLabel, new CellConstraints(5, 1));

		rangeEndLabel = new JLabel(strings[128]);
		rangePanel.add(rangeEndLabel, new CellConstraints(7, 1));

		upperLimitLabel = new JLabel(strings[67]);
		rangePanel.add(upperLimitLabel, new CellConstraints(9, 1));

		goToRangeStartButton = new JButton(strings[115]);
		goToRangeStartButton.setToolTipText(strings[6]);
		goToRangeStartButton.addMouseListener(new GoToRangeStartClickListener(this));
		// The Ctrl modifier separates go-to-start (Ctrl+Y) from set-start (plain Y). U, H and J
		// are paired with Ctrl in the same way for range end, lower limit and upper limit.
		goToRangeStartButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), strings[90]);
		goToRangeStartButton.getActionMap().put(strings[90],
				new GoToRangeStartKeyAction(this));
		rangePanel.add(goToRangeStartButton, new CellConstraints(5, 3));

		goToRangeEndButton = new JButton(strings[121]);
		goToRangeEndButton.setToolTipText(strings[99]);
		goToRangeEndButton.addMouseListener(new GoToRangeEndClickListener(this));
		goToRangeEndButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK), strings[0]);
		goToRangeEndButton.getActionMap().put(strings[0],
				new GoToRangeEndKeyAction(this));
		rangePanel.add(goToRangeEndButton, new CellConstraints(7, 3));

		// The four limit and range fields are read-only; their text is written by code such as
		// updateFields, and updateColors tints them.
		lowerLimitField = new JTextField();
		rangePanel.add(lowerLimitField, new CellConstraints(3, 5));
		lowerLimitField.setEditable(false);
		lowerLimitField.setColumns(10);

		rangeStartField = new JTextField();
		rangeStartField.setEditable(false);
		rangePanel.add(rangeStartField, new CellConstraints(5, 5));
		rangeStartField.setColumns(10);

		rangeEndField = new JTextField();
		rangeEndField.setEditable(false);
		rangePanel.add(rangeEndField, new CellConstraints(7, 5));
		rangeEndField.setColumns(10);

		upperLimitField = new JTextField();
		rangePanel.add(upperLimitField, new CellConstraints(9, 5));
		upperLimitField.setEditable(false);
		upperLimitField.setColumns(10);

		setLowerLimitButton = new JButton(strings[100]);
		setLowerLimitButton.setToolTipText(strings[44]);
		rangePanel.add(setLowerLimitButton, new CellConstraints(3, 7));
		setLowerLimitButton.addMouseListener(new SetLowerLimitClickListener(this));
		setLowerLimitButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_H, 0), strings[70]);
		setLowerLimitButton.getActionMap().put(strings[70],
				new SetLowerLimitKeyAction(this));

		setRangeStartButton = new JButton(strings[64]);
		setRangeStartButton.setToolTipText(strings[86]);
		rangePanel.add(setRangeStartButton, new CellConstraints(5, 7));
		setRangeStartButton.addMouseListener(new SetRangeStartClickAdapter(this));
		setRangeStartButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, 0), strings[114]);
		setRangeStartButton.getActionMap().put(strings[114],
				new SetRangeStartKeyAction(this));

		setRangeEndButton = new JButton(strings[130]);
		setRangeEndButton.setToolTipText(strings[31]);
		rangePanel.add(setRangeEndButton, new CellConstraints(7, 7));
		setRangeEndButton.addMouseListener(new SetRangeEndClickAdapter(this));

		setRangeEndButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, 0), strings[29]);

		setRangeEndButton.getActionMap().put(strings[29],
				new SetRangeEndKeyAction(this));

		setUpperLimitButton = new JButton(strings[5]);

		setUpperLimitButton.setToolTipText(strings[57]);
		rangePanel.add(setUpperLimitButton, new CellConstraints(9, 7));
		setUpperLimitButton.addMouseListener(new SetUpperLimitClickAdapter(this));
		setUpperLimitButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_J, 0), strings[35]);
		setUpperLimitButton.getActionMap().put(strings[35], new SetUpperLimitKeyAction(this));

		clearLowerLimitButton = new JButton(strings[124]);
		clearLowerLimitButton.setToolTipText(strings[66]);
		rangePanel.add(clearLowerLimitButton, new CellConstraints(3, 3));
		clearLowerLimitButton.addMouseListener(new ClearLowerLimitClickListener(this));

		clearLowerLimitButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK), strings[18]);
		clearLowerLimitButton.getActionMap().put(strings[18], new ClearLowerLimitKeyAction(this));

		rangeLengthLabel = new JLabel(strings[51]);
		rangePanel.add(rangeLengthLabel, new CellConstraints(5, 9));

		// Read-only; updateLabels fills it with the range length or a fixed text, depending on the
		// mode.
		rangeLengthField = new JTextField();
		rangeLengthField.setToolTipText(strings[105]);
		rangeLengthField.setEditable(false);
		rangePanel.add(rangeLengthField, new CellConstraints(7, 9));
		rangeLengthField.setColumns(10);

		clearUpperLimitButton = new JButton(strings[101]);
		clearUpperLimitButton.setToolTipText(strings[137]);
		rangePanel.add(clearUpperLimitButton, new CellConstraints(9, 3));
		clearUpperLimitButton.addMouseListener(new ClearUpperLimitClickListener(this));
		clearUpperLimitButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK), strings[85]);
		clearUpperLimitButton.getActionMap().put(strings[85], new ClearUpperLimitKeyAction(this));

		logPanel = new JPanel();
		logPanel.setBorder(new TitledBorder(null, strings[123],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(logPanel, new CellConstraints(2, 10, 3, 1));
		logPanel.setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }, new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }));

		logScroll = new JScrollPane();
		logPanel.add(logScroll, new CellConstraints(1, 1));

		// Wrapped and read-only; text arrives through appendLog, which queues an AppendLogTask.
		logArea = new JTextArea();
		logArea.setLineWrap(true);
		logScroll.setViewportView(logArea);
		logArea.setEditable(false);

		// Red text in the last row; updateFields hides it, and setBusyState runs or queues a
		// WarningVisibilityTask for it.
		warningLabel = new JLabel(strings[71]);
		warningLabel.setForeground(Color.RED);
		mainPanel.add(warningLabel, new CellConstraints(2, 12, 3, 1));

		setIconImages(AppState.images);
		// Queued after the connectSelectedRail task, so the event queue runs the preset connection
		// first and the full refresh after it.
		refresh(1);
		if (initFlag != 0) {
			StageController.verbose = !verbose;
		}
	}

	// ----- Action Handlers -----

	public void onStartButton(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		// In mode 7 a sequence may not start when the range start is within 0.001 of
		// AppState.infinityPosition. For example, rangeStart 49.9995 and infinityPosition 50
		// differ by 0.0005, so a message appears at the mouse pointer and nothing starts.
		// createDialog returns a modal dialog, so setVisible blocks until the user closes it.
		if (AppState.operationMode == 7 && Math.abs(AppState.rangeStart - AppState.infinityPosition) < 0.001) {
			final JOptionPane optionPane = new JOptionPane(strings[143]);
			final JDialog dialog = optionPane.createDialog(null, strings[142]);
			dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
			dialog.setVisible(true);
			return;
		}
		// Outside mode 6, the result of controller.handleCommand(7) and AppState.sequencePaused
		// pick one of three outcomes: start a backward sequence and show the running caption, show
		// the paused caption, or show the running caption. In every outcome the F name is rebound
		// to the matching Backward* pause or resume action.
		if (AppState.operationMode != 6) {
			if (!AppState.controller.handleCommand(7)) {
				startSequence(-1);
				startButton.setText(strings[140]);
				startForwardButton.setText(strings[140]);
				// ActionMap.put with null removes the entry, so D and the forward start key do
				// nothing until updateModeUi binds them again.
				startButton.getActionMap().put(strings[93], null);
				startForwardButton.getActionMap().put(strings[59], null);
				startButton.getActionMap().put(strings[20], null);
				startButton.getActionMap().put(strings[20], new BackwardStartedPauseKeyAction(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.sequencePaused) {
				startButton.setText(strings[141]);
				startForwardButton.setText(strings[141]);
				startButton.getActionMap().put(strings[93], null);
				startForwardButton.getActionMap().put(strings[59], null);
				startButton.getActionMap().put(strings[20], null);
				startButton.getActionMap().put(strings[20], new BackwardPausedResumeKeyAction(this));
				if (!verbose) {
					return;
				}
			}
			startButton.setText(strings[140]);
			startForwardButton.setText(strings[140]);
			startButton.getActionMap().put(strings[93], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20], null);
			startButton.getActionMap().put(strings[20], new BackwardResumedPauseKeyAction(this));
			if (!verbose) {
				return;
			}
		}
		// Mode 6 skips the caption and pause handling. It starts a backward sequence when
		// handleCommand(0) returns false, and startSequence then checks handleCommand(0) once more
		// before launching.
		if (!AppState.controller.handleCommand(0)) {
			startSequence(-1);
		}
	}

	/**
	 * Mirrors onStartButton with direction 1 and the Forward* key actions, but has no mode 7
	 * infinity check.
	 */
	public void onStartForwardButton(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		if (AppState.operationMode != 6) {
			if (!AppState.controller.handleCommand(7)) {
				startSequence(1);
				startButton.setText(strings[140]);
				startForwardButton.setText(strings[140]);
				startButton.getActionMap().put(strings[93], null);
				startForwardButton.getActionMap().put(strings[59], null);
				startButton.getActionMap().put(strings[20], null);
				startButton.getActionMap().put(strings[20], new ForwardStartedPauseKeyAction(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.sequencePaused) {
				startButton.setText(strings[141]);
				startForwardButton.setText(strings[141]);
				startButton.getActionMap().put(strings[93], null);
				startForwardButton.getActionMap().put(strings[59], null);
				startButton.getActionMap().put(strings[20], null);
				startButton.getActionMap().put(strings[20], new ForwardPausedResumeKeyAction(this));
				if (!verbose) {
					return;
				}
			}
			startButton.setText(strings[140]);
			startForwardButton.setText(strings[140]);
			startButton.getActionMap().put(strings[93], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20], null);
			startButton.getActionMap().put(strings[20], new ForwardResumedPauseKeyAction(this));
			if (!verbose) {
				return;
			}
		}
		if (!AppState.controller.handleCommand(0)) {
			startSequence(1);
		}
	}

	// ----- Backend Handlers -----

	public void refresh(final int useInvokeLater) {
		// Flag 1 queues a FullRefreshTask on the event thread and returns; any other value runs it
		// at once on the calling thread. With StageController.verbose set, the queued task also
		// runs at once. stopRail, applyModeChange, connectSelectedRail, revalidateInputs,
		// validateInputs, setCurrentPositionAsZero, setLowerLimit, the range setters and
		// goToTypedPosition follow the same pattern.
		final Runnable r = new FullRefreshTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	/**
	 * Clamps the destination to the limits, then dispatches one relative move. It returns false
	 * when clamping changed the target. Example: at position 10 with destination 2 and minPosition
	 * 5, the target becomes 5, the step is -5 and the result is false. The comparisons use exact
	 * double equality, so a destination that differs from the position by rounding still triggers
	 * a move.
	 */
	public boolean moveTo(final int useInvokeLater, double destination) {
		boolean verbose = StageController.verbose;
		boolean isNowValidSpot = true;
		// When the stack frame exists, asking to go where the rail already is also clears that
		// frame's target radio buttons.
		if (AppState.stackFrame != null) {
			if (destination == AppState.controller.currentPosition()) {
				AppState.stackFrame.deselectTargetRadios();
				return true;
			}
		}
		final double position = AppState.controller.currentPosition();
		if (destination == position) {
			return true;
		}
		// Stays 0 only if neither branch below runs, which the equality check above rules out.
		double adjustmentStep = 0f;
		if (position > destination) {
			if (destination < AppState.minPosition) {
				destination = AppState.minPosition;
				isNowValidSpot = false;
			}
			adjustmentStep = destination - position;
		}
		if (position < destination) {
			// In mode 7 the upper bound is the smaller of maxPosition and infinityPosition.
			// Example: at 10 with destination 60, maxPosition 80 and infinityPosition 50, the
			// target becomes 50, the step is 40 and the result is false.
			if (AppState.operationMode == 7) {
				if (destination > Math.min(AppState.maxPosition, AppState.infinityPosition)) {
					destination = Math
							.min(AppState.maxPosition, AppState.infinityPosition);
					isNowValidSpot = false;
					if (verbose) {
						if (destination > AppState.maxPosition) {
							destination = AppState.maxPosition;
							isNowValidSpot = false;
						}
					}
				}
			} else if (destination > AppState.maxPosition) {
				destination = AppState.maxPosition;
				isNowValidSpot = false;
			}
			adjustmentStep = destination - position;
		}
		// Set before the move is dispatched, so the flag is already up when the queued or
		// waited-for task runs.
		AppState.controller.setMoveInProgress(true);
		final Runnable adjustTask = new RelativeMoveTask(this, adjustmentStep);
		// On the event thread the move is queued or run directly according to the flag; from any
		// other thread it goes through invokeAndWait below.
		if (SwingUtilities.isEventDispatchThread()) {
			if (useInvokeLater == 1) {
				SwingUtilities.invokeLater(adjustTask);
				if (!verbose) {
					return isNowValidSpot;
				}
			}
			adjustTask.run();
			if (!verbose) {
				return isNowValidSpot;
			}
		}
		// invokeAndWait blocks the caller until the move task has run on the event thread. An
		// interruption, or an exception thrown by the task, is dropped, and the clamping result is
		// still returned.
		try {
			SwingUtilities.invokeAndWait(adjustTask);
		} catch (InterruptedException | InvocationTargetException e) {
		}
		return isNowValidSpot;
	}

	public void stopRail(final int useInvokeLater) {
		// Builds a JogStopTask and dispatches it according to the flag, in the same way as
		// refresh.
		final Runnable r = new JogStopTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void applyModeChange(final int useInvokeLater) {
		final Runnable r = new ApplyModeTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void connectSelectedRail(final int useInvokeLater, final boolean clearExisting) {
		// clearExisting is passed through to the task unchanged; the constructor passes false.
		final Runnable r = new PresetConnectTask(this, clearExisting);

		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setControlsEnabled(final boolean enabled) {
		boolean verbose = StageController.verbose;
		// Without a controller the rail menu button stays enabled whatever the argument, so
		// presets can still be edited; with a controller it follows the argument.
		if (AppState.controller == null) {
			railMenuButton.setEnabled(true);
			if (verbose) {
				railMenuButton.setEnabled(enabled);
			}
		} else {
			railMenuButton.setEnabled(enabled);
		}
		// Setting all three fields editable ignores the per-mode choices from updateModeUi:
		// enabling makes step, count and total all typeable until updateModeUi runs again.
		stepField.setEditable(enabled);
		countField.setEditable(enabled);
		totalField.setEditable(enabled);
		modeCombo.setEnabled(enabled);
		startButton.setEnabled(enabled);
		startForwardButton.setEnabled(enabled);
		setZeroButton.setEnabled(enabled);
		shutterTestButton.setEnabled(enabled);
		jogBackButton.setEnabled(enabled);
		jogForwardButton.setEnabled(enabled);
		stepBackButton.setEnabled(enabled);
		stepForwardButton.setEnabled(enabled);
		multiStepBackButton.setEnabled(enabled);
		multiStepForwardButton.setEnabled(enabled);
		setLowerLimitButton.setEnabled(enabled);
		setUpperLimitButton.setEnabled(enabled);
		clearLowerLimitButton.setEnabled(enabled);
		clearUpperLimitButton.setEnabled(enabled);
		setRangeStartButton.setEnabled(enabled);
		setRangeEndButton.setEnabled(enabled);
		goToRangeStartButton.setEnabled(enabled);
		goToRangeEndButton.setEnabled(enabled);
		// The stack frame, when open, gets the same enabled state so both windows lock and unlock
		// together.
		if (AppState.stackFrame != null) {
			AppState.stackFrame.setControlsEnabled(enabled);
		}
	}

	public void revalidateInputs(final int useInvokeLater) {
		final Runnable r = new RevalidateInputsTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void updateFields() {
		// With a controller, every field is filled from the live position and the AppState values
		// through AppState.df, and the total is numSteps times stepDist. For example, 20 steps of
		// 0.05 give 1.0, shown in df's format.
		if (AppState.controller != null) {
			AppState.controller.currentPosition();
			positionField.setText(AppState.df.format(AppState.controller
					.currentPosition()));
			countField.setText(AppState.df.format(AppState.numSteps));
			stepField.setText(AppState.df.format(AppState.stepDist));
			totalField.setText(AppState.df.format(AppState.numSteps
					* AppState.stepDist));
			lowerLimitField.setText(AppState.df.format(AppState.minPosition));
			rangeStartField.setText(AppState.df.format(AppState.rangeStart));
			rangeEndField.setText(AppState.df.format(AppState.rangeEnd));
			upperLimitField.setText(AppState.df.format(AppState.maxPosition));
			if (!StageController.verbose) {
				warningLabel.setVisible(false);
				return;
			}
		}
		// Without a controller, each field shows df's rendering of NaN instead of a number.
		positionField.setText(AppState.df.format(Double.NaN));
		countField.setText(AppState.df.format(Double.NaN));
		stepField.setText(AppState.df.format(Double.NaN));
		totalField.setText(AppState.df.format(Double.NaN));
		lowerLimitField.setText(AppState.df.format(Double.NaN));
		rangeStartField.setText(AppState.df.format(Double.NaN));
		rangeEndField.setText(AppState.df.format(Double.NaN));
		upperLimitField.setText(AppState.df.format(Double.NaN));
		warningLabel.setVisible(false);
	}

	public void validateInputs(final int useInvokeLater) {
		final Runnable r = new ModeDispatchTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setStartCaptions(final String text) {
		// Always queued, even on the event thread, so the captions change only after the current
		// event finishes.
		SwingUtilities.invokeLater(new SetStartCaptionsTask(this, text));
	}

	public void updateModeUi() {
		// The eight mode blocks are separate ifs, and each tests a different value, so at most one
		// block runs and a mode outside 0 to 7 changes nothing. Each block sets which of step,
		// count and total may be typed, clears the D, F and forward-start bindings, and binds its
		// own start action.
		if (AppState.operationMode == 0) {
			totalField.setEditable(false);
			stepField.setEditable(false);
			countField.setEditable(true);
			// Modes 0, 1, 2 and 7 use one start button, with the action on the F name and the
			// forward button hidden.
			startButton.setText(strings[145]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20],
					new Mode0RangeStartAction(this));
			startForwardButton.setVisible(false);
		}
		if (AppState.operationMode == 1) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			startButton.setText(strings[145]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20],
					new Mode1RangeStartAction(this));
			startForwardButton.setVisible(false);
		}
		if (AppState.operationMode == 2) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			startButton.setText(strings[145]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20],
					new Mode2RangeStartAction(this));
			startForwardButton.setVisible(false);
		}
		// Modes 3 to 6 show both start buttons: the backward action goes on the D name and the
		// forward action on the start-forward name.
		if (AppState.operationMode == 3) {
			totalField.setEditable(true);
			stepField.setEditable(false);
			countField.setEditable(true);
			startButton.setText(strings[146]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[93],
					new Mode3BackwardStartAction(this));
			startForwardButton.setVisible(true);
			startForwardButton.setText(strings[148]);
			startForwardButton.getActionMap()
					.put(strings[59], new Mode3ForwardStartAction(this));
		}
		if (AppState.operationMode == 4) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(true);
			startButton.setText(strings[144]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[93],
					new Mode4BackwardStartAction(this));
			startForwardButton.setVisible(true);
			startForwardButton.setText(strings[148]);
			startForwardButton.getActionMap().put(strings[59],
					new Mode4ForwardStartAction(this));
		}
		if (AppState.operationMode == 5) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			startButton.setText(strings[144]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[93],
					new Mode5BackwardStartAction(this));
			startForwardButton.setVisible(true);
			startForwardButton.setText(strings[148]);
			startForwardButton.getActionMap().put(strings[59],
					new Mode5ForwardStartAction(this));
		}
		if (AppState.operationMode == 6) {
			totalField.setEditable(true);
			stepField.setEditable(false);
			countField.setEditable(false);
			startButton.setText(strings[144]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[93],
					new Mode6BackwardStartAction(this));
			startForwardButton.setVisible(true);
			startForwardButton.setText(strings[148]);
			startForwardButton.getActionMap().put(strings[59],
					new Mode6ForwardStartAction(this));
		}
		if (AppState.operationMode == 7) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(true);
			startButton.setText(strings[145]);
			startButton.getActionMap().put(strings[93], null);
			startButton.getActionMap().put(strings[20], null);
			startForwardButton.getActionMap().put(strings[59], null);
			startButton.getActionMap().put(strings[20],
					new Mode7RangeStartAction(this));
			startForwardButton.setVisible(false);
			// Mode 7 also opens a StackShotFrame if none exists and registers it with the aligner
			// when docking is on. A failure is printed to standard output and does not stop the
			// mode switch.
			if (AppState.stackFrame == null) {
				try {
					AppState.stackFrame = new StackShotFrame();
					AppState.stackFrame.setName(AppState.stackFrameName);
					AppState.stackFrame.setVisible(true);
					if (AppState.dockCalculator) {
						AppState.aligner.register(AppState.stackFrame);
					}
				} catch (Exception ex) {
					System.out.println(strings[147]);
					ex.printStackTrace();
				}
			}
		}
	}

	public void setBusyState(final boolean busyState) {
		// On the event thread the task runs at once; from any other thread it is queued, so the
		// warning label is changed only on the event thread. setRunState, showPosition and
		// resetStartCaptions dispatch the same way.
		final Runnable r = new WarningVisibilityTask(this, busyState);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setRunState(final boolean enabled) {
		final Runnable r = new MainEditableStateTask(this, enabled);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setCurrentPositionAsZero(final int useInvokeLater) {
		final Runnable r = new SetZeroTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void onStepEdited() {
		try {
			// Text that is not numeric is thrown away and the field is restored from
			// AppState.stepDist, so nothing else changes.
			if (!AppState.isNumeric(stepField.getText())) {
				setStepText(AppState.stepDist);
				return;
			}
			double step = AppState.df.parse(stepField.getText())
					.doubleValue();
			// With a nonzero range the step is at least 0.001, which keeps the division below
			// finite. With a zero range it is at least 0, and 200 is the top in both cases.
			if (AppState.rangeEnd - AppState.rangeStart != 0) {
				if (step < 0.001) {
					step = 0.001;
					if (StageController.verbose) {
						if (step < 0.0) {
							step = 0.0;
						}
					}
				}
			} else {
				if (step < 0.0) {
					step = 0.0;
				}
			}
			if (step > 200.0) {
				step = 200.0;
			}
			setStepText(step);
			AppState.stepDist = step;
			// The count is the number of whole steps that fit the range. For a range of 0 to 10
			// and a step of 0.3, 10 / 0.3 = 33.3, giving 33. With a zero range the quotient is 0,
			// or NaN for a zero step, which casts to 0; both end up as 1 through the check below.
			AppState.numSteps = (int) Math
					.floor(Math.abs((AppState.rangeEnd - AppState.rangeStart) / AppState.stepDist));
			if (AppState.numSteps == 0) {
				AppState.numSteps = 1;
			}
			setCountText(AppState.numSteps);
			updateLabels();
		} catch (ParseException ex) {
			System.out.println(strings[139]);
			ex.printStackTrace();
		}
	}

	public void onCountEdited() {
		int count;
		try {
			// Unparseable text keeps the current count. NumberFormat.parse reads a leading number
			// and ignores what follows, so "12x" counts as 12.
			count = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException pe) {
			count = AppState.numSteps;
		}
		// A nonzero range needs at least one step, while a zero range allows a count of 0.
		if (AppState.rangeEnd - AppState.rangeStart != 0) {
			if (count < 1) {
				count = 1;
				if (StageController.verbose) {
					if (count < 0) {
						count = 0;
					}
				}
			}
		} else {
			if (count < 0) {
				count = 0;
			}
		}
		countField.setText(AppState.df.format(count));
		AppState.numSteps = count;
		// The step is derived from the count. For a range from 2 to 12 with count 4, the step is
		// 10 / 4 = 2.5. max(1, …) keeps a count of 0 from dividing by zero.
		AppState.stepDist = Math.abs((AppState.rangeEnd - AppState.rangeStart) / Math.max(1, AppState.numSteps));
		setStepText(AppState.stepDist);
		updateLabels();
	}

	/**
	 * Applies the same clamping and count derivation as onStepEdited, but unparseable text falls
	 * back to the current step instead of being rejected by isNumeric.
	 */
	public void onStepCommitted() {
		double step;
		try {
			step = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException pe) {
			step = AppState.stepDist;
		}
		if (AppState.rangeEnd - AppState.rangeStart != 0) {
			if (step < 0.001) {
				step = 0.001;
				if (StageController.verbose) {
					if (step < 0.0) {
						step = 0.0;
					}
				}
			}
		} else {
			if (step < 0.0) {
				step = 0.0;
			}
		}
		if (step > 200.0) {
			step = 200.0;
		}
		stepField.setText(AppState.df.format(step));
		AppState.stepDist = step;
		AppState.numSteps = (int) Math.floor(Math
				.abs((AppState.rangeEnd - AppState.rangeStart) / AppState.stepDist));
		if (AppState.numSteps == 0) {
			AppState.numSteps = 1;
		}
		setCountText(AppState.numSteps);
		updateLabels();
	}

	public void onTotalEdited() {
		double total;
		try {
			// Unparseable text falls back to the current total, and the result is held between 0
			// and 200; for example, 250 becomes 200.
			total = AppState.df.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			total = AppState.numSteps * AppState.stepDist;
		}
		if (total < 0.0) {
			total = 0.0;
		}
		if (total > 200.0) {
			total = 200.0;
		}
		totalField.setText(AppState.df.format(total));
		int count;
		try {
			count = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			count = AppState.numSteps;
		}
		// The count's lower bound depends on the total here, not on the range: a nonzero total
		// needs at least one step.
		if (total != 0) {
			if (count < 1) {
				count = 1;
				if (StageController.verbose) {
					if (count < 0) {
						count = 0;
					}
				}
			}
		} else {
			if (count < 0) {
				count = 0;
			}
		}
		countField.setText(AppState.df.format(count));
		AppState.numSteps = count;
		// Keep the total, derive the step from the count.
		AppState.stepDist = Math.abs(total / Math.max(1, AppState.numSteps));
		setStepText(AppState.stepDist);
		updateLabels();
	}

	/**
	 * Takes count and step as typed, each floored at 0, with no upper clamp and no derivation
	 * between them. The displayed total is then refreshed by updateLabels.
	 */
	public void onCountCommitted() {
		int count;
		try {
			count = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			count = AppState.numSteps;
		}
		if (count < 0) {
			count = 0;
		}
		countField.setText(AppState.df.format(count));
		AppState.numSteps = count;
		double step;
		try {
			step = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			step = AppState.stepDist;
		}
		if (step < 0.0) {
			step = 0.0;
		}
		stepField.setText(AppState.df.format(step));
		AppState.stepDist = step;
		updateLabels();
	}

	/**
	 * Single-move variant: the count is forced to 1 and only the step is kept, floored at 0.
	 */
	public void onStepOnly() {
		double step;
		try {
			step = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			step = AppState.stepDist;
		}
		if (step < 0.0) {
			step = 0.0;
		}
		stepField.setText(AppState.df.format(step));
		AppState.stepDist = step;
		AppState.numSteps = 1;
		setCountText(AppState.numSteps);
		updateLabels();
	}

	/**
	 * The clamped total becomes a single step of that size; for example, a total of 7.5 yields
	 * count 1 and step 7.5.
	 */
	public void onTotalOnly() {
		double total;
		try {
			total = AppState.df.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			total = AppState.stepDist * AppState.numSteps;
		}
		if (total < 0.0) {
			total = 0.0;
		}
		if (total > 200.0) {
			total = 200.0;
		}
		totalField.setText(AppState.df.format(total));
		AppState.numSteps = 1;
		setCountText(AppState.numSteps);
		AppState.stepDist = total;
		setStepText(total);
		updateLabels();
	}

	public void onCountAndStep() {
		int count;
		try {
			count = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			count = AppState.numSteps;
		}
		if (count < 0) {
			count = 0;
		}
		countField.setText(AppState.df.format(count));
		AppState.numSteps = count;
		// If the step text is not numeric, it is only restored from AppState.stepDist and the
		// labels are not refreshed, so the total shown may lag the new count.
		if (AppState.isNumeric(stepField.getText())) {
			double step;
			try {
				step = AppState.df.parse(stepField.getText()).doubleValue();
			} catch (ParseException se) {
				step = AppState.stepDist;
			}
			if (step < 0.0) {
				step = 0.0;
			}
			stepField.setText(AppState.df.format(step));
			AppState.stepDist = step;
			updateLabels();
		} else {
			setStepText(AppState.stepDist);
		}
	}

	/**
	 * synchronized, so concurrent callers post their tasks one at a time; the event queue runs
	 * them in posting order, which keeps log lines in call order.
	 */
	public synchronized void appendLog(final String text) {
		final Runnable r = new AppendLogTask(this, text);
		SwingUtilities.invokeLater(r);
	}

	public synchronized void showPosition(final double position) {
		final Runnable r = new PositionDisplayTask(this, position);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setLowerLimit(final int useInvokeLater, final double position) {
		final Runnable r = new SetLowerLimitTask(this, position);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	/**
	 * Unlike the other setters, this never runs the task on a background thread. Off the event
	 * thread it is always queued, whatever the flag; on the event thread the flag chooses between
	 * queueing and running at once.
	 */
	public void setUpperLimit(final int useInvokeLater, final double position) {
		final boolean verbose = StageController.verbose;
		final Runnable r = new SetUpperLimitTask(this, position);
		if (SwingUtilities.isEventDispatchThread()) {
			if (useInvokeLater == 1) {
				SwingUtilities.invokeLater(r);
				if (!verbose) {
					return;
				}
			}
			r.run();
			if (!verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setRangeEnd(final int useInvokeLater,
			final double position) {
		final Runnable r = new SetRangeEndTask(this, position);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setRangeStart(final int useInvokeLater, final double position) {
		final Runnable r = new SetRangeStartTask(this, position);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setStepText(final double step) {
		// Both text setters format through AppState.df, which is also used to parse the same
		// fields, so values displayed and read back use one format.
		stepField.setText(AppState.df.format(step));
	}

	public void setCountText(final int count) {
		countField.setText(AppState.df.format(count));
	}

	public void updateLabels() {
		boolean verbose = StageController.verbose;
		// In mode 3 the total is shown in totalLabel and the typed total in totalField is left
		// alone. Every other mode hides the label and writes numSteps times stepDist into
		// totalField.
		if (AppState.operationMode == 3) {
			totalLabel.setVisible(true);
			totalLabel.setText("" + AppState.df.format((AppState.stepDist * AppState.numSteps)) + "");
			if (verbose) {
				totalLabel.setVisible(false);
				totalField.setText(AppState.df.format((AppState.stepDist * AppState.numSteps)));
			}
		} else {
			totalLabel.setVisible(false);
			totalField.setText(AppState.df.format((AppState.stepDist * AppState.numSteps)));
		}
		// Range-based modes 0, 1, 2 and 7 show the absolute range length. For example, start 5 and
		// end 2 give 3. Other modes show a fixed text instead.
		if (AppState.operationMode == 0 || AppState.operationMode == 1 || AppState.operationMode == 2 || AppState.operationMode == 7) {
			rangeLengthField.setText(AppState.df
					.format(Math.abs(AppState.rangeEnd - AppState.rangeStart)));
			if (verbose) {
				rangeLengthField.setText(strings[149]);
			}
		} else {
			rangeLengthField.setText(strings[149]);
		}
		updateColors();
	}

	public void updateColors() {
		// Every tracked field is reset to black first, so a red or blue mark lasts only while its
		// condition still holds on the next call.
		upperLimitField.setForeground(AppState.valueBlack);
		rangeStartField.setForeground(AppState.valueBlack);
		lowerLimitField.setForeground(AppState.valueBlack);
		rangeEndField.setForeground(AppState.valueBlack);
		positionField.setForeground(AppState.valueBlack);
		totalField.setForeground(AppState.valueBlack);
		rangeCheck: {
			// In the range-based modes each range end that lies outside a limit turns red together
			// with the limit it crosses. For example, rangeStart 60 with maxPosition 50 marks both
			// the range start and the upper limit.
			if (AppState.operationMode == 0 || AppState.operationMode == 1 || AppState.operationMode == 2 || AppState.operationMode == 7) {
				if (AppState.rangeStart > AppState.maxPosition) {
					upperLimitField.setForeground(AppState.valueRed);
					rangeStartField.setForeground(AppState.valueRed);
				}
				if (AppState.rangeStart < AppState.minPosition) {
					lowerLimitField.setForeground(AppState.valueRed);
					rangeStartField.setForeground(AppState.valueRed);
				}
				if (AppState.rangeEnd > AppState.maxPosition) {
					upperLimitField.setForeground(AppState.valueRed);
					rangeEndField.setForeground(AppState.valueRed);
				}
				// Range-based modes leave the labeled block here, skipping the position checks,
				// unless rangeEnd is below the lower limit and StageController.verbose is set.
				// Other modes go straight to the position checks.
				if (!(AppState.rangeEnd < AppState.minPosition)) {
					break rangeCheck;
				}
				lowerLimitField.setForeground(AppState.valueRed);
				rangeEndField.setForeground(AppState.valueRed);
				if (!StageController.verbose) {
					break rangeCheck;
				}
			}
			// Both directions are checked because a sequence may run either way. For example, at
			// position 40 with 30 steps of 0.5 the total is 15: 55 exceeds a maxPosition of 50,
			// and 25 falls below a minPosition of 30.
			if (AppState.controller != null && AppState.controller.currentPosition() + (AppState.stepDist * AppState.numSteps) > AppState.maxPosition) {
				upperLimitField.setForeground(AppState.valueRed);
				positionField.setForeground(AppState.valueRed);
				totalField.setForeground(AppState.valueRed);
			}
			if (AppState.controller != null && AppState.controller.currentPosition() - (AppState.stepDist * AppState.numSteps) < AppState.minPosition) {
				lowerLimitField.setForeground(AppState.valueRed);
				positionField.setForeground(AppState.valueRed);
				totalField.setForeground(AppState.valueRed);
			}
		}
		// Mode 7 checks run after the labeled block in every case. An upper limit past
		// infinityPosition turns blue, and a range end past it turns red.
		if (AppState.operationMode == 7) {
			if (AppState.maxPosition > AppState.infinityPosition) {
				upperLimitField.setForeground(AppState.valueBlue);
			}
			if (AppState.rangeStart > AppState.infinityPosition) {
				rangeStartField.setForeground(AppState.valueRed);
			}
			if (AppState.rangeEnd > AppState.infinityPosition) {
				rangeEndField.setForeground(AppState.valueRed);
			}
		}
	}

	public void goToTypedPosition(final int useInvokeLater) {
		// Builds a GoToTypedPositionTask and dispatches it according to the flag, like refresh.
		final Runnable r = new GoToTypedPositionTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void startSequence(final int direction) {
		// A new thread running StackSequenceRunnable is started only when handleCommand(0) returns
		// false. Direction -1 comes from the backward start and 1 from the forward start, and each
		// start replaces the reference in AppState.shootThread.
		if (!AppState.controller.handleCommand(0)) {
			StackSequenceRunnable stackSequence = new StackSequenceRunnable(direction);
			AppState.shootThread = new Thread(stackSequence);
			AppState.shootThread.start();
		}
	}

	public synchronized void resetStartCaptions() {
		// synchronized like appendLog, so callers on several threads dispatch their caption resets
		// one at a time.
		final Runnable r = new ResetStartCaptionsTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	/**
	 * These static accessors take the frame so that listener and task classes in this package can
	 * reach private widgets and the jog flags. They return the live components, so changes made
	 * through them show in the window.
	 */
	static JComboBox getPresetCombo(MainFrame frame) {
		return frame.presetCombo;
	}

	static PopupMenu getRailMenu(MainFrame frame) {
		return frame.railMenu;
	}

	static JButton getRailMenuButton(MainFrame frame) {
		return frame.railMenuButton;
	}

	static JComboBox getModeCombo(MainFrame frame) {
		return frame.modeCombo;
	}

	static boolean isJogBackKeyHeld(MainFrame frame) {
		return frame.jogBackKeyHeld;
	}

	static void setJogBackKeyHeld(MainFrame frame, boolean value) {
		frame.jogBackKeyHeld = value;
	}

	static boolean isJogForwardKeyHeld(MainFrame frame) {
		return frame.jogForwardKeyHeld;
	}

	static void setJogForwardKeyHeld(MainFrame frame, boolean value) {
		frame.jogForwardKeyHeld = value;
	}

	static JButton getStartButton(MainFrame frame) {
		return frame.startButton;
	}

	static JButton getStartForwardButton(MainFrame frame) {
		return frame.startForwardButton;
	}

	static JMenu getHelpMenu(MainFrame frame) {
		return frame.helpMenu;
	}

	static JTextField getStepField(MainFrame frame) {
		return frame.stepField;
	}

	static JTextField getCountField(MainFrame frame) {
		return frame.countField;
	}

	static JLabel getWarningLabel(MainFrame frame) {
		return frame.warningLabel;
	}

	/**
	 * Takes no frame because logArea is static and belongs to the most recently built MainFrame.
	 */
	static JTextArea getLogArea() {
		return logArea;
	}

	static JTextField getLowerLimitField(MainFrame frame) {
		return frame.lowerLimitField;
	}

	static JTextField getUpperLimitField(MainFrame frame) {
		return frame.upperLimitField;
	}

	static JTextField getRangeEndField(MainFrame frame) {
		return frame.rangeEndField;
	}

	static JTextField getRangeStartField(MainFrame frame) {
		return frame.rangeStartField;
	}
}
