/*
 * Reacts to a toggle button by setting AppState.dockCalculator from its selected state and
 * registering or unregistering the stack frame with AppState.aligner. Selecting registers and
 * returns; deselecting, or a failed registration in verbose mode, clears the flag and unregisters.
 * Each failure prints one of two static messages followed by the stack trace.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

// toggles tracking and adds the frame to or removes it from the window manager
class DockToggleListener implements ActionListener {
	
	final MainFrame owner;
	
	DockToggleListener( MainFrame owner) {
		this.owner = owner;
	}

   @Override
   public void actionPerformed(ActionEvent ev) {
       // The event source must be an AbstractButton; any other source makes this cast throw
       // ClassCastException.
       AbstractButton aButton = (AbstractButton) ev.getSource();
       boolean selected = aButton.getModel().isSelected();
       if (selected) {
           AppState.dockCalculator = true;
           // The flag is set even when no stack frame is open; only the aligner call is skipped.
           if( AppState.stackFrame == null ) return;
           try {
               AppState.aligner.register(AppState.stackFrame);
               return;
           } catch (Exception e) {
               System.out.println(strings[0]); //$NON-NLS-1$
               e.printStackTrace();
               // in verbose mode a failed add goes on to the removal below
               if( !StageController.verbose ) return;
           }
       }
       AppState.dockCalculator = false;
       if( AppState.stackFrame == null ) return;
       try {
           AppState.aligner.unregister(AppState.stackFrame);
       } catch (Exception e) {
           System.out.println(strings[1]); //$NON-NLS-1$
           e.printStackTrace();
       }
   }

/**
 * Filled once by the static block: index 0 is printed when registration fails, index 1 when
 * unregistration fails.
 */
private static final String[] strings;

static {
       String[] decoded = new String[2];
       int n = 0;
       String[] str = decoded;
       int i = -1;
       String source = ""; //$NON-NLS-1$
       // The labeled loop runs exactly twice: pass one (i == -1) stores at index 0 and switches to
       // index 1, pass two takes the default branch, stores at index 1 and exits.
       decode:
       do {
           char[] charArray0 = source.toCharArray();
           int length0 = charArray0.length;
           // xor every character with the repeating five-value key
           int c0 = 0;
           while (c0 < length0) {
               charArray0[c0] = (char)(charArray0[c0]^(c0%5 == 0 ? 'h' : c0%5 == 1 ? 's' : c0%5 == 2 ? 'b' : c0%5 == 3 ? '\u007f' : ' '));
               c0++;
           }
           String s0 = new String(charArray0).intern();
           switch(i) {
            default :
                   str[n] = s0;
                   break decode;
           case -1 :
                   str[n] = s0;
                   str = decoded;
                   n = 1;
                   source=""; //$NON-NLS-1$
                   i = 0;
                   continue;
           }
       } while(true);
       strings = decoded;
}
}
