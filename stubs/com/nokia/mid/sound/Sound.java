/*
 * Stand-in for the Nokia UI API's Sound, which no registry serves. It stands for the phone's
 * sound device: it keeps the sound it is given and whether it plays, and makes no noise.
 */
package com.nokia.mid.sound;

public class Sound {
	private byte[] data;
	private int type;
	private int gain;
	private boolean playing;

	public Sound(byte[] data, int type) {
		init(data, type);
	}

	public void init(byte[] data, int type) {
		this.data = data;
		this.type = type;
		playing = false;
	}

	public void setGain(int gain) {
		this.gain = gain;
	}

	public void play(int loop) {
		playing = data != null;
	}

	public void stop() {
		playing = false;
	}

	public void release() {
		stop();
		data = null;
	}
}
