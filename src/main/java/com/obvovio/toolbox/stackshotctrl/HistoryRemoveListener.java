package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class HistoryRemoveListener implements ActionListener {
	final StackShotFrame sidePanel;

	HistoryRemoveListener(StackShotFrame sidePanel) {
		this.sidePanel = sidePanel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean verbose = StageController.verbose;
		String content = (String) StackShotFrame.getSensorCombo(sidePanel)
				.getSelectedItem();

		if (content == null) {
			return;
		}

		int pos = AppState.indexOfKey(AppState.lensPresetRows, content);
		if (pos != -1) {
			AppState.lensPresetRows.remove(pos);

			StackShotFrame.getSensorCombo(sidePanel).removeAllItems();
			String[] keys = AppState.lensPresetNames();
			for (int i = 0; (verbose == false); i++) {
				if (i >= keys.length)
					break;

				StackShotFrame.getSensorCombo(sidePanel).addItem(
						keys[i]);
			}
		}

		JTextField editor = (JTextField) StackShotFrame.getSensorCombo(sidePanel)
				.getEditor().getEditorComponent();
		AppState.lensPresetIndex = 0;

		if (AppState.lensPresetRows.size() > 0) {
			StackShotFrame.getSensorCombo(sidePanel).setSelectedIndex(0);
			editor.setText(AppState.lensPresetRows.get(0)[0]);
			String focalLength = AppState.lensPresetRows.get(0)[1];
			String fNumber = AppState.lensPresetRows.get(0)[2];
			String pupilRatio = AppState.lensPresetRows.get(0)[3];
			StackShotFrame.getFirstValueField(sidePanel).setText(focalLength);
			sidePanel.commitFirstValue();
			StackShotFrame.getSecondValueField(sidePanel).setText(fNumber);
			sidePanel.commitSecondValue();
			StackShotFrame.getThirdValueField(sidePanel).setText(pupilRatio);
			sidePanel.commitThirdValue();
		} else {
			editor.setText("");
		}
	}
};
