package com.obvovio.toolbox.stackshotctrl;

import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class ComboSelectionListener implements PopupMenuListener {
	final StackShotFrame panel;

	ComboSelectionListener(final StackShotFrame panel) {
		this.panel = panel;
	}

	public void popupMenuCanceled(final PopupMenuEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
		boolean verbose = StageController.verbose;
		final String desc = (String)StackShotFrame.getSensorCombo(panel).getSelectedItem();
		if (desc == null)
			return;
		int selection = AppState.indexOfKey(AppState.rows4, desc);
		if (selection == -1) {
			selection = AppState.numScale;
			final JTextField editor = (JTextField)
			StackShotFrame.getSensorCombo(panel).getEditor().getEditorComponent();
			if (AppState.rows4.size() > 0) {
				StackShotFrame.getSensorCombo(panel).setSelectedIndex(selection);
				editor.setText(AppState.rows4.get(selection)[0]);
				if (!verbose)
					return;
			}
			editor.setText("");
			if (!verbose)
				return;
		}
		final String focalLength = AppState.rows4.get(selection)[1];
		final String fNumber = AppState.rows4.get(selection)[2];
		final String pupilRatio = AppState.rows4.get(selection)[3];
		StackShotFrame.getFirstValueField(panel).setText(focalLength);
		panel.commitFirstValue();
		StackShotFrame.getSecondValueField(panel).setText(fNumber);
		panel.commitSecondValue();
		StackShotFrame.getThirdValueField(panel).setText(pupilRatio);
		panel.commitThirdValue();
		AppState.numScale = selection;
	}

	public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
	}

}
