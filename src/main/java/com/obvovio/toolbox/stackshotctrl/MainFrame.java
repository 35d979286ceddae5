package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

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
		if (AppState.soundEnabled) {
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
				FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode(strings[96]),
				FormFactory.RELATED_GAP_COLSPEC, ColumnSpec.decode(strings[103]) },
				new RowSpec[] { FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,
						FormFactory.PARAGRAPH_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.PREF_ROWSPEC,
						FormFactory.RELATED_GAP_ROWSPEC,
						RowSpec.decode(strings[82]),
						FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));
		setEditing(1, false);

		presetPanel = new JPanel();
		mainPanel.add(presetPanel, strings[74]);
		presetPanel.setLayout(new FormLayout(new ColumnSpec[] { ColumnSpec
				.decode(strings[96]), }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,}));

		presetCombo = new JComboBox<>();
		presetPanel.add(presetCombo, strings[132]);
		presetCombo.setFocusable(false);
		presetCombo.addPopupMenuListener(new ComboPopupListener(mainFrame));
		presetCombo.setModel(new DefaultComboBoxModel<>(AppState.presetNames()));
		if (!AppState.presets.isEmpty()) {
			presetCombo.setSelectedIndex(AppState.presetIndex);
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
		mainPanel.add(toolbarPanel, strings[92]);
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
		mainPanel.add(controlPanel, strings[91]);
		controlPanel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode(strings[82])}, new RowSpec[] {
				FormFactory.PREF_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));

		modeCombo = new JComboBox<>();
		modeCombo.setFocusable(false);
		modeCombo.setToolTipText(strings[41]);
		modeCombo.addPopupMenuListener(new MenuSelectionListener(mainFrame));
		controlPanel.add(modeCombo, strings[132]);
		modeCombo.setModel(new DefaultComboBoxModel<>(AppState.modeNames));
		modeCombo.setSelectedIndex(AppState.mode);

		actionButton = new JButton(strings[43]);
		actionButton.setToolTipText(strings[37]);
		actionButton.addActionListener(new PanelAActionListener(mainFrame));
		actionButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_D, 0), strings[93]);
		actionButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, 0), strings[20]);
		actionButton.getActionMap().put(strings[93],
				new GuardedShotAction(mainFrame));
		controlPanel.add(actionButton, strings[80]);

		pauseButton = new JButton(strings[120]);
		pauseButton.setToolTipText(strings[32]);
		pauseButton.addActionListener(new ControllerEventListener(mainFrame));
		pauseButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_G, 0), strings[28]);
		pauseButton.getActionMap().put(strings[59],
				new PanelBShotAction(mainFrame));
		controlPanel.add(pauseButton, strings[89]);

		openButton = new JButton(strings[13]);
		openButton.setToolTipText(strings[17]);
		openButton.addActionListener(new StageResetListener(mainFrame));
		openButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_O, 0), strings[110]);
		openButton.getActionMap().put(strings[110],
				new StartShotAction(mainFrame));
		controlPanel.add(openButton, strings[10]);

		saveButton = new JButton(strings[113]);
		saveButton.addActionListener(new MoveSmallStepListener(mainFrame));
		saveButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_S, 0), strings[3]);
		saveButton.getActionMap().put(strings[3],
				new DecreaseStepAction(mainFrame));
		saveButton.setToolTipText(strings[117]);
		controlPanel.add(saveButton, strings[53]);

		inputPanel = new JPanel();
		inputPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[19],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(inputPanel, strings[83]);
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
				ColumnSpec.decode(strings[82]), },
				new RowSpec[] {
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,FormFactory.RELATED_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC,}));

		JLabel positionLabel = new JLabel(strings[94]);
		inputPanel.add(positionLabel, strings[84]);

		timeField = new JTextField();
		timeField.setToolTipText(strings[60]);
		timeField.addFocusListener(new ShootFocusLostListener(mainFrame));
		timeField.addActionListener(new ZoomListener(mainFrame));
		inputPanel.add(timeField, strings[87]);
		timeField.setColumns(10);

		pasteButton = new JButton(strings[9]);
		pasteButton.setToolTipText(strings[129]);
		inputPanel.add(pasteButton, strings[79]);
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
		inputPanel.add(copyButton, strings[40]);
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
		inputPanel.add(beginLabel, strings[45]);

		stepField = new JTextField();
		stepField.setToolTipText(strings[25]);
		stepField.addFocusListener(new CameraFocusListener(mainFrame));
		stepField.addActionListener(new TriggerShotAction(mainFrame));

		inputPanel.add(stepField, strings[65]);
		stepField.setColumns(10);

		backButton = new JButton(strings[39]);
		backButton.setToolTipText(strings[48]);
		backButton.addMouseListener(new ClickOffsetMinusHandler(mainFrame));
		backButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_B, 0), strings[107]);
		backButton.getActionMap().put(strings[107],
				new OffsetAdjustAction(mainFrame));
		inputPanel.add(backButton, strings[134]);

		setTimeButton = new JButton(strings[104]);
		setTimeButton.setToolTipText(strings[50]);
		setTimeButton.addMouseListener(new ClickOffsetPlusHandler(mainFrame));
		setTimeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_T, 0), strings[108]);
		setTimeButton.getActionMap().put(strings[108],
				new ShiftForwardAction(mainFrame));
		inputPanel.add(setTimeButton, strings[11]);

		endLabel = new JLabel(strings[133]);
		inputPanel.add(endLabel, strings[73]);

		countField = new JTextField();
		countField.setToolTipText(strings[25]);
		countField.addFocusListener(new ShotFocusListener(mainFrame));
		countField.addActionListener(new AdvanceListener(mainFrame));
		inputPanel.add(countField, strings[127]);
		countField.setColumns(10);

		captureButton = new JButton(strings[46]);
		captureButton.setToolTipText(strings[8]);
		captureButton
				.addMouseListener(new ClickScaledOffsetHandler(mainFrame));
		captureButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_C, 0), strings[15]);
		captureButton.getActionMap().put(strings[15],
				new BackwardStepAction(mainFrame));
		inputPanel.add(captureButton, strings[75]);

		exposureButton = new JButton(strings[24]);
		exposureButton.setToolTipText(strings[69]);
		exposureButton.addMouseListener(new TvalueClickListener(mainFrame));
		exposureButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_E, 0), strings[14]);
		exposureButton.getActionMap().put(strings[14],
				new ForwardStepAction(mainFrame));
		inputPanel.add(exposureButton, strings[4]);

		sizeLabel = new JLabel(strings[102]);
		inputPanel.add(sizeLabel, strings[62]);

		totalField = new JTextField();
		totalField.setToolTipText(strings[25]);
		totalField.addActionListener(new ShotStartListener(mainFrame));
		totalField.setEditable(false);
		inputPanel.add(totalField, strings[47]);
		totalField.setColumns(10);

		totalLabel = new JLabel(strings[16]);
		inputPanel.add(totalLabel, strings[97]);

		resultPanel = new JPanel();
		resultPanel.setBorder(new TitledBorder(UIManager
				.getBorder(strings[88]), strings[122],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(resultPanel, strings[54]);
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
				ColumnSpec.decode(strings[82])}, new RowSpec[] {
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
		resultPanel.add(rangeLabel, strings[76]);

		statusLabel = new JLabel(strings[61]);
		resultPanel.add(statusLabel, strings[36]);

		ratioLabel = new JLabel(strings[128]);
		resultPanel.add(ratioLabel, strings[119]);

		countLabel = new JLabel(strings[67]);
		resultPanel.add(countLabel, strings[52]);

		finishButton = new JButton(strings[115]);
		finishButton.setToolTipText(strings[6]);
		finishButton.addMouseListener(new UClickListener(mainFrame));
		finishButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK), strings[90]);
		finishButton.getActionMap().put(strings[90],
				new StartShotAction2(mainFrame));
		resultPanel.add(finishButton, strings[53]);

		cancelButton = new JButton(strings[121]);
		cancelButton.setToolTipText(strings[99]);
		cancelButton.addMouseListener(new VClickListener(mainFrame));
		cancelButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK), strings[0]);
		cancelButton.getActionMap().put(strings[0],
				new ShiftStopAction(mainFrame));
		resultPanel.add(cancelButton, strings[134]);

		lowField = new JTextField();
		resultPanel.add(lowField, strings[22]);
		lowField.setEditable(false);
		lowField.setColumns(10);

		minField = new JTextField();
		minField.setEditable(false);
		resultPanel.add(minField, strings[127]);
		minField.setColumns(10);

		maxField = new JTextField();
		maxField.setEditable(false);
		resultPanel.add(maxField, strings[2]);
		maxField.setColumns(10);

		highField = new JTextField();
		resultPanel.add(highField, strings[4]);
		highField.setEditable(false);
		highField.setColumns(10);

		homeButton = new JButton(strings[100]);
		homeButton.setToolTipText(strings[44]);
		resultPanel.add(homeButton, strings[30]);
		homeButton.addMouseListener(new BClickListener(mainFrame));
		homeButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_H, 0), strings[70]);
		homeButton.getActionMap().put(strings[70],
				new StartAction(mainFrame));

		stopButton = new JButton(strings[64]);
		stopButton.setToolTipText(strings[86]);
		resultPanel.add(stopButton, strings[47]);
		stopButton.addMouseListener(new SecondaryClickAdapter(mainFrame));
		stopButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_Y, 0), strings[114]);
		stopButton.getActionMap().put(strings[114],
				new ShootAction(mainFrame));

		undoButton = new JButton(strings[130]);
		undoButton.setToolTipText(strings[31]);
		resultPanel.add(undoButton, strings[58]);
		undoButton.addMouseListener(new PrimaryClickAdapter(mainFrame));

		undoButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_U, 0), strings[29]);

		undoButton.getActionMap().put(strings[29],
				new ShootRepeatAction(mainFrame));

		triggerButton = new JButton(strings[5]);

		triggerButton.setToolTipText(strings[57]);
		resultPanel.add(triggerButton, strings[126]);
		triggerButton.addMouseListener(new TertiaryClickAdapter(mainFrame));
		triggerButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_J, 0), strings[35]);
		triggerButton.getActionMap().put(strings[35], new CaptureAction(mainFrame));

		flashButton = new JButton(strings[124]);
		flashButton.setToolTipText(strings[66]);
		resultPanel.add(flashButton, strings[34]);
		flashButton.addMouseListener(new ShiftBackClickListener(mainFrame));

		flashButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_H, InputEvent.CTRL_DOWN_MASK), strings[18]);
		flashButton.getActionMap().put(strings[18], new StepBackwardAction(mainFrame));

		shotsLabel = new JLabel(strings[51]);
		resultPanel.add(shotsLabel, strings[77]);

		shotsField = new JTextField();
		shotsField.setToolTipText(strings[105]);
		shotsField.setEditable(false);
		resultPanel.add(shotsField, strings[98]);
		shotsField.setColumns(10);

		skipButton = new JButton(strings[101]);
		skipButton.setToolTipText(strings[137]);
		resultPanel.add(skipButton, strings[135]);
		skipButton.addMouseListener(new SkipClickListener(mainFrame));
		skipButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK), strings[85]);
		skipButton.getActionMap().put(strings[85], new SkipAction(mainFrame));

		logPanel = new JPanel();
		logPanel.setBorder(new TitledBorder(null, strings[123],
				TitledBorder.LEADING, TitledBorder.TOP, null, null));
		mainPanel.add(logPanel, strings[112]);
		logPanel.setLayout(new FormLayout(new ColumnSpec[] { ColumnSpec
				.decode(strings[116]), }, new RowSpec[] {
				RowSpec.decode(strings[82]), }));

		logScroll = new JScrollPane();
		logPanel.add(logScroll, strings[109]);

		logArea = new JTextArea();
		logArea.setLineWrap(true);
		logScroll.setViewportView(logArea);
		logArea.setEditable(false);

		warningLabel = new JLabel(strings[71]);
		warningLabel.setForeground(Color.RED);
		mainPanel.add(warningLabel, strings[95]);

		setIconImages(AppState.icons);
		refresh(1);
		if (initFlag != 0) {
			StageController.verbose = !verbose;
		}
	}

	// ----- Action Handlers -----

	public void onDecrement(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		if (AppState.mode == 7 && Math.abs(AppState.startPos - AppState.limit) < 0.001) {
			final JOptionPane label = new JOptionPane(strings[143]);
			final JDialog dialog = label.createDialog(null, strings[142]);
			dialog.setLocation(MouseInfo.getPointerInfo().getLocation().x, MouseInfo.getPointerInfo().getLocation().y);
			dialog.setVisible(true);
			return;
		}
		if (AppState.mode != 6) {
			if (!AppState.stage.checkState(7)) {
				startMove(-1);
				actionButton.setText(strings[140]);
				pauseButton.setText(strings[140]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new DecrementIdleAction(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.moveInProgress) {
				actionButton.setText(strings[141]);
				pauseButton.setText(strings[141]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new DecrementBusyAction(this));
				if (!verbose) {
					return;
				}
			}
			actionButton.setText(strings[140]);
			pauseButton.setText(strings[140]);
			actionButton.getActionMap().put(strings[93], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20], null);
			actionButton.getActionMap().put(strings[20], new DecrementResumeAction(this));
			if (!verbose) {
				return;
			}
		}
		if (!AppState.stage.checkState(0)) {
			startMove(-1);
		}
	}

	public void onIncrement(final ActionEvent e) {
		boolean verbose = StageController.verbose;
		if (AppState.mode != 6) {
			if (!AppState.stage.checkState(7)) {
				startMove(1);
				actionButton.setText(strings[140]);
				pauseButton.setText(strings[140]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new IncrementIdleAction(this));
				if (!verbose) {
					return;
				}
			}
			if (AppState.moveInProgress) {
				actionButton.setText(strings[141]);
				pauseButton.setText(strings[141]);
				actionButton.getActionMap().put(strings[93], null);
				pauseButton.getActionMap().put(strings[59], null);
				actionButton.getActionMap().put(strings[20], null);
				actionButton.getActionMap().put(strings[20], new IncrementBusyAction(this));
				if (!verbose) {
					return;
				}
			}
			actionButton.setText(strings[140]);
			pauseButton.setText(strings[140]);
			actionButton.getActionMap().put(strings[93], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20], null);
			actionButton.getActionMap().put(strings[20], new IncrementResumeAction(this));
			if (!verbose) {
				return;
			}
		}
		if (!AppState.stage.checkState(0)) {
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
			if (destination == AppState.stage.getOffset()) {
				AppState.stackFrame.refreshAsync();
				return true;
			}
		}
		final double position = AppState.stage.getOffset();
		if (destination == position) {
			return true;
		}
		double adjustmentStep = 0f;
		if (position > destination) {
			if (destination < AppState.minPos) {
				destination = AppState.minPos;
				isNowValidSpot = false;
			}
			adjustmentStep = destination - position;
		}
		if (position < destination) {
			if (AppState.mode == 7) {
				if (destination > Math.min(AppState.maxPos, AppState.limit)) {
					destination = Math
							.min(AppState.maxPos, AppState.limit);
					isNowValidSpot = false;
					if (verbose) {
						if (destination > AppState.maxPos) {
							destination = AppState.maxPos;
							isNowValidSpot = false;
						}
					}
				}
			} else if (destination > AppState.maxPos) {
				destination = AppState.maxPos;
				isNowValidSpot = false;
			}
			adjustmentStep = destination - position;
		}
		AppState.stage.setUpRequested(true);
		final Runnable adjustTask = new ApplyDeltaTask(this, adjustmentStep);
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
		final Runnable r = new ScheduleStepTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void refreshTimes(final int useInvokeLater) {
		final Runnable r = new ScheduleStepTask2(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setEditing(final int useInvokeLater, final boolean edit) {
		final Runnable r = new AppendLogTask(this, edit);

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
		if (AppState.stage == null) {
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
		final Runnable r = new RefreshStateTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void updateFields() {
		if (AppState.stage != null) {
			AppState.stage.getOffset();
			timeField.setText(AppState.formatter.format(AppState.stage
					.getOffset()));
			countField.setText(AppState.formatter.format(AppState.count));
			stepField.setText(AppState.formatter.format(AppState.step));
			totalField.setText(AppState.formatter.format(AppState.count
					* AppState.step));
			lowField.setText(AppState.formatter.format(AppState.minPos));
			minField.setText(AppState.formatter.format(AppState.startPos));
			maxField.setText(AppState.formatter.format(AppState.endPos));
			highField.setText(AppState.formatter.format(AppState.maxPos));
			if (!StageController.verbose) {
				warningLabel.setVisible(false);
				return;
			}
		}
		timeField.setText(AppState.formatter.format(Double.NaN));
		countField.setText(AppState.formatter.format(Double.NaN));
		stepField.setText(AppState.formatter.format(Double.NaN));
		totalField.setText(AppState.formatter.format(Double.NaN));
		lowField.setText(AppState.formatter.format(Double.NaN));
		minField.setText(AppState.formatter.format(Double.NaN));
		maxField.setText(AppState.formatter.format(Double.NaN));
		highField.setText(AppState.formatter.format(Double.NaN));
		warningLabel.setVisible(false);
	}

	public void refreshStatus(final int useInvokeLater) {
		final Runnable r = new RefreshStatusTask(this);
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
		if (AppState.mode == 0) {
			totalField.setEditable(false);
			stepField.setEditable(false);
			countField.setEditable(true);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new ModeDispatchTask(this));
			pauseButton.setVisible(false);
		}
		if (AppState.mode == 1) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new ZeroPositionTask(this));
			pauseButton.setVisible(false);
		}
		if (AppState.mode == 2) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(false);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new PanelAShotAction3(this));
			pauseButton.setVisible(false);
		}
		if (AppState.mode == 3) {
			totalField.setEditable(true);
			stepField.setEditable(false);
			countField.setEditable(true);
			actionButton.setText(strings[146]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[93],
					new PanelAShotAction4(this));
			pauseButton.setVisible(true);
			pauseButton.setText(strings[148]);
			pauseButton.getActionMap()
					.put(strings[59], new ControllerEventAction(this));
		}
		if (AppState.mode == 4) {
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
		if (AppState.mode == 5) {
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
					new AutoStopAction(this));
		}
		if (AppState.mode == 6) {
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
		if (AppState.mode == 7) {
			totalField.setEditable(false);
			stepField.setEditable(true);
			countField.setEditable(true);
			actionButton.setText(strings[145]);
			actionButton.getActionMap().put(strings[93], null);
			actionButton.getActionMap().put(strings[20], null);
			pauseButton.getActionMap().put(strings[59], null);
			actionButton.getActionMap().put(strings[20],
					new CaptureModeAction(this));
			pauseButton.setVisible(false);
			if (AppState.stackFrame == null) {
				try {
					AppState.stackFrame = new StackShotFrame();
					AppState.stackFrame.setName(AppState.stackName);
					AppState.stackFrame.setVisible(true);
					if (AppState.soundEnabled) {
						AppState.server.attach(AppState.stackFrame);
					}
				} catch (Exception ex) {
					System.out.println(strings[147]);
					ex.printStackTrace();
				}
			}
		}
	}

	public void setBusyState(final boolean busyState) {
		final Runnable r = new RunStateTask(this, busyState);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void setRunState(final boolean enabled) {
		final Runnable r = new EnabledTask(this, enabled);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void updateRange(final int useInvokeLater) {
		final Runnable r = new RangeTask(this);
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
			if (!AppState.isValidNumber(stepField.getText())) {
				setStepText(AppState.step);
				return;
			}
			double st = AppState.formatter.parse(stepField.getText())
					.doubleValue();
			if (AppState.endPos - AppState.startPos != 0) {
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
			AppState.step = st;
			AppState.count = (int) Math
					.floor(Math.abs((AppState.endPos - AppState.startPos) / AppState.step));
			if (AppState.count == 0) {
				AppState.count = 1;
			}
			setCountText(AppState.count);
			updateLabels();
		} catch (ParseException ex) {
			System.out.println(strings[139]);
			ex.printStackTrace();
		}
	}

	public void onCountEdited() {
		int c;
		try {
			c = AppState.formatter.parse(countField.getText()).intValue();
		} catch (ParseException pe) {
			c = AppState.count;
		}
		if (AppState.endPos - AppState.startPos != 0) {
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
		countField.setText(AppState.formatter.format(c));
		AppState.count = c;
		AppState.step = Math.abs((AppState.endPos - AppState.startPos) / AppState.count);
		setStepText(AppState.step);
		updateLabels();
	}

	public void onStepCommitted() {
		double s;
		try {
			s = AppState.formatter.parse(stepField.getText()).doubleValue();
		} catch (ParseException pe) {
			s = AppState.step;
		}
		if (AppState.endPos - AppState.startPos != 0) {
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
		stepField.setText(AppState.formatter.format(s));
		AppState.step = s;
		AppState.count = (int) Math.floor(Math
				.abs((AppState.endPos - AppState.startPos) / AppState.step));
		if (AppState.count == 0) {
			AppState.count = 1;
		}
		setCountText(AppState.count);
		updateLabels();
	}

	public void onTotalEdited() {
		double t;
		try {
			t = AppState.formatter.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			t = AppState.count * AppState.step;
		}
		if (t < 0.0) {
			t = 0.0;
		}
		if (t > 200.0) {
			t = 200.0;
		}
		totalField.setText(AppState.formatter.format(t));
		int c;
		try {
			c = AppState.formatter.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			c = AppState.count;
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
		countField.setText(AppState.formatter.format(c));
		AppState.count = c;
		// Keep the total, derive the step from the count.
		AppState.step = Math.abs(t / AppState.count);
		setStepText(AppState.step);
		updateLabels();
	}

	public void onCountCommitted() {
		int cc;
		try {
			cc = AppState.formatter.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			cc = AppState.count;
		}
		if (cc < 0) {
			cc = 0;
		}
		countField.setText(AppState.formatter.format(cc));
		AppState.count = cc;
		double ss;
		try {
			ss = AppState.formatter.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			ss = AppState.step;
		}
		if (ss < 0.0) {
			ss = 0.0;
		}
		stepField.setText(AppState.formatter.format(ss));
		AppState.step = ss;
		updateLabels();
	}

	public void onStepOnly() {
		double ss;
		try {
			ss = AppState.formatter.parse(stepField.getText()).doubleValue();
		} catch (ParseException se) {
			ss = AppState.step;
		}
		if (ss < 0.0) {
			ss = 0.0;
		}
		stepField.setText(AppState.formatter.format(ss));
		AppState.step = ss;
		AppState.count = 1;
		setCountText(AppState.count);
		updateLabels();
	}

	public void onTotalOnly() {
		double tt;
		try {
			tt = AppState.formatter.parse(totalField.getText()).doubleValue();
		} catch (ParseException te) {
			tt = AppState.step * AppState.count;
		}
		if (tt < 0.0) {
			tt = 0.0;
		}
		if (tt > 200.0) {
			tt = 200.0;
		}
		totalField.setText(AppState.formatter.format(tt));
		AppState.count = 1;
		setCountText(AppState.count);
		AppState.step = tt;
		setStepText(tt);
		updateLabels();
	}

	public void onCountAndStep() {
		int cc;
		try {
			cc = AppState.formatter.parse(countField.getText()).intValue();
		} catch (ParseException ce) {
			cc = AppState.count;
		}
		if (cc < 0) {
			cc = 0;
		}
		countField.setText(AppState.formatter.format(cc));
		AppState.count = cc;
		if (AppState.isValidNumber(stepField.getText())) {
			double ss;
			try {
				ss = AppState.formatter.parse(stepField.getText()).doubleValue();
			} catch (ParseException se) {
				ss = AppState.step;
			}
			if (ss < 0.0) {
				ss = 0.0;
			}
			stepField.setText(AppState.formatter.format(ss));
			AppState.step = ss;
			updateLabels();
		} else {
			setStepText(AppState.step);
		}
	}

	public synchronized void showWarning(final String warning) {
		final Runnable r = new AppendLogTask2(this, warning);
		SwingUtilities.invokeLater(r);
	}

	public synchronized void updateStep(final double step) {
		final Runnable r = new UpdateStepTask(this, step);
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			if (!StageController.verbose) {
				return;
			}
		}
		SwingUtilities.invokeLater(r);
	}

	public void scheduleStepText(final int useEvent, final double step) {
		final Runnable r = new SetStepTextTask(this, step);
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
		final Runnable r = new UpdateRangeTask(this, step);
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
		final Runnable r = new ScheduleMoveTask(this, destination);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void scheduleShift(final int useInvokeLater, final double adjustment) {
		final Runnable r = new ScheduleShiftTask(this, adjustment);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void setStepText(final double step) {
		stepField.setText(AppState.formatter.format(step));
	}

	public void setCountText(final int count) {
		countField.setText(AppState.formatter.format(count));
	}

	public void updateLabels() {
		boolean verbose = StageController.verbose;
		if (AppState.mode == 3) {
			totalLabel.setVisible(true);
			totalLabel.setText("" + AppState.formatter.format((AppState.step * AppState.count)) + "");
			if (verbose) {
				totalLabel.setVisible(false);
				totalField.setText(AppState.formatter.format((AppState.step * AppState.count)));
			}
		} else {
			totalLabel.setVisible(false);
			totalField.setText(AppState.formatter.format((AppState.step * AppState.count)));
		}
		if (AppState.mode == 0 || AppState.mode == 1 || AppState.mode == 2 || AppState.mode == 7) {
			shotsField.setText(AppState.formatter
					.format(Math.abs(AppState.endPos - AppState.startPos)));
			if (verbose) {
				shotsField.setText(strings[149]);
			}
		} else {
			shotsField.setText(strings[149]);
		}
		updateColors();
	}

	public void updateColors() {
		highField.setForeground(AppState.normalColor);
		minField.setForeground(AppState.normalColor);
		lowField.setForeground(AppState.normalColor);
		maxField.setForeground(AppState.normalColor);
		timeField.setForeground(AppState.normalColor);
		totalField.setForeground(AppState.normalColor);
		rangeCheck: {
			if (AppState.mode == 0 || AppState.mode == 1 || AppState.mode == 2 || AppState.mode == 7) {
				if (AppState.startPos > AppState.maxPos) {
					highField.setForeground(AppState.errorColor);
					minField.setForeground(AppState.errorColor);
				}
				if (AppState.startPos < AppState.minPos) {
					lowField.setForeground(AppState.errorColor);
					minField.setForeground(AppState.errorColor);
				}
				if (AppState.endPos > AppState.maxPos) {
					highField.setForeground(AppState.errorColor);
					maxField.setForeground(AppState.errorColor);
				}
				if (!(AppState.endPos < AppState.minPos)) {
					break rangeCheck;
				}
				lowField.setForeground(AppState.errorColor);
				maxField.setForeground(AppState.errorColor);
				if (!StageController.verbose) {
					break rangeCheck;
				}
			}
			if (AppState.stage != null && AppState.stage.getOffset() + (AppState.step * AppState.count) > AppState.maxPos) {
				highField.setForeground(AppState.errorColor);
				timeField.setForeground(AppState.errorColor);
				totalField.setForeground(AppState.errorColor);
			}
			if (AppState.stage != null && AppState.stage.getOffset() - (AppState.step * AppState.count) < AppState.minPos) {
				lowField.setForeground(AppState.errorColor);
				timeField.setForeground(AppState.errorColor);
				totalField.setForeground(AppState.errorColor);
			}
		}
		if (AppState.mode == 7) {
			if (AppState.maxPos > AppState.limit) {
				highField.setForeground(AppState.limitColor);
			}
			if (AppState.startPos > AppState.limit) {
				minField.setForeground(AppState.errorColor);
			}
			if (AppState.endPos > AppState.limit) {
				maxField.setForeground(AppState.errorColor);
			}
		}
	}

	public void refreshDisplay(final int useInvokeLater) {
		final Runnable r = new RefreshDisplayTask(this);
		if (useInvokeLater == 1) {
			SwingUtilities.invokeLater(r);
			if (!StageController.verbose) {
				return;
			}
		}
		r.run();
	}

	public void startMove(final int direction) {
		if (!AppState.stage.checkState(0)) {
			MoveRunnable mover = new MoveRunnable(direction);
			AppState.worker = new Thread(mover);
			AppState.worker.start();
		}
	}

	public synchronized void reset() {
		final Runnable r = new ResetTask(this);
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
