package com.obvovio.toolbox.stackshotctrl;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ParentMoveListener extends ComponentAdapter {
    final ComponentAligner owner;

    ParentMoveListener(ComponentAligner owner) {
        this.owner = owner;
    }

    @Override
    public void componentMoved(ComponentEvent e) {
        super.componentMoved(e);
        ComponentAligner.realignAll(owner);
    }
}
