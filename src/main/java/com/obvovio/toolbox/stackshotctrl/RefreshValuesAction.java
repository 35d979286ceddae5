package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshValuesAction implements ActionListener {
    final CommandHandler owner;

    RefreshValuesAction(CommandHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.firstValueField.setText(AppState.df.format(CommandHandler.defaultFirstValue()));
        owner.commitFirstField();
        owner.secondValueField.setText(AppState.df.format(CommandHandler.defaultSecondValue()));
        owner.commitSecondField();
    }
}
