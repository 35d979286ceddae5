/*
 * Keeps registered windows docked to the right edge of one anchor component. A window counts as
 * aligned only when its top-left corner is exactly at the anchor's x plus width and the anchor's
 * y. Move and resize listeners on the anchor, and a move listener on each registered window, call
 * realignAll. That checks every registered window and starts a one-shot Swing timer for a
 * misaligned one. While that timer is still pending, other misaligned windows are not scheduled.
 * attach must run before register, because register fires an event whose source is the anchor and
 * then reads the anchor's bounds.
 */
package com.obvovio.toolbox.stackshotctrl;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Timer;

class ComponentAligner {
    /**
     * A HashMap, so realign visits windows in no fixed order, and that order decides which
     * misaligned window gets the single slide timer first.
     */
    private HashMap<Component, String> componentNames = new HashMap<>();
    private Timer delayTimer;
    private ComponentAdapter moveResizeListener;
    private ComponentAdapter moveListener;
    private Component anchor;
    /**
     * Milliseconds; setDelay keeps this field and the timer's own delay in step.
     */
    private int delay = 100;
    /**
     * Null until the first misalignment is found; at most one slide is pending at a time.
     */
    private Timer slideTimer = null;

    public ComponentAligner() {
        initTimer();
        initListeners();
    }

    void setDelay(int delay) {
        this.delay = delay;
        delayTimer.setDelay(delay);
    }

    private void initListeners() {
        moveListener = new DockedWindowMoveListener(this);
        moveResizeListener = new ParentMoveResizeListener(this);
    }

    private void initTimer() {
        delayTimer = new Timer(delay, new RealignAction(this));
        delayTimer.setRepeats(false);
    }

    /**
     * With verbose off, each entry is checked and the method returns once the entries run out.
     */
    private void realign() {
        boolean verbose = StageController.verbose;

        Iterator it = componentNames.entrySet().iterator();
        // j=1 means the next step tests for another entry, and j=0 means it processes one; after
        // each entry j goes back to 1.
        int j = 1; if (verbose) { j = 0; }
        while (true) {
            if (j != 0) {
                if (!it.hasNext()) {
                    if (!verbose) return;
                    j = 1;
                    continue;
                }
                j = 0;
                continue;
            }
            Map.Entry pairs = (Map.Entry) it.next();
            Component component = ((Component) pairs.getKey());
            String componentName = ((String) pairs.getValue());
            if (!isAligned(component, componentName)) {
                scheduleAlign(component, componentName);
            }
            j = 1;
        }
    }

    /**
     * Only one anchor is kept, and every alignment target is measured from it.
     */
    void attach(Component component) {
        this.anchor = component;
        anchor.addComponentListener(moveResizeListener);
    }

    void register(Component component) {
        component.addComponentListener(moveListener);
        componentNames.put(component, AppState.stackFrameName);
        // Calling the anchor's resize handler directly realigns at once, so a new window snaps
        // into place without waiting for the anchor to move.
        moveResizeListener.componentResized(
                new ComponentEvent(anchor, 1));
    }

    /**
     * Any slide timer already started for this window is not stopped here.
     */
    void unregister(Component component) {
        component.removeComponentListener(moveListener);
        componentNames.remove(component);
    }

    /**
     * For example, an anchor at x=100, width 300, y=50 gives the target (400, 50), so a window at
     * (401, 50) counts as misaligned.
     */
    private boolean isAligned(Component component, String componentName) {
        int x = anchor.getX() + anchor.getWidth();
        int y = anchor.getY();
        if (component.getX() != x || component.getY() != y) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The target is read from the anchor's current bounds and fixed into the timer, so a later
     * anchor move needs a later realign to take effect.
     */
    private void scheduleAlign(Component component, String componentName) {
        boolean verbose = StageController.verbose;

        int x = anchor.getX() + anchor.getWidth();
        int y = anchor.getY();

        if (slideTimer == null) {
            slideTimer = newAlignTimer(component, x, y);
            slideTimer.start();
            if (!verbose) return;
        }

        // A running timer means a slide is still pending, so this window waits for a later
        // realign.
        if (slideTimer.isRunning());
        else {
            slideTimer = newAlignTimer(component, x, y);
            slideTimer.start();
        }
    }

    private Timer newAlignTimer(Component component, int x, int y) {
        return buildAlignTimer(component, x, y);
    }

    private Timer buildAlignTimer(Component component, int x, int y) {
        // A 1 ms single-shot timer defers PositionAction, with the window and its target, to the
        // Swing event thread.
        Timer slideTimer = new Timer(1, new PositionAction(this, component, x, y));
        slideTimer.setRepeats(false);
        return slideTimer;
    }

    /**
     * Static bridge so the listener classes can trigger the private realign.
     */
    static void realignAll(ComponentAligner owner) {
        owner.realign();
    }
}
