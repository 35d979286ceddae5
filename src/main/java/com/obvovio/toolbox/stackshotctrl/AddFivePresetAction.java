package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddFivePresetAction implements ActionListener {
    final StackShotFrame owner;

    AddFivePresetAction(StackShotFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean verbose = StageController.verbose;

        String sensorMode = (String) StackShotFrame.getApertureCombo(owner).getEditor().getItem();
        if (sensorMode == null) return;

        int index = AppState.indexOfKey(AppState.rows5, sensorMode);
        String st = StackShotFrame.getStepField(owner).getText();
        String cs = StackShotFrame.getCountField(owner).getText();
        String im = StackShotFrame.getFilterField(owner).getText();
        String ex = StackShotFrame.getDelayField(owner).getText();

        if (index == -1) {
            AppState.rows5.add(new String[] {sensorMode, st, cs, im, ex});
            AppState.sortByKey(AppState.rows5);
            StackShotFrame.getApertureCombo(owner).removeAllItems();
            String[] presets = AppState.rows5Keys();
            int j = 0;
            boolean checkBounds = true; if (verbose) { checkBounds = false; }
            while (true) {
                if (checkBounds) {
                    if (j < presets.length) {
                        checkBounds = false;
                        continue;
                    }
                    index = AppState.indexOfKey(AppState.rows5, sensorMode);
                    if (!verbose) {
                        if (verbose) break;
                        StackShotFrame.getApertureCombo(owner).setSelectedIndex(index); AppState.numOffset = index;
                        return;
                    }
                } else {
                    StackShotFrame.getApertureCombo(owner).addItem(presets[j]);
                }
                j++;
                checkBounds = true;
            }
        }
        AppState.rows5.get(index)[1] = st;
        AppState.rows5.get(index)[2] = cs;
        AppState.rows5.get(index)[3] = im;
        AppState.rows5.get(index)[4] = ex;

        StackShotFrame.getApertureCombo(owner).setSelectedIndex(index);
        AppState.numOffset = index;
    }
}
