package unnamed;

import src.Base;

/**
 * SplashScreen class: This is the opening screen of the game,
 * it is always called from the first time (like an introduction)
 */
public class SplashScreen extends GameEngine{
	/**
	 * Guards startGame so the menu is built once, even if a key and the update loop both call it.
	 */
	public boolean started=false;
	public int logoTicks=100;// how long the logo is shown before the splash image
	public int splashTicks=100;// how long the splash image is shown
	public Sprite splash;// the sprite of the splashscreen
	public Sprite logo;// the sprite of the logo
	public Base midlet;
	public SplashScreen(Base midlet) {
		// Fixed 176x208 canvas.
		super(midlet,176,208);
		this.midlet=midlet;
		splash=new Sprite("/res/splashscreen.png",0,0,1,null);
		logo=new Sprite("/res/logo.png",18,58,0,null);//initial position to paint
		addSprite(splash).visible=false; // wait its turn
		addSprite(logo);
	}

// ------------------------------------------------------------------------------
	
	public void keyPressed(int keyCode){
	 	// mappedKey -10 quits at any point of the splash.
	 	if(mappedKey==-10)
	 		midlet.quit();
	 	// Keys skip ahead only once the splash image is up. During the logo phase they are
	 	// ignored.
	 	if(logoTicks<0)// for the immediate appearance of MainMenu
	 		startGame();
 	}
	private synchronized void startGame(){ 
		if(!started){
			started=true;
			if(midlet!=null){
				prepare();
				midlet.menuScreen=new MainMenu(midlet);
				midlet.showScreen(midlet.menuScreen);// set the new screen
				dispose();// for the sprites 
			}
		}
	}
//----------------------------------------------------------------------
	
	public void update(){
		
		//first of all the logo is painted then the splash image
		// counting down for the logo and splash frame sprites
		if(logoTicks==0){
			logo.visible=false;//notReady to paint
			splash.visible=true;//ready to paint
			logoTicks=-1;	
		}
		else if(logoTicks>0){
			logoTicks--;
		 }
		if(logoTicks<0)
			splashTicks--;
		
		if(splashTicks<0)// time to start the game and go to the MainMenu screen
			startGame();
	}
}
