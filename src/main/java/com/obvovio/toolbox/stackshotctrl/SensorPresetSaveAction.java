/*
 * Saves the four sensor field texts as a preset under the name typed in the combo editor. A new
 * name adds a row, sorts the rows by key, refills the combo from sensorPresetNames() and selects
 * the row at its sorted position. A known name has its width, height and pixel columns overwritten
 * in place and is selected again. Either way, sensorPresetIndex ends equal to the combo selection.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SensorPresetSaveAction implements ActionListener {
    final StackShotFrame owner;

    SensorPresetSaveAction(StackShotFrame owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean verbose = StageController.verbose;

        // getItem reads the editor text rather than the list selection, so a name that is not yet
        // in the list can be saved.
        String name = (String) StackShotFrame.getSensorPresetCombo(owner).getEditor().getItem();
        if (name == null) return;

        int index = AppState.indexOfKey(AppState.sensorPresetRows, name);
        String width = StackShotFrame.getSensorWidthField(owner).getText();
        String height = StackShotFrame.getSensorHeightField(owner).getText();
        String widthPixels = StackShotFrame.getSensorWidthPixelsField(owner).getText();
        String heightPixels = StackShotFrame.getSensorHeightPixelsField(owner).getText();

        if (index == -1) {
            AppState.sensorPresetRows.add(new String[] {name, width, height, widthPixels, heightPixels});
            // Sorting before the refill keeps the combo order and the row order the same.
            AppState.sortByKey(AppState.sensorPresetRows);
            StackShotFrame.getSensorPresetCombo(owner).removeAllItems();
            String[] presets = AppState.sensorPresetNames();
            int j = 0;
            boolean checkBounds = true; if (verbose) { checkBounds = false; }
            while (true) {
                if (checkBounds) {
                    if (j < presets.length) {
                        checkBounds = false;
                        continue;
                    }
                    // The index is looked up again because sorting moved the row; for example,
                    // adding B to A, C puts it at index 1.
                    index = AppState.indexOfKey(AppState.sensorPresetRows, name);
                    if (!verbose) {
                        if (verbose) break;
                        StackShotFrame.getSensorPresetCombo(owner).setSelectedIndex(index); AppState.sensorPresetIndex = index;
                        return;
                    }
                } else {
                    StackShotFrame.getSensorPresetCombo(owner).addItem(presets[j]);
                }
                j++;
                checkBounds = true;
            }
        }
        // Only columns 1 to 4 are replaced, so the row keeps its name column.
        AppState.sensorPresetRows.get(index)[1] = width;
        AppState.sensorPresetRows.get(index)[2] = height;
        AppState.sensorPresetRows.get(index)[3] = widthPixels;
        AppState.sensorPresetRows.get(index)[4] = heightPixels;

        StackShotFrame.getSensorPresetCombo(owner).setSelectedIndex(index);
        AppState.sensorPresetIndex = index;
    }
}
