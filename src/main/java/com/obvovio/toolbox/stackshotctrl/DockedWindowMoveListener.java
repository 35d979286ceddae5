/*
 * Added to each registered window. When such a window moves, it realigns all windows, which
 * schedules a move back for any that left the anchor's edge.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DockedWindowMoveListener extends ComponentAdapter {
    final ComponentAligner owner;

    DockedWindowMoveListener(ComponentAligner owner) {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        super.componentMoved(e);
        ComponentAligner.realignAll(owner);
    }
}
