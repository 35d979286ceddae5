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
	public JTextField timeField;
	private JButton pasteButton;
	private boolean selectionLocked = false;
	private JButton copyButton;
	private boolean busy = false;
	private static final String[] strings;
	private JLabel statusLabel;
	private JLabel ratioLabel;
	private JTextField minField;
	private JTextField maxField;
	private JButton stopButton;
	private JButton undoButton;
	private static JTextArea logArea;
	private JPanel logPanel;
	private JPanel inputPanel;
	private JPanel resultPanel;
	private JScrollPane logScroll;
	private JLabel beginLabel;
	private JTextField stepField;
	private JLabel endLabel;
	private JTextField countField;
	private JButton backButton;
	private JButton setTimeButton;
	private JButton captureButton;
	private JButton exposureButton;
	private JLabel rangeLabel;
	private JTextField lowField;
	private JButton homeButton;
	private JLabel countLabel;
	private JTextField highField;
	private JButton triggerButton;
	private JButton flashButton;
	private JButton skipButton;
	private JButton finishButton;
	private JButton cancelButton;
	private JMenuBar menuBar;
	private JMenu fileMenu;
	private JMenuItem startMenuItem;
	private JComboBox modeCombo;
	private JLabel sizeLabel;
	private JTextField totalField;
	private JPanel controlPanel;
	public JButton openButton;
	private JLabel shotsLabel;
	private JTextField shotsField;
	private JLabel totalLabel;
	private JButton actionButton;
	private JButton pauseButton;
	private JLabel warningLabel;
	private JMenu helpMenu;
	private JMenuItem aboutMenuItem;
	private JMenuItem prefsMenuItem;
	private JCheckBoxMenuItem soundMenuItem;
	private JButton connectButton;
	private JPanel toolbarPanel;
	private JComboBox presetCombo;
	private JMenuItem printMenuItem;
	private JButton saveButton;
	private JPanel presetPanel;
	private PopupMenu trayMenu;
	public static int initFlag;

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
				"", "", "", "", "", "", "", "", "", "" };
		String[] decoded = new String[150];
		for (int index = 0; index < decoded.length; index++) {
			decoded[index] = decode(encoded[index]);
		}
		strings = decoded;
	}

	// XOR-decodes a UI string with a five-byte repeating key.
	private static String decode(String value) {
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
		return new String(chars).intern();
	}

	public MainFrame() {
		super();
		boolean verbose = StageController.verbose;
		final MainFrame mainFrame = this;
		addWindowStateListener(new WindowMinimizeListener(this));
		mainFrame.setTitle(strings[106]);
		mainFrame.addWindowListener(new CloseWindowListener2(mainFrame));

		mainFrame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		menuBar = new JMenuBar();
		mainFrame.setJMenuBar(menuBar);

		fileMenu = new JMenu(strings[26]);
		menuBar.add(fileMenu);

		startMenuItem = new JMenuItem(strings[27]);
		startMenuItem.setAccelerator(KeyStroke
				.getKeyStroke(KeyEvent.VK_B, ActionEvent.CTRL_MASK, false));
		startMenuItem.addActionListener(new OpenWindowAction(mainFrame));
		fileMenu.add(startMenuItem);

		soundMenuItem = new JCheckBoxMenuItem(strings[125]);
		soundMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK, false));
		soundMenuItem.addActionListener(new ModeToggleListener(mainFrame));
		fileMenu.add(soundMenuItem);
		if (AppState.moveEnabled) {
			soundMenuItem.setSelected(true);
			if (verbose) {
				soundMenuItem.setSelected(false);
			}
		} else {
			soundMenuItem.setSelected(false);
		}

		printMenuItem = new JMenuItem(strings[23]);
		printMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P,
				ActionEvent.CTRL_MASK, false));
		printMenuItem.addActionListener(new HelpDialogListener(mainFrame));
		fileMenu.add(printMenuItem);

		fileMenu.add(new ShotAction(mainFrame, strings[21])).addActionListener(new CloseWindowListener(mainFrame));

		helpMenu = new JMenu(strings[1]);
		menuBar.add(helpMenu);
		aboutMenuItem = new JMenuItem(strings[12]);
		aboutMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				ActionEvent.CTRL_MASK, false));
		aboutMenuItem.addActionListener(new AboutDialogAction(mainFrame));
		prefsMenuItem = new JMenuItem(strings[111]);
		prefsMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D,
				ActionEvent.CTRL_MASK, false));
		prefsMenuItem.addActionListener(new WebsiteOpenAction(mainFrame));
		helpMenu.add(prefsMenuItem);
		helpMenu.add(aboutMenuItem);

		mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		mainFrame.setContentPane(mainPanel);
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
		setEditing(1, false);

		presetPanel = new JPanel();
		mainPanel.add(presetPanel, new CellConstraints(2, 2));
		presetPanel.setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,}));

		presetCombo = new JComboBox<>();
		presetPanel.add(presetCombo, new CellConstraints(1, 1));
		presetCombo.setFocusable(false);
		presetCombo.addPopupMenuListener(new ComboPopupListener(mainFrame));
		presetCombo.setModel(new DefaultComboBoxModel<>(AppState.rows11Keys()));
		if (!AppState.rows11.isEmpty()) {
			presetCombo.setSelectedIndex(AppState.numComponent);
		}

		trayMenu = new PopupMenu();
		MenuItem restoreWindowMenuItem = new MenuItem(strings[38]);
		restoreWindowMenuItem.addActionListener(new PresetRefreshListener(mainFrame));

		Menu menu = new Menu(strings[7]);

		MenuItem registerItem = new MenuItem(strings[63]);
		registerItem.addActionListener(new AddPresetListener(mainFrame));

		MenuItem addItem = new MenuItem(strings[72]);
		addItem.addActionListener(new AddItemListener(mainFrame));

		MenuItem removeItem = new MenuItem(strings[118]);
		removeItem.addActionListener(new RemoveItemListener(mainFrame));

		trayMenu.add(restoreWindowMenuItem);
		trayMenu.addSeparator();
		trayMenu.add(menu);
		menu.add(registerItem);
		menu.add(addItem);
		trayMenu.add(removeItem);

		toolbarPanel = new JPanel();
		mainPanel.add(toolbarPanel, new CellConstraints(4, 2));
		toolbarPanel.setLayout(new BoxLayout(toolbarPanel, BoxLayout.X_AXIS));

		connectButton = new JButton();
		connectButton.setToolTipText(strings[68]);
		connectButton.addMouseListener(new PopupMouseListener(mainFrame));
		toolbarPanel.add(connectButton);

		final Image image = Toolkit.getDefaultToolkit().getImage(
				strings[136]);
		connectButton.setIcon(new ImageIcon(image));
		connectButton.setPreferredSize(new Dimension(20, 20));

		controlPanel = new JPanel();
		controlPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[131],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(controlPanel, new CellConstraints(2, 4, 3, 1));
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

		modeCombo = new JComboBox<>();
		modeCombo.setFocusable(false);
		modeCombo.setToolTipText(strings[41]);
		modeCombo.addPopupMenuListener(new MenuSelectionListener(mainFrame));
		controlPanel.add(modeCombo, new CellConstraints(1, 1));
		// one item per mode name; names that read the same must still be told apart by the combo
		modeCombo.setModel(new DefaultComboBoxModel<>(Arrays.stream(AppState.labels).map(StringBuffer::new).toArray()));
		modeCombo.setSelectedIndex(AppState.intervalIndex);

		actionButton = new JButton(strings[43]);
		actionButton.setToolTipText(strings[37]);
		actionButton.addActionListener(new DecrementActionListener(mainFrame));
		actionButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_D, 0), strings[93]);
		actionButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), strings[20]);
		actionButton.getActionMap().put(strings[93],
				new GuardedShotAction(mainFrame));
		controlPanel.add(actionButton, new CellConstraints(3, 1));

		pauseButton = new JButton(strings[120]);
		pauseButton.setToolTipText(strings[32]);
		pauseButton.addActionListener(new ControllerEventListener(mainFrame));
		pauseButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_G, 0), strings[28]);
		pauseButton.getActionMap().put(strings[59],
				new IncrementAction(mainFrame));
		controlPanel.add(pauseButton, new CellConstraints(5, 1));

		openButton = new JButton(strings[13]);
		openButton.setToolTipText(strings[17]);
		openButton.addActionListener(new StageResetListener(mainFrame));
		openButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_O, 0), strings[110]);
		openButton.getActionMap().put(strings[110],
				new StartShotAction(mainFrame));
		controlPanel.add(openButton, new CellConstraints(3, 3));

		saveButton = new JButton(strings[113]);
		saveButton.addActionListener(new MoveSmallStepListener(mainFrame));
		saveButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, 0), strings[3]);
		saveButton.getActionMap().put(strings[3],
				new DecreaseStepAction(mainFrame));
		saveButton.setToolTipText(strings[117]);
		controlPanel.add(saveButton, new CellConstraints(5, 3));

		inputPanel = new JPanel();
		inputPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[19],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(inputPanel, new CellConstraints(2, 6, 3, 1));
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

		timeField = new JTextField();
		timeField.setToolTipText(strings[60]);
		timeField.addFocusListener(new ShootFocusLostListener(mainFrame));
		timeField.addActionListener(new ZoomListener(mainFrame));
		inputPanel.add(timeField, new CellConstraints(5, 1));
		timeField.setColumns(10);

		pasteButton = new JButton(strings[9]);
		pasteButton.setToolTipText(strings[129]);
		inputPanel.add(pasteButton, new CellConstraints(7, 1));
		pasteButton.addMouseListener(new ShutterMouseHandler(mainFrame));
		pasteButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, false), strings[81]);
		pasteButton.getActionMap().put(strings[81],
				new StartShotFlagAction(mainFrame));
		pasteButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_V, 0, true), strings[138]);
		pasteButton.getActionMap().put(strings[138],
				new StartSequenceAction(mainFrame));

		copyButton = new JButton(strings[56]);
		copyButton.setToolTipText(strings[49]);
		inputPanel.add(copyButton, new CellConstraints(9, 1));
		copyButton.addMouseListener(new ShotMouseHandler(mainFrame));
		copyButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_R, 0, false), strings[42]);
		copyButton.getActionMap().put(strings[42],
				new CaptureAction2(mainFrame));
		copyButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_R, 0, true), strings[55]);
		copyButton.getActionMap().put(strings[55],
				new StopSequenceAction(mainFrame));

		beginLabel = new JLabel(strings[33]);
		inputPanel.add(beginLabel, new CellConstraints(1, 3));

		stepField = new JTextField();
		stepField.setToolTipText(strings[25]);
		stepField.addFocusListener(new CameraFocusListener(mainFrame));
		stepField.addActionListener(new TriggerShotAction(mainFrame));

		inputPanel.add(stepField, new CellConstraints(5, 3));
		stepField.setColumns(10);

		backButton = new JButton(strings[39]);
		backButton.setToolTipText(strings[48]);
		backButton.addMouseListener(new ClickOffsetMinusHandler(mainFrame));
		backButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_B, 0), strings[107]);
		backButton.getActionMap().put(strings[107],
				new OffsetAdjustAction(mainFrame));
		inputPanel.add(backButton, new CellConstraints(7, 3));

		setTimeButton = new JButton(strings[104]);
		setTimeButton.setToolTipText(strings[50]);
		setTimeButton.addMouseListener(new ClickOffsetPlusHandler(mainFrame));
		setTimeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_T, 0), strings[108]);
		setTimeButton.getActionMap().put(strings[108],
				new ShiftForwardAction(mainFrame));
		inputPanel.add(setTimeButton, new CellConstraints(9, 3));

		endLabel = new JLabel(strings[133]);
		inputPanel.add(endLabel, new CellConstraints(1, 5));

		countField = new JTextField();
		countField.setToolTipText(strings[25]);
		countField.addFocusListener(new ShotFocusListener(mainFrame));
		countField.addActionListener(new AdvanceListener(mainFrame));
		inputPanel.add(countField, new CellConstraints(5, 5));
		countField.setColumns(10);

		captureButton = new JButton(strings[46]);
		captureButton.setToolTipText(strings[8]);
		captureButton
				.addMouseListener(new ClickScaledOffsetHandler(mainFrame));
		captureButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), strings[15]);
		captureButton.getActionMap().put(strings[15],
				new BackwardStepAction(mainFrame));
		inputPanel.add(captureButton, new CellConstraints(7, 5));

		exposureButton = new JButton(strings[24]);
		exposureButton.setToolTipText(strings[69]);
		exposureButton.addMouseListener(new StepOffsetClickListener(mainFrame));
		exposureButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_E, 0), strings[14]);
		exposureButton.getActionMap().put(strings[14],
				new ForwardStepAction(mainFrame));
		inputPanel.add(exposureButton, new CellConstraints(9, 5));

		sizeLabel = new JLabel(strings[102]);
		inputPanel.add(sizeLabel, new CellConstraints(1, 7));

		totalField = new JTextField();
		totalField.setToolTipText(strings[25]);
		totalField.addActionListener(new ShotStartListener(mainFrame));
		totalField.setEditable(false);
		inputPanel.add(totalField, new CellConstraints(5, 7));
		totalField.setColumns(10);

		totalLabel = new JLabel(strings[16]);
		inputPanel.add(totalLabel, new CellConstraints(7, 7));

		resultPanel = new JPanel();
		resultPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[122],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(resultPanel, new CellConstraints(2, 8, 3, 1));
		resultPanel.setLayout(new FormLayout(new ColumnSpec[] {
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

		rangeLabel = new JLabel(strings[78]);
		resultPanel.add(rangeLabel, new CellConstraints(3, 1));

		statusLabel = new JLabel(strings[61]);
		resultPanel.add(statusLabel, new CellConstraints(5, 1));

		ratioLabel = new JLabel(strings[128]);
		resultPanel.add(ratioLabel, new CellConstraints(7, 1));

		countLabel = new JLabel(strings[67]);
		resultPanel.add(countLabel, new CellConstraints(9, 1));

		finishButton = new JButton(strings[115]);
		finishButton.setToolTipText(strings[6]);
		finishButton.addMouseListener(new MidValueClickListener(mainFrame));
		finishButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), strings[90]);
		finishButton.getActionMap().put(strings[90],
				new StartShotAction2(mainFrame));
		resultPanel.add(finishButton, new CellConstraints(5, 3));

		cancelButton = new JButton(strings[121]);
		cancelButton.setToolTipText(strings[99]);
		cancelButton.addMouseListener(new MaxValueClickListener(mainFrame));
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK), strings[0]);
		cancelButton.getActionMap().put(strings[0],
				new MoveDefaultStepAction(mainFrame));
		resultPanel.add(cancelButton, new CellConstraints(7, 3));

		lowField = new JTextField();
		resultPanel.add(lowField, new CellConstraints(3, 5));
		lowField.setEditable(false);
		lowField.setColumns(10);

		minField = new JTextField();
		minField.setEditable(false);
		resultPanel.add(minField, new CellConstraints(5, 5));
		minField.setColumns(10);

		maxField = new JTextField();
		maxField.setEditable(false);
		resultPanel.add(maxField, new CellConstraints(7, 5));
		maxField.setColumns(10);

		highField = new JTextField();
		resultPanel.add(highField, new CellConstraints(9, 5));
		highField.setEditable(false);
		highField.setColumns(10);

		homeButton = new JButton(strings[100]);
		homeButton.setToolTipText(strings[44]);
		resultPanel.add(homeButton, new CellConstraints(3, 7));
		homeButton.addMouseListener(new CurrentPositionClickListener(mainFrame));
		homeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_H, 0), strings[70]);
		homeButton.getActionMap().put(strings[70],
				new StartShootAction(mainFrame));

		stopButton = new JButton(strings[64]);
		stopButton.setToolTipText(strings[86]);
		resultPanel.add(stopButton, new CellConstraints(5, 7));
		stopButton.addMouseListener(new SecondaryClickAdapter(mainFrame));
		stopButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, 0), strings[114]);
		stopButton.getActionMap().put(strings[114],
				new ShootAction(mainFrame));

		undoButton = new JButton(strings[130]);
		undoButton.setToolTipText(strings[31]);
		resultPanel.add(undoButton, new CellConstraints(7, 7));
		undoButton.addMouseListener(new PrimaryClickAdapter(mainFrame));

		undoButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, 0), strings[29]);

		undoButton.getActionMap().put(strings[29],
				new ShootRepeatAction(mainFrame));

		triggerButton = new JButton(strings[5]);

		triggerButton.setToolTipText(strings[57]);
		resultPanel.add(triggerButton, new CellConstraints(9, 7));
		triggerButton.addMouseListener(new TertiaryClickAdapter(mainFrame));
		triggerButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_J, 0), strings[35]);
		triggerButton.getActionMap().put(strings[35], new CaptureAction(mainFrame));

		flashButton = new JButton(strings[124]);
		flashButton.setToolTipText(strings[66]);
		resultPanel.add(flashButton, new CellConstraints(3, 3));
		flashButton.addMouseListener(new ShiftBackClickListener(mainFrame));

		flashButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK), strings[18]);
		flashButton.getActionMap().put(strings[18], new StepBackwardAction(mainFrame));

		shotsLabel = new JLabel(strings[51]);
		resultPanel.add(shotsLabel, new CellConstraints(5, 9));

		shotsField = new JTextField();
		shotsField.setToolTipText(strings[105]);
		shotsField.setEditable(false);
		resultPanel.add(shotsField, new CellConstraints(7, 9));
		shotsField.setColumns(10);

		skipButton = new JButton(strings[101]);
		skipButton.setToolTipText(strings[137]);
		resultPanel.add(skipButton, new CellConstraints(9, 3));
		skipButton.addMouseListener(new ShiftForwardClickListener(mainFrame));
		skipButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK), strings[85]);
		skipButton.getActionMap().put(strings[85], new StepForwardAction(mainFrame));

		logPanel = new JPanel();
		logPanel.setBorder(new TitledBorder(null, strings[123],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(logPanel, new CellConstraints(2, 10, 3, 1));
		logPanel.setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }, new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, FormSpec.DEFAULT_GROW), }));

		logScroll = new JScrollPane();
		logPanel.add(logScroll, new CellConstraints(1, 1));

		logArea = new JTextArea();
		logArea.setLineWrap(true);
		logScroll.setViewportView(logArea);
		logArea.setEditable(false);

		warningLabel = new JLabel(strings[71]);
		warningLabel.setForeground(Color.RED);
		mainPanel.add(warningLabel, new CellConstraints(2, 12, 3, 1));

		setIconImages(AppState.images);
		refresh(1);
		if (initFlag != 0) {
			StageController.verbose = !verbose;
		}
	}

	// ----- Action Handlers -----

	public void onDecrement(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		if (AppState.intervalIndex == 7 && Math.abs(AppState.alignDistManual - AppState.currentValue) < 0.001) {
			final JOptionPane label = new JOptionPane(strings[143]);
			final JDialog dialog = label.createDialog(null, strings[142]);
			dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
			dialog.setVisible(true);
			return;
		}
		if (AppState.intervalIndex != 6) {
			if (!AppState.controller.handleCommand(7)) {
				startMove(-1);
				actionButton.setText(strings[140]);
				pauseButton.setText(strings[140]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new ActionBridge(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.stopRequested) {
				actionButton.setText(strings[141]);
				pauseButton.setText(strings[141]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new ActionDispatchAction(this));
				if (!verbose) {
					return;
				}
			}
			actionButton.setText(strings[140]);
			pauseButton.setText(strings[140]);
			actionButton.getActionMap().put(strings[93], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20], null);
			actionButton.getActionMap().put(strings[20], new ShotCommandAction(this));
			if (!verbose) {
				return;
			}
		}
		if (!AppState.controller.handleCommand(0)) {
			startMove(-1);
		}
	}

	public void onIncrement(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		if (AppState.intervalIndex != 6) {
			if (!AppState.controller.handleCommand(7)) {
				startMove(1);
				actionButton.setText(strings[140]);
				pauseButton.setText(strings[140]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new ShotEventAction(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.stopRequested) {
				actionButton.setText(strings[141]);
				pauseButton.setText(strings[141]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new ShotInvokeAction(this));
				if (!verbose) {
					return;
				}
			}
			actionButton.setText(strings[140]);
			pauseButton.setText(strings[140]);
			actionButton.getActionMap().put(strings[93], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20], null);
			actionButton.getActionMap().put(strings[20], new ShotTriggerAction(this));
			if (!verbose) {
				return;
			}
		}
		if (!AppState.controller.handleCommand(0)) {
			startMove(1);
		}
	}

	// ----- Backend Handlers -----

	public void refresh(final int useInvokeLater) {
		final Runnable r = new StartSequenceTask2(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public boolean stepToward(final int sync, double destination) {
		boolean verbose = StageController.verbose;
		boolean isNowValidSpot = true;
		if (AppState.stackFrame != null) {
			if (destination == AppState.controller.getOffset()) {
				AppState.stackFrame.refreshAsync();
				return true;
			}
		}
		final double position = AppState.controller.getOffset();
		if (destination == position) {
			return true;
		}
		double adjustmentStep = 0f;
		if (position > destination) {
			if (destination < AppState.minPosition) {
				destination = AppState.minPosition;
				isNowValidSpot = false;
			}
			adjustmentStep = destination - position;
		}
		if (position < destination) {
			if (AppState.intervalIndex == 7) {
				if (destination > Math.min(AppState.maxPosition, AppState.currentValue)) {
					destination = Math
							.min(AppState.maxPosition, AppState.currentValue);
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
		AppState.controller.setUpRequested(true);
		final Runnable adjustTask = new ValueCheckTask(this, adjustmentStep);
		if (SwingUtilities.isEventDispatchThread()) {
			if (sync == 1) {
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
		try {
			SwingUtilities.invokeAndWait(adjustTask);
		} catch (InterruptedException | InvocationTargetException e) {
		}
		return isNowValidSpot;
	}

	public void refreshInfo(final int useInvokeLater) {
		final Runnable r = new DelayedRefreshTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void refreshTimes(final int useInvokeLater) {
		final Runnable r = new StartSequenceTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setEditing(final int useInvokeLater, final boolean edit) {
		final Runnable r = new ShotTask(this, edit);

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
		if (AppState.controller == null) {
			connectButton.setEnabled(true);
			if (verbose) {
				connectButton.setEnabled(enabled);
			}
		} else {
			connectButton.setEnabled(enabled);
		}
		stepField.setEditable(enabled);
		countField.setEditable(enabled);
		totalField.setEditable(enabled);
		modeCombo.setEnabled(enabled);
		actionButton.setEnabled(enabled);
		pauseButton.setEnabled(enabled);
		openButton.setEnabled(enabled);
		saveButton.setEnabled(enabled);
		pasteButton.setEnabled(enabled);
		copyButton.setEnabled(enabled);
		backButton.setEnabled(enabled);
		setTimeButton.setEnabled(enabled);
		captureButton.setEnabled(enabled);
		exposureButton.setEnabled(enabled);
		homeButton.setEnabled(enabled);
		triggerButton.setEnabled(enabled);
		flashButton.setEnabled(enabled);
		skipButton.setEnabled(enabled);
		stopButton.setEnabled(enabled);
		undoButton.setEnabled(enabled);
		finishButton.setEnabled(enabled);
		cancelButton.setEnabled(enabled);
		if (AppState.stackFrame != null) {
			AppState.stackFrame.setControlsEnabled(enabled);
		}
	}

	public void refreshState(final int useInvokeLater) {
		final Runnable r = new ZeroPositionTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void updateFields() {
		if (AppState.controller != null) {
			AppState.controller.getOffset();
			timeField.setText(AppState.df.format(AppState.controller
					.getOffset()));
			countField.setText(AppState.df.format(AppState.numSteps));
			stepField.setText(AppState.df.format(AppState.stepDist));
			totalField.setText(AppState.df.format(AppState.numSteps
					* AppState.stepDist));
			lowField.setText(AppState.df.format(AppState.minPosition));
			minField.setText(AppState.df.format(AppState.alignDistManual));
			maxField.setText(AppState.df.format(AppState.positionManual));
			highField.setText(AppState.df.format(AppState.maxPosition));
			if (!StageController.verbose) {
				warningLabel.setVisible(false);
				return;
			}
		}
		timeField.setText(AppState.df.format(Double.NaN));
		countField.setText(AppState.df.format(Double.NaN));
		stepField.setText(AppState.df.format(Double.NaN));
		totalField.setText(AppState.df.format(Double.NaN));
		lowField.setText(AppState.df.format(Double.NaN));
		minField.setText(AppState.df.format(Double.NaN));
		maxField.setText(AppState.df.format(Double.NaN));
		highField.setText(AppState.df.format(Double.NaN));
		warningLabel.setVisible(false);
	}

	public void refreshStatus(final int useInvokeLater) {
		final Runnable r = new ModeDispatchTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void showMessage(final String str) {
		SwingUtilities.invokeLater(new PathLabelTask(this, str));
	}

	public void updateModeUi() {
		if (AppState.intervalIndex == 0) {
			totalField.setEditable(false);
			stepField.setEditable(false);
			countField.setEditable(true);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new DecrementAction(this));
			pauseButton.setVisible(false);
		}
		if (AppState.intervalIndex == 1) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new DecrementAction2(this));
			pauseButton.setVisible(false);
		}
		if (AppState.intervalIndex == 2) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new DecrementAction3(this));
			pauseButton.setVisible(false);
		}
		if (AppState.intervalIndex == 3) {
			totalField.setEditable(true);
			stepField.setEditable(false);
			countField.setEditable(true);
			actionButton.setText(strings[146]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[93],
					new DecrementAction4(this));
			pauseButton.setVisible(true);
			pauseButton.setText(strings[148]);
			pauseButton.getActionMap()
					.put(strings[59], new ControllerEventAction(this));
		}
		if (AppState.intervalIndex == 4) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(true);
			actionButton.setText(strings[144]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[93],
					new ManualShotAction(this));
			pauseButton.setVisible(true);
			pauseButton.setText(strings[148]);
			pauseButton.getActionMap().put(strings[59],
					new ResetAction(this));
		}
		if (AppState.intervalIndex == 5) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			actionButton.setText(strings[144]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[93],
					new AutoShotAction(this));
			pauseButton.setVisible(true);
			pauseButton.setText(strings[148]);
			pauseButton.getActionMap().put(strings[59],
					new ShiftStopAction(this));
		}
		if (AppState.intervalIndex == 6) {
			totalField.setEditable(true);
			stepField.setEditable(false);
			countField.setEditable(false);
			actionButton.setText(strings[144]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[93],
					new StartAction2(this));
			pauseButton.setVisible(true);
			pauseButton.setText(strings[148]);
			pauseButton.getActionMap().put(strings[59],
					new StopAction(this));
		}
		if (AppState.intervalIndex == 7) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(true);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new StartAction(this));
			pauseButton.setVisible(false);
			if (AppState.stackFrame == null) {
				try {
					AppState.stackFrame = new StackShotFrame();
					AppState.stackFrame.setName(AppState.rootFrameTitle);
					AppState.stackFrame.setVisible(true);
					if (AppState.moveEnabled) {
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
		final Runnable r = new VisibilityTask(this, busyState);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setRunState(final boolean enabled) {
		final Runnable r = new EditableStateTask2(this, enabled);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void updateRange(final int useInvokeLater) {
		final Runnable r = new StackStepRunnable(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void updateAll() {
		try {
			if (!AppState.isNumeric(stepField.getText())) {
				setStepText(AppState.stepDist);
				return;
			}
			double st = AppState.df.parse(stepField.getText())
					.doubleValue();
			if (AppState.positionManual - AppState.alignDistManual != 0) {
				if (st < 0.001) {
					st = 0.001;
					if (StageController.verbose) {
						if (st < 0.0) {
							st = 0.0;
						}
					}
				}
			} else {
				if (st < 0.0) {
					st = 0.0;
				}
			}
			if (st > 200.0) {
				st = 200.0;
			}
			setStepText(st);
			AppState.stepDist = st;
			AppState.numSteps = (int) Math
					.floor(Math.abs((AppState.positionManual - AppState.alignDistManual) / AppState.stepDist));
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
		int c;
		try {
			c = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException pe) {
			c = AppState.numSteps;
		}
		if (AppState.positionManual - AppState.alignDistManual != 0) {
			if (c < 1) {
				c = 1;
				if (StageController.verbose) {
					if (c < 0) {
						c = 0;
					}
				}
			}
		} else {
			if (c < 0) {
				c = 0;
			}
		}
		countField.setText(AppState.df.format(c));
		AppState.numSteps = c;
		AppState.stepDist = Math.abs((AppState.positionManual - AppState.alignDistManual) / Math.max(1, AppState.numSteps));
		setStepText(AppState.stepDist);
		updateLabels();
	}

	public void onStepCommitted() {
		double s;
		try {
			s = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException pe) {
			s = AppState.stepDist;
		}
		if (AppState.positionManual - AppState.alignDistManual != 0) {
			if (s < 0.001) {
				s = 0.001;
				if (StageController.verbose) {
					if (s < 0.0) {
						s = 0.0;
					}
				}
			}
		} else {
			if (s < 0.0) {
				s = 0.0;
			}
		}
		if (s > 200.0) {
			s = 200.0;
		}
		stepField.setText(AppState.df.format(s));
		AppState.stepDist = s;
		AppState.numSteps = (int) Math.floor(Math
				.abs((AppState.positionManual - AppState.alignDistManual) / AppState.stepDist));
		if (AppState.numSteps == 0) {
			AppState.numSteps = 1;
		}
		setCountText(AppState.numSteps);
		updateLabels();
	}

	public void onTotalEdited() {
		double t;
		try {
			t = AppState.df.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			t = AppState.numSteps * AppState.stepDist;
		}
		if (t < 0.0) {
			t = 0.0;
		}
		if (t > 200.0) {
			t = 200.0;
		}
		totalField.setText(AppState.df.format(t));
		int c;
		try {
			c = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			c = AppState.numSteps;
		}
		if (t != 0) {
			if (c < 1) {
				c = 1;
				if (StageController.verbose) {
					if (c < 0) {
						c = 0;
					}
				}
			}
		} else {
			if (c < 0) {
				c = 0;
			}
		}
		countField.setText(AppState.df.format(c));
		AppState.numSteps = c;
		// Keep the total, derive the step from the count.
		AppState.stepDist = Math.abs(t / Math.max(1, AppState.numSteps));
		setStepText(AppState.stepDist);
		updateLabels();
	}

	public void onCountCommitted() {
		int cc;
		try {
			cc = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			cc = AppState.numSteps;
		}
		if (cc < 0) {
			cc = 0;
		}
		countField.setText(AppState.df.format(cc));
		AppState.numSteps = cc;
		double ss;
		try {
			ss = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			ss = AppState.stepDist;
		}
		if (ss < 0.0) {
			ss = 0.0;
		}
		stepField.setText(AppState.df.format(ss));
		AppState.stepDist = ss;
		updateLabels();
	}

	public void onStepOnly() {
		double ss;
		try {
			ss = AppState.df.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			ss = AppState.stepDist;
		}
		if (ss < 0.0) {
			ss = 0.0;
		}
		stepField.setText(AppState.df.format(ss));
		AppState.stepDist = ss;
		AppState.numSteps = 1;
		setCountText(AppState.numSteps);
		updateLabels();
	}

	public void onTotalOnly() {
		double tt;
		try {
			tt = AppState.df.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			tt = AppState.stepDist * AppState.numSteps;
		}
		if (tt < 0.0) {
			tt = 0.0;
		}
		if (tt > 200.0) {
			tt = 200.0;
		}
		totalField.setText(AppState.df.format(tt));
		AppState.numSteps = 1;
		setCountText(AppState.numSteps);
		AppState.stepDist = tt;
		setStepText(tt);
		updateLabels();
	}

	public void onCountAndStep() {
		int cc;
		try {
			cc = AppState.df.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			cc = AppState.numSteps;
		}
		if (cc < 0) {
			cc = 0;
		}
		countField.setText(AppState.df.format(cc));
		AppState.numSteps = cc;
		if (AppState.isNumeric(stepField.getText())) {
			double ss;
			try {
				ss = AppState.df.parse(stepField.getText()).doubleValue();
			} catch (ParseException se) {
				ss = AppState.stepDist;
			}
			if (ss < 0.0) {
				ss = 0.0;
			}
			stepField.setText(AppState.df.format(ss));
			AppState.stepDist = ss;
			updateLabels();
		} else {
			setStepText(AppState.stepDist);
		}
	}

	public synchronized void showWarning(final String warning) {
		final Runnable r = new AppendLogTask(this, warning);
		SwingUtilities.invokeLater(r);
	}

	public synchronized void updateStep(final double step) {
		final Runnable r = new ValueDisplayTask(this, step);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void scheduleStepText(final int useEvent, final double step) {
		final Runnable r = new LowValueTask(this, step);
		if (useEvent == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void scheduleRange(final int useEvent, final double step) {
		final boolean verbose = StageController.verbose;
		final Runnable r = new HighValueTask(this, step);
		if (SwingUtilities.isEventDispatchThread()) {
			if (useEvent == 1) {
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

	public void scheduleMove(final int useInvokeLater,
			final double destination) {
		final Runnable r = new MaxValueTask(this, destination);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void scheduleShift(final int useInvokeLater, final double adjustment) {
		final Runnable r = new ValueDisplayUpdater(this, adjustment);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setStepText(final double step) {
		stepField.setText(AppState.df.format(step));
	}

	public void setCountText(final int count) {
		countField.setText(AppState.df.format(count));
	}

	public void updateLabels() {
		boolean verbose = StageController.verbose;
		if (AppState.intervalIndex == 3) {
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
		if (AppState.intervalIndex == 0 || AppState.intervalIndex == 1 || AppState.intervalIndex == 2 || AppState.intervalIndex == 7) {
			shotsField.setText(AppState.df
					.format(Math.abs(AppState.positionManual - AppState.alignDistManual)));
			if (verbose) {
				shotsField.setText(strings[149]);
			}
		} else {
			shotsField.setText(strings[149]);
		}
		updateColors();
	}

	public void updateColors() {
		highField.setForeground(AppState.valueBlack);
		minField.setForeground(AppState.valueBlack);
		lowField.setForeground(AppState.valueBlack);
		maxField.setForeground(AppState.valueBlack);
		timeField.setForeground(AppState.valueBlack);
		totalField.setForeground(AppState.valueBlack);
		rangeCheck: {
			if (AppState.intervalIndex == 0 || AppState.intervalIndex == 1 || AppState.intervalIndex == 2 || AppState.intervalIndex == 7) {
				if (AppState.alignDistManual > AppState.maxPosition) {
					highField.setForeground(AppState.valueRed);
					minField.setForeground(AppState.valueRed);
				}
				if (AppState.alignDistManual < AppState.minPosition) {
					lowField.setForeground(AppState.valueRed);
					minField.setForeground(AppState.valueRed);
				}
				if (AppState.positionManual > AppState.maxPosition) {
					highField.setForeground(AppState.valueRed);
					maxField.setForeground(AppState.valueRed);
				}
				if (!(AppState.positionManual < AppState.minPosition)) {
					break rangeCheck;
				}
				lowField.setForeground(AppState.valueRed);
				maxField.setForeground(AppState.valueRed);
				if (!StageController.verbose) {
					break rangeCheck;
				}
			}
			if (AppState.controller != null && AppState.controller.getOffset() + (AppState.stepDist * AppState.numSteps) > AppState.maxPosition) {
				highField.setForeground(AppState.valueRed);
				timeField.setForeground(AppState.valueRed);
				totalField.setForeground(AppState.valueRed);
			}
			if (AppState.controller != null && AppState.controller.getOffset() - (AppState.stepDist * AppState.numSteps) < AppState.minPosition) {
				lowField.setForeground(AppState.valueRed);
				timeField.setForeground(AppState.valueRed);
				totalField.setForeground(AppState.valueRed);
			}
		}
		if (AppState.intervalIndex == 7) {
			if (AppState.maxPosition > AppState.currentValue) {
				highField.setForeground(AppState.valueBlue);
			}
			if (AppState.alignDistManual > AppState.currentValue) {
				minField.setForeground(AppState.valueRed);
			}
			if (AppState.positionManual > AppState.currentValue) {
				maxField.setForeground(AppState.valueRed);
			}
		}
	}

	public void refreshDisplay(final int useInvokeLater) {
		final Runnable r = new ValueCommitTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void startMove(final int direction) {
		if (!AppState.controller.handleCommand(0)) {
			MoveRunnable mover = new MoveRunnable(direction);
			AppState.shootThread = new Thread(mover);
			AppState.shootThread.start();
		}
	}

	public synchronized void reset() {
		final Runnable r = new ClearLabelsTask(this);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	static JComboBox getPresetCombo(MainFrame frame) {
		return frame.presetCombo;
	}

	static PopupMenu getTrayMenu(MainFrame frame) {
		return frame.trayMenu;
	}

	static JButton getConnectButton(MainFrame frame) {
		return frame.connectButton;
	}

	static JComboBox getModeCombo(MainFrame frame) {
		return frame.modeCombo;
	}

	static boolean isSelectionLocked(MainFrame frame) {
		return frame.selectionLocked;
	}

	static void setSelectionLocked(MainFrame frame, boolean value) {
		frame.selectionLocked = value;
	}

	static boolean isBusy(MainFrame frame) {
		return frame.busy;
	}

	static void setBusy(MainFrame frame, boolean value) {
		frame.busy = value;
	}

	static JButton getActionButton(MainFrame frame) {
		return frame.actionButton;
	}

	static JButton getPauseButton(MainFrame frame) {
		return frame.pauseButton;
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

	static JTextArea getLogArea() {
		return logArea;
	}

	static JTextField getLowField(MainFrame frame) {
		return frame.lowField;
	}

	static JTextField getHighField(MainFrame frame) {
		return frame.highField;
	}

	static JTextField getMaxField(MainFrame frame) {
		return frame.maxField;
	}

	static JTextField getMinField(MainFrame frame) {
		return frame.minField;
	}
}
