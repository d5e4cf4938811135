/*
 * Maps a steering angle in degrees to a picture rotation of 0, 90, 180 or 270 and keeps the last
 * one for the camera.
 */
package com.dalroza.rocker.library;

public class Orientation {
	private int angle;
	
	public Orientation() {
		angle = 0;
	}
	
	/**
	 * Example: 100 gives 180 and 300 gives 0, while 0, negative values and values above 315 all
	 * fall through to 90.
	 */
	public void update(float steer) {
		if(steer > 0 && steer <= 45)
			setAngle(90);
		else if(steer > 45 && steer <= 135)
			setAngle(180);
		else if(steer > 135 && steer <= 225)
			setAngle(270);
		else if(steer > 225 && steer <= 315)
			setAngle(0);
		else
			setAngle(90);
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int current) {
		if(current != angle)
			angle = current;
	}
}
