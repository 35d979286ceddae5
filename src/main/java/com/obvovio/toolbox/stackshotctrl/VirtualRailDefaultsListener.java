package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class VirtualRailDefaultsListener implements ActionListener {
    final VirtualRailController owner;

    VirtualRailDefaultsListener(VirtualRailController owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.firstValueField.setText(AppState.df.format(VirtualRailController.defaultFirstValue()));
        owner.commitFirstField();
        owner.secondValueField.setText(AppState.df.format(VirtualRailController.defaultSecondValue()));
        owner.commitSecondField();
    }
}
