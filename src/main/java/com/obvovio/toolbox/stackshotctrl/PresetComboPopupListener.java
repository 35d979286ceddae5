package com.obvovio.toolbox.stackshotctrl;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PresetComboPopupListener implements PopupMenuListener {
	
	final MainFrame owner;
	
	PresetComboPopupListener( MainFrame owner) {
		this.owner = owner;
	}


	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		String selected = (String) MainFrame.getPresetCombo(owner).getSelectedItem();
		if( selected==null) return;
		int searchIndex = AppState.indexOfKey(AppState.railPresetRows,selected);
		if (searchIndex == AppState.railPresetIndex) {
			return;
		}
		if (searchIndex == -1) {
			int previousIndex = AppState.railPresetIndex;
			if (AppState.railPresetRows.size() > 0) {
				MainFrame.getPresetCombo(owner).setSelectedIndex(previousIndex);
				if (StageController.verbose)
					AppState.railPresetIndex = previousIndex;
			}
		} else {
			AppState.railPresetIndex = searchIndex;
		}
		if (AppState.mainFrame != null) {
			// log the selected item
			AppState.mainFrame.appendLog(prefix + MainFrame.getPresetCombo(owner).getSelectedItem());
			owner.connectSelectedRail(1,false);
		}

	}

	private static final String prefix;

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		if( AppState.controller != null )
			AppState.controller.handleCommand(0);
	}
	
	static {
	       char[] charArray0 = "".toCharArray(); //$NON-NLS-1$
	       int length0 = charArray0.length;
	       // xor every character with the repeating five-value key
	       int c0 = 0;
	       while (c0 < length0) {
	           charArray0[c0] = (char)(charArray0[c0]^(c0%5 == 0 ? 'g' : c0%5 == 1 ? ':' : c0%5 == 2 ? '\u000b' : c0%5 == 3 ? 'j' : '5'));
	           c0++;
	       }
	       prefix = new String(charArray0).intern();
	}

}
