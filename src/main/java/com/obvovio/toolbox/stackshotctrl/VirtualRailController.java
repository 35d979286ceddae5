/*
 * Simulates a rail in software. connect() reads name, type, speed and ramp time from a settings
 * row, and each accepted moveBy or fireShutter runs on its own thread through MoveTask or
 * RepeatingShotTask. Meanwhile a monitor thread polls the state every 100 ms until finished is
 * true. disconnect() interrupts and joins those threads and returns a row that connect() accepts
 * again, which the dialog closer uses to reconnect. Speed and ramp time are static, so every
 * instance shares them, and the settings dialog edits them together with the name.
 */
package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Dialog.ModalityType;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * The virtual rail: MoveTask moves its position, RepeatingShotTask fires its
 * shutter. Settings row: name, type, speed, ramp time.
 */
public class VirtualRailController extends StageController {
	/**
	 * Static, so all instances share one speed; restoreSpeed sets it with no clamp.
	 */
	private static double speed = defaultSpeed();
	private static double ramp = defaultRamp();
	private String name;
	private String type;
	private Thread monitorThread;
	private Thread moveThread;
	private Thread shotThread;

	JTextField nameField;
	JTextField speedField;
	JTextField rampField;
	String savedName;
	double savedSpeed;
	double savedRamp;

	@Override
	public String[] connect(final String[] args) {
		name = args[0];
		type = args[1];
		// parse gets the default as its second argument, and clamp raises a zero or negative
		// result to 0.001.
		speed = clamp(parse(args[2], defaultSpeed()));
		ramp = clamp(parse(args[3], defaultRamp()));
		super.connect(args);
		monitorThread = new Thread(this::monitor);
		monitorThread.start();
		return getSettingsRow();
	}

	@Override
	public String[] disconnect() {
		stop(moveThread);
		stop(shotThread);
		final String[] row = super.disconnect();
		// The monitor is stopped after super.disconnect(). Its join returns only once the loop
		// sees finished true, and setting finished back to false lets the next connect() start a
		// monitor that actually loops.
		stop(monitorThread);
		finished = false;
		return row;
	}

	@Override
	public int moveBy(final double dist) {
		if (super.moveBy(dist) == -1)
			return -1;
		// Interrupting and joining the previous move first keeps two MoveTasks from changing the
		// position at once.
		stop(moveThread);
		setMoveInProgress(true);
		moveThread = new Thread(new MoveTask(this, dist));
		moveThread.start();
		return 0;
	}

	@Override
	public int fireShutter(final int count, final double pulse, final double pause) {
		setShotInProgress(true);
		shotThread = new Thread(new RepeatingShotTask(this, count, pulse, pause));
		shotThread.start();
		return 0;
	}

	/**
	 * Unlike disconnect(), this only interrupts the threads and does not wait for them to end.
	 */
	@Override
	public int stopAll() {
		if (moveThread != null)
			moveThread.interrupt();
		if (shotThread != null)
			shotThread.interrupt();
		return 0;
	}

	@Override
	public String[] getSettingsRow() {
		// Eleven entries, of which only name, type, speed and ramp time carry values.
		return new String[] { name, type, AppState.df.format(speed), AppState.df.format(ramp),
				"", "", "", "", "", "", "" };
	}

	// while a move or a shot runs, and once when it ends, show the position
	private void monitor() {
		boolean busy = false;
		while (!finished) {
			// followState gets the previous busy flag and returns the new one, carrying it from
			// poll to poll.
			busy = followState(busy);
			try {
				// An interrupt only cuts this sleep short; the loop ends only when finished is
				// true.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	private static void stop(final Thread thread) {
		if (thread == null)
			return;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
		}
	}

	// speed and ramp time must be > 0, or MoveTask never arrives
	private static double clamp(final double value) {
		// For example, 0 or -2 becomes 0.001, while 0.5 stays 0.5.
		return Math.max(0.001, value);
	}

	@Override
	public void showSettingsDialog() {
		// Snapshot for VirtualRailDialogCloser, which writes these values back when the window is
		// closed.
		savedName = name;
		savedSpeed = speed;
		savedRamp = ramp;
		final JDialog dialog = new JDialog(AppState.mainFrame);
		// Application-modal, so setVisible(true) below returns only after the dialog is closed.
		dialog.setModalityType(ModalityType.APPLICATION_MODAL);
		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		dialog.addWindowListener(new VirtualRailDialogCloser(this, dialog));
		final JPanel panel = new JPanel();
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		dialog.setContentPane(panel);
		panel.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.GROWING_BUTTON_COLSPEC,},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.UNRELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));

		panel.add(new JLabel(), new CellConstraints(1, 1));
		nameField = new JTextField(name, 10);
		nameField.addActionListener(new VirtualRailNameActionListener(this));
		nameField.addFocusListener(new VirtualRailNameFocusListener(this));
		panel.add(nameField, new CellConstraints(3, 1));

		panel.add(new JLabel(), new CellConstraints(1, 3));
		speedField = new JTextField(AppState.df.format(speed), 10);
		speedField.addActionListener(new VirtualRailSpeedActionListener(this));
		speedField.addFocusListener(new VirtualRailSpeedFocusListener(this));
		panel.add(speedField, new CellConstraints(3, 3));

		panel.add(new JLabel(), new CellConstraints(1, 5));
		rampField = new JTextField(AppState.df.format(ramp), 10);
		rampField.addActionListener(new VirtualRailRampActionListener(this));
		rampField.addFocusListener(new VirtualRailRampFocusListener(this));
		panel.add(rampField, new CellConstraints(3, 5));

		final JButton defaultsButton = new JButton();
		defaultsButton.addActionListener(new VirtualRailDefaultsListener(this));
		panel.add(defaultsButton, new CellConstraints(1, 7));
		final JButton okButton = new JButton();
		okButton.addActionListener(new VirtualRailOkListener(this, dialog));
		panel.add(okButton, new CellConstraints(3, 7));

		dialog.pack();
		dialog.setLocationRelativeTo(AppState.mainFrame);
		dialog.setVisible(true);
	}

	// Enter on the name field, or leaving it
	void commitNameField() {
		// Whitespace-only text is refused and the field is reset to the current name; accepted
		// text is stored untrimmed.
		if (nameField.getText().trim().length() > 0)
			name = nameField.getText();
		nameField.setText(name);
	}

	void commitSpeedField() {
		// parse also gets the current speed, and the clamped result is written back to the field
		// before it is stored, so the field shows exactly the stored number.
		final double value = clamp(parse(speedField.getText(), speed));
		speedField.setText(AppState.df.format(value));
		speed = value;
	}

	void commitRampField() {
		final double value = clamp(parse(rampField.getText(), ramp));
		rampField.setText(AppState.df.format(value));
		ramp = value;
	}

	static void restoreName(final VirtualRailController owner, final String name) {
		owner.name = name;
	}

	static String nameOf(final VirtualRailController owner) {
		return owner.name;
	}

	static void restoreSpeed(final double value) {
		speed = value;
	}

	static void restoreRamp(final double value) {
		ramp = value;
	}

	// top speed, position units per second
	static double defaultSpeed() {
		return 2.0;
	}

	// ramp time, seconds
	static double defaultRamp() {
		return 0.5;
	}

	double getSpeed() {
		return speed;
	}

	double getRampTime() {
		return ramp;
	}
}
