package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFourFieldPresetAction implements ActionListener {
    final StackShotFrame owner;

    AddFourFieldPresetAction(StackShotFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean verbose = StageController.verbose;

        String name = (String) StackShotFrame.getSensorCombo(owner).getEditor().getItem();
        if (name == null) return;

        int index = AppState.indexOfKey(AppState.lensPresetRows, name);
        String focalLength = StackShotFrame.getFirstValueField(owner).getText();
        String fNumber = StackShotFrame.getSecondValueField(owner).getText();
        String pupilRatio = StackShotFrame.getThirdValueField(owner).getText();

        if (index == -1) {
            AppState.lensPresetRows.add(new String[] {name, focalLength, fNumber, pupilRatio});
            AppState.sortByKey(AppState.lensPresetRows);
            StackShotFrame.getSensorCombo(owner).removeAllItems();
            String[] presets = AppState.lensPresetNames();
            int j = 0;
            boolean checkBounds = true; if (verbose) { checkBounds = false; }
            while (true) {
                if (checkBounds) {
                    if (j < presets.length) {
                        checkBounds = false;
                        continue;
                    }
                    index = AppState.indexOfKey(AppState.lensPresetRows, name);
                    if (!verbose) {
                        if (verbose) break;
                        StackShotFrame.getSensorCombo(owner).setSelectedIndex(index); AppState.lensPresetIndex = index;
                        return;
                    }
                } else {
                    StackShotFrame.getSensorCombo(owner).addItem(presets[j]);
                }
                j++;
                checkBounds = true;
            }
        }
        AppState.lensPresetRows.get(index)[1] = focalLength;
        AppState.lensPresetRows.get(index)[2] = fNumber;
        AppState.lensPresetRows.get(index)[3] = pupilRatio;
        StackShotFrame.getSensorCombo(owner).setSelectedIndex(index);
        AppState.lensPresetIndex = index;
    }
}
