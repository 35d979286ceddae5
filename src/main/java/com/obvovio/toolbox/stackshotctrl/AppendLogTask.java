/*
 * Appends one line of text to the main frame's shared log area, then scrolls that area so the end
 * of its document is visible; as a Runnable it does this work only when run is called.
 */
package com.obvovio.toolbox.stackshotctrl;

import javax.swing.text.BadLocationException;

class AppendLogTask implements Runnable {
	private String text;
	final MainFrame owner;
	private static final String errorMessage;
	// the message is stored XOR-masked
	static{
		char[] data = "".toCharArray();
		for( int i = 0; i < data.length;i++ ) {
			char c = data[i];
			int key;
			switch( i % 5 ) {
			case 0: key = 109; break;
			case 1: key = 87; break;
			case 2: key = 62; break;
			case 3: key = 15; break;
			default: key = 114; break;
			}
			data[i] = (char)(c ^ key);
		}
		errorMessage = (new String(data)).intern();
	}
	public AppendLogTask(MainFrame owner, String text) {
		this.owner = owner;
		this.text = text;
	}
	@Override
	public void run() {
		MainFrame.getLogArea().append(text + "\n");
		try {
			// modelToView gives the rectangle for the offset just past the last character, so
			// scrolling to it brings the new line into view; a BadLocationException only prints
			// the unmasked message.
			MainFrame.getLogArea().scrollRectToVisible(MainFrame.getLogArea().modelToView(MainFrame.getLogArea().getDocument().getLength()));
		} catch (BadLocationException e1) {
			System.out.println(errorMessage);
		}
	}}
