/*
 * Attached to the anchor by ComponentAligner.attach. It realigns all registered windows when the
 * anchor moves or resizes, because either change shifts the anchor's right edge. register also
 * calls componentResized directly.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ParentMoveResizeListener extends ComponentAdapter {
    final ComponentAligner owner;

    ParentMoveResizeListener(ComponentAligner owner) {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        super.componentMoved(e);
        ComponentAligner.realignAll(owner);
    }

    @Override
    public void componentResized(ComponentEvent e) {
        super.componentResized(e);
        ComponentAligner.realignAll(owner);
    }
}
