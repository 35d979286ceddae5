/*
 * Opens the StackShotFrame in response to an action, but only while AppState holds none, so
 * repeated actions reuse the one window. It names the new frame with AppState.stackFrameName and
 * shows it. If docking is on, it hands the frame to the shared aligner. Any exception during
 * creation is printed with its stack trace.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenCalculatorAction implements ActionListener {
    final MainFrame owner;

    private static final String errorMessage = decode("");

    OpenCalculatorAction(MainFrame owner) {
        this.owner = owner;
    }

    // Strings are stored XOR-masked with a five-value key
    private static String decode(String text) {
        // Each character is XORed with a key picked by its index modulo 5.
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 27;
                    break;
                case 1:
                    key = 22;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 74;
                    break;
            }
            // XOR undoes itself, so the same routine both masks and unmasks.
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interned, so equal decoded strings share one instance.
        return new String(chars).intern();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (AppState.stackFrame == null) {
            try {
                AppState.stackFrame = new StackShotFrame();
                AppState.stackFrame.setName(AppState.stackFrameName);
                AppState.stackFrame.setVisible(true);
                // Registering realigns at once and moves the frame beside the anchor; with docking
                // off, the frame stays where it opened.
                if (AppState.dockCalculator) { AppState.aligner.register(AppState.stackFrame); }
            } catch (Exception ex) {
                System.out.println(errorMessage);
                ex.printStackTrace();
            }
        }
    }
}
