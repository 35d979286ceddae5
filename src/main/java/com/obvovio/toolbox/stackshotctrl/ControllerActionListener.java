package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ControllerActionListener implements ActionListener {
	ControllerActionListener(CommandHandler controller) { this.controller = controller; }
	public void actionPerformed(ActionEvent evt) {
	    controller.commitNameField();
}
final CommandHandler controller;
}
