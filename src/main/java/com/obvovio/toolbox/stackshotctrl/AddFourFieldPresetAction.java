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

        int index = AppState.indexOfKey(AppState.rows4, name);
        String focalLength = StackShotFrame.getFirstValueField(owner).getText();
        String fNumber = StackShotFrame.getSecondValueField(owner).getText();
        String pupilRatio = StackShotFrame.getThirdValueField(owner).getText();

        if (index == -1) {
            AppState.rows4.add(new String[] {name, focalLength, fNumber, pupilRatio});
            AppState.sortByKey(AppState.rows4);
            StackShotFrame.getSensorCombo(owner).removeAllItems();
            String[] presets = AppState.rows4Keys();
            int j = 0;
            boolean checkBounds = true; if (verbose) { checkBounds = false; }
            while (true) {
                if (checkBounds) {
                    if (j < presets.length) {
                        checkBounds = false;
                        continue;
                    }
                    index = AppState.indexOfKey(AppState.rows4, name);
                    if (!verbose) {
                        if (verbose) break;
                        StackShotFrame.getSensorCombo(owner).setSelectedIndex(index); AppState.numScale = index;
                        return;
                    }
                } else {
                    StackShotFrame.getSensorCombo(owner).addItem(presets[j]);
                }
                j++;
                checkBounds = true;
            }
        }
        AppState.rows4.get(index)[1] = focalLength;
        AppState.rows4.get(index)[2] = fNumber;
        AppState.rows4.get(index)[3] = pupilRatio;
        StackShotFrame.getSensorCombo(owner).setSelectedIndex(index);
        AppState.numScale = index;
    }
}
