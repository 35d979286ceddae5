package com.obvovio.toolbox.stackshotctrl;

class MoveTask implements Runnable {

	/*
	 * amount to move; the sign gives the direction
	 */
	private double distance;

	// the rail whose position is driven
	final VirtualRailController axis;

	public MoveTask(VirtualRailController axis, double distance) {
		this.axis = axis;
		this.distance = distance;
	}

	@Override
	public void run() {
		boolean limit = false; // has the full distance been covered yet?
		axis.setMoveInProgress(true);
		int dir = (int) Math.round(distance / Math.abs(distance));
		double initialPosition = VirtualRailController.getRawPosition();

		double acceleration = axis.getSpeed() / axis.getRampTime();
		double rampEndPosition = initialPosition + dir * (acceleration * axis.getRampTime() * axis.getRampTime() / 2);

		long originalSystemTime = System.currentTimeMillis();
		double updateTime = 0;
		do {
			updateTime = (System.currentTimeMillis() - originalSystemTime) / 1000.0;
			double newPosition = 0;
			if (updateTime < axis.getRampTime()) {
				newPosition = initialPosition + dir * acceleration * updateTime * updateTime / 2;
			} else {
				newPosition = rampEndPosition + dir * (updateTime - axis.getRampTime()) * axis.getSpeed();
			}
			// check that we haven't gone past the requested distance
			if (Math.abs(newPosition - initialPosition) > Math.abs(distance)) {
				newPosition = initialPosition + distance;
				limit = true;
			}
			axis.setRawPosition(newPosition);

			// update every 0.1 seconds; an interrupt ends the move
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				break;
			}
		} while (!limit);
		axis.setMoveInProgress(false);
	}

}
