/*
 * Shows the game-over image and plays its sound, then returns to a new MainMenu. It goes back
 * either when timer runs out or on a key after a short wait.
 */
package unnamed;

import src.Base;

public class GameOverScreen extends GameEngine {
	public	int	timer;
	public Base midlet;
	public boolean done=false;

	public GameOverScreen(Base midlet) {
		super(midlet,176,208);
		this.midlet=midlet;
		timer=1600;
		addSprite(new Sprite("/res/gameover.png",0,0,0,null));
		setOrigin(124,100);
		setSoundManager(SOUND_1_4, 70);
		addSound(new SoundPlayer("/res/snd/gameover.amr", "audio/amr", 1));
		playSound("/res/snd/gameover.amr");
	}

	/**
	* Return to the menu on a keypress once
	* the screen has been shown for a while.
	*/
	public void keyPressed(int keyCode) {
		// timer starts at 1600 and loses one per update, so keys are ignored until the 201st
		// update.
		if (timer<1400) goToMenu();
	}

	private synchronized void goToMenu() {
		// done makes the switch happen once even if a key and the timeout both call it.
		if (!done) {
			done=true;
			if (midlet!=null) {
				prepare();
				midlet.menuScreen=new MainMenu(midlet);
				midlet.showScreen(midlet.menuScreen);
				dispose();
				midlet.gameOverScreen=null;
			}
		}
	}

	public void update() {
		timer--;
		if (timer<0) goToMenu();
	}

}
