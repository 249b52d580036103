package com.zenmezo.BTconnection.deviceData.Model;

/**
 * What Model.computeInfo derives from the model points: the tilt (percent deviation of the slope
 * from 1) and the move (the secondary value at the start point).
 */
public class ModelInfo {
	/**
	 * Both values are set once in the constructor and never change.
	 */
	private final double tilt;
	private final double move;

	public ModelInfo(double tilt, double move) {
		this.tilt = tilt;
		this.move = move;
	}

	public double getTilt() {
		return tilt;
	}

	public double getMove() {
		return move;
	}
}
