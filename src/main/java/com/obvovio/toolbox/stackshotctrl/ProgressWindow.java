package com.obvovio.toolbox.stackshotctrl;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.FormSpec;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class ProgressWindow extends JFrame {
	private static final long serialVersionUID = 1L;
	public static JLabel statusLabel;
	public static JProgressBar progressBar;

	private static final String[] strings;

	public ProgressWindow() {

		setTitle(strings[9]); //$NON-NLS-1$
		setAlwaysOnTop(true);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setResizable(false);
		getContentPane().setLayout(
				new FormLayout(new ColumnSpec[] { FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC, new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
						FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC, new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
						FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC,
						FormFactory.RELATED_GAP_COLSPEC, new ColumnSpec(ColumnSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
						FormFactory.RELATED_GAP_COLSPEC, FormFactory.DEFAULT_COLSPEC, },
						new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, FormFactory.PREF_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
								FormFactory.RELATED_GAP_ROWSPEC, new RowSpec(RowSpec.DEFAULT, Sizes.DEFAULT, FormSpec.DEFAULT_GROW),
								FormFactory.RELATED_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		JLabel headingLabel = new JLabel(strings[21]); //$NON-NLS-1$
		getContentPane().add(headingLabel, new CellConstraints(1, 1, 13, 1)); //$NON-NLS-1$

		progressBar = new JProgressBar(0, 0, 255);
		progressBar.setStringPainted(true);
		getContentPane().add(progressBar, new CellConstraints(1, 3, 13, 1)); //$NON-NLS-1$

		statusLabel = new JLabel(strings[2]); //$NON-NLS-1$
		getContentPane().add(statusLabel, new CellConstraints(1, 5, 13, 1)); //$NON-NLS-1$		

		JButton stopButton = new JButton(strings[6]); //$NON-NLS-1$
		 stopButton.addActionListener( new ThreadInterruptListener(this) );
		getContentPane().add(stopButton, new CellConstraints(7, 7)); //$NON-NLS-1$
		

		Font labelFont = statusLabel.getFont();
		StringBuffer sizes = new StringBuffer(new StringBuilder(strings[23])
				.append(labelFont.getFamily()).append("").toString()); //$NON-NLS-1$
		sizes.append(
				new StringBuilder(strings[5]).append(labelFont.isBold() ? strings[10] : strings[14]).append("")
						.toString());  //$NON-NLS-1$
		sizes.append(new StringBuilder(strings[13]).append(labelFont.getSize()).append(strings[4])
				.toString());  //$NON-NLS-1$

		JEditorPane editorPane = new JEditorPane(strings[16], new StringBuilder(strings[12]) //$NON-NLS-1$
				.append(sizes).append(strings[19]).append(strings[1]).append(strings[8]).append(strings[17])
				.append(strings[0]).append(strings[18]).toString());
		editorPane.setEditable(false);
		editorPane.addHyperlinkListener( new HyperlinkOpener(this) );
		getContentPane().add(editorPane, new CellConstraints(1, 11, 13, 1)); //$NON-NLS-1$
		

		setIconImages(AppState.images);

		Runnable r = new ShutdownRunnable(this);
		AppState.shutdownThread = new Thread(r);
		AppState.shutdownThread.start();

	}

	public synchronized void updateProgress(int count) {
		SwingUtilities.invokeLater(new ProgressUpdater(this,count));
	}

	static {
		String[] decoded = new String[24];
		int n = 0;
		String[] str = decoded;
		int i = -1;
		String source = ""; //$NON-NLS-1$
		decode:
		do {
			char[] charArray0 = source.toCharArray();
			int length0 = charArray0.length;
			// xor every character with the repeating five-value key
			int c0 = 0;
			while (c0 < length0) {
				charArray0[c0] = (char)(charArray0[c0]^(c0%5==0 ? '\u0003' : c0%5==1 ? '7' : c0%5==2 ? 'j' : c0%5==3?'\u0011' : ';'));
				c0++;
			}
			String s0 = new String(charArray0).intern();
			switch(i) {
			 default :
					str[n] = s0;
					str = decoded;
					n = 1;
					source=""; //$NON-NLS-1$
					i = 0;
					continue;
			case 0 :
					str[n] = s0;
					str = decoded;
					n = 2;
					source=""; //$NON-NLS-1$
					i = 1;
					continue;
			case 1 :
					str[n] = s0;
					str = decoded;
					n = 3;
					source=""; //$NON-NLS-1$
					i = 2;
					continue;
			case 2 :
					str[n] = s0;
					str = decoded;
					n = 4;
					source=""; //$NON-NLS-1$
					i = 3;
					continue;
			case 3 :
					str[n] = s0;
					str = decoded;
					n = 5;
					source=""; //$NON-NLS-1$
					i = 4;
					continue;
			case 4 :
					str[n] = s0;
					str = decoded;
					n = 6;
					source=""; //$NON-NLS-1$
					i = 5;
					continue;
			case 5 :
					str[n] = s0;
					str = decoded;
					n = 7;
					source=""; //$NON-NLS-1$
					i = 6;
					continue;
			case 6 :
					str[n] = s0;
					str = decoded;
					n = 8;
					source=""; //$NON-NLS-1$
					i = 7;
					continue;
			case 7 :
					str[n] = s0;
					str = decoded;
					n = 9;
					source=""; //$NON-NLS-1$
					i = 8;
					continue;
			case 8 :
					str[n] = s0;
					str = decoded;
					n = 10;
					source=""; //$NON-NLS-1$
					i = 9;
					continue;
			case 9 :
					str[n] = s0;
					str = decoded;
					n = 11;
					source=""; //$NON-NLS-1$
					i = 10;
					continue;
			case 10 :
					str[n] = s0;
					str = decoded;
					n = 12;
					source=""; //$NON-NLS-1$
					i = 11;
					continue;
			case 11 :
					str[n] = s0;
					str = decoded;
					n = 13;
					source=""; //$NON-NLS-1$
					i = 12;
					continue;
			case 12 :
					str[n] = s0;
					str = decoded;
					n = 14;
					source=""; //$NON-NLS-1$
					i = 13;
					continue;
			case 13 :
					str[n] = s0;
					str = decoded;
					n = 15;
					source=""; //$NON-NLS-1$
					i = 14;
					continue;
			case 14 :
					str[n] = s0;
					str = decoded;
					n = 16;
					source=""; //$NON-NLS-1$
					i = 15;
					continue;
			case 15 :
					str[n] = s0;
					str = decoded;
					n = 17;
					source=""; //$NON-NLS-1$
					i = 16;
					continue;
			case 16 :
					str[n] = s0;
					str = decoded;
					n = 18;
					source=""; //$NON-NLS-1$
					i = 17;
					continue;
			case 17 :
					str[n] = s0;
					str = decoded;
					n = 19;
					source=""; //$NON-NLS-1$
					i = 18;
					continue;
			case 18 :
					str[n] = s0;
					str = decoded;
					n = 20;
					source=""; //$NON-NLS-1$
					i = 19;
					continue;
			case 19 :
					str[n] = s0;
					str = decoded;
					n = 21;
					source=""; //$NON-NLS-1$
					i = 20;
					continue;
			case 20 :
					str[n] = s0;
					str = decoded;
					n = 22;
					source=""; //$NON-NLS-1$
					i = 21;
					continue;
			case 21 :
					str[n] = s0;
					str = decoded;
					n = 23;
					source=""; //$NON-NLS-1$
					i = 22;
					continue;
			case 22 :
					str[n] = s0;
					break decode;
			}
		} while(true);
		strings = decoded;
	}
}
