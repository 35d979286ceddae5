/*
 * Runnable that makes one call to AppState.controller.moveBy with the distance fixed at
 * construction; AppState.controller must be non-null by the time run executes.
 */
package com.obvovio.toolbox.stackshotctrl;

class RelativeMoveTask implements Runnable {
    private double value;
    final MainFrame owner;

    public RelativeMoveTask(MainFrame owner, double value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // A result of -1 clears the moving flag
        if (AppState.controller.moveBy(this.value) == -1) {
            AppState.controller.setMoveInProgress(false);
        }
    }
}
