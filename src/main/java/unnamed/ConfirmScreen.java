package unnamed;

import src.Base;

public class ConfirmScreen extends GameEngine {
	public Base midlet;	
	public static boolean 	splashShown=false;
	public Sprite yesNoPanel,splashPanel;

	public ConfirmScreen(Base midlet) {
		super(midlet,176,208);
		this.midlet=midlet;

		yesNoPanel=new Sprite("/res/yesno.png",0,140,3,null);
		splashPanel=new Sprite("/res/splashscreen.png",0,0,1,null);
		addSprite(yesNoPanel);
	    addSprite(splashPanel);
		
			modal=true;
			focus=0;			
	}

	
	/**
	 * Key -10 and key -1 quit. Key -2 shows the menu first and then disposes midlet.confirmScreen,
	 * where MainMenu stores this screen.
	 */
	public void keyReleased(int keyCode) {
		if (
				(mappedKey==-10)
		   ) midlet.quit();
		if (
				(mappedKey==-2)
			   ) {
				midlet.showScreen(midlet.menuScreen);			
				midlet.confirmScreen.dispose();
				System.gc();
			}
		if (
				(mappedKey==-1)
			   ) {
			midlet.quit();
			System.gc();
		}
	}

}
