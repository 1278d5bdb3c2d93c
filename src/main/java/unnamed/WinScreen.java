/*
 * Shows the win image and plays its music, then returns to a new MainMenu. It goes back on a key
 * after 200 updates, or when timer drops below zero.
 */
package unnamed;

import src.Base;

public class WinScreen extends GameEngine {
	
	public int	timer;
	public Base midlet;
	public boolean done=false;

	public WinScreen(Base midlet) {
		super(midlet,176,208);
		this.midlet=midlet;
		timer=1600;
		addSprite(new Sprite("/res/win.png",0,0,0,null));
		setOrigin(124,70);
		setSoundManager(SOUND_1_4, 70);
		addSound(new SoundPlayer("/res/snd/win.mid", "audio/midi", 1));
		playSound("/res/snd/win.mid");
	}

	public void keyPressed(int keyCode) {
		if (timer<1400) goToMenu();
	}

	/**
	 * done keeps the switch to a single run if a key and the timeout both call it.
	 */
	private synchronized void goToMenu() {
		if (!done) {
			done=true;
			if (midlet!=null) {
				prepare();
				midlet.menuScreen=new MainMenu(midlet);
				midlet.showScreen(midlet.menuScreen);
				dispose();
				midlet.winScreen=null;
			}
		}
	}

	public void update() {
		timer--;
		if (timer<0) goToMenu();
	}

}
