/*
 * Saves the field values under the name typed in the lens preset combo. An existing name has its
 * focal length, f-number and pupil ratio overwritten in place. A new name adds a row, re-sorts,
 * rebuilds the combo and selects the new entry, and lensPresetIndex ends at the saved preset.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LensPresetSaveAction implements ActionListener {
    final StackShotFrame owner;

    LensPresetSaveAction(StackShotFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean verbose = StageController.verbose;

        // The editor's item is its current text, so a name typed but not picked from the list is
        // used.
        String name = (String) StackShotFrame.getLensPresetCombo(owner).getEditor().getItem();
        if (name == null) return;

        int index = AppState.indexOfKey(AppState.lensPresetRows, name);
        String focalLength = StackShotFrame.getFocalLengthField(owner).getText();
        String fNumber = StackShotFrame.getFNumberField(owner).getText();
        String pupilRatio = StackShotFrame.getPupilRatioField(owner).getText();

        if (index == -1) {
            AppState.lensPresetRows.add(new String[] {name, focalLength, fNumber, pupilRatio});
            AppState.sortByKey(AppState.lensPresetRows);
            StackShotFrame.getLensPresetCombo(owner).removeAllItems();
            String[] presets = AppState.lensPresetNames();
            int j = 0;
            boolean checkBounds = true; if (verbose) { checkBounds = false; }
            // When not verbose, checkBounds alternates between a bounds check and an addItem: with
            // three names it checks j=0, adds, checks j=1, adds, checks j=2, adds, then exits at
            // j=3.
            while (true) {
                if (checkBounds) {
                    if (j < presets.length) {
                        checkBounds = false;
                        continue;
                    }
                    // Looked up again because sorting may have moved the new row away from the
                    // end.
                    index = AppState.indexOfKey(AppState.lensPresetRows, name);
                    if (!verbose) {
                        if (verbose) break;
                        StackShotFrame.getLensPresetCombo(owner).setSelectedIndex(index); AppState.lensPresetIndex = index;
                        return;
                    }
                } else {
                    StackShotFrame.getLensPresetCombo(owner).addItem(presets[j]);
                }
                j++;
                checkBounds = true;
            }
        }
        AppState.lensPresetRows.get(index)[1] = focalLength;
        AppState.lensPresetRows.get(index)[2] = fNumber;
        AppState.lensPresetRows.get(index)[3] = pupilRatio;
        StackShotFrame.getLensPresetCombo(owner).setSelectedIndex(index);
        AppState.lensPresetIndex = index;
    }
}
