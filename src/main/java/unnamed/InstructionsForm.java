/*
 * Shows the game's help as one text item with a single Back soft button; pressing it returns to
 * the menu through game.showScreen(game.menuScreen).
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import src.Base;

public class InstructionsForm extends Form implements CommandListener{
	/**
	 * One string whose \n breaks lay out the paragraphs; the constructor appends it as the form's
	 * only item.
	 */
	public String instructionsText=
		"You are a commander of an elite high-tech tanks squad.\n"+
		"Select position of your troops and start encounter the opposing forces.\n"+
		"You achieve victory by destroying all enemy units and you lose a game with the fall of all yours.\n"+
		"On the upper side of your tactic board your enemy positions its units and on the bottom side you must deploy your ones.\n"+
		"Next to your enemy's position to the left is your current selected unit that you can fire with.\n"+
		"Below it you can see your ammo. When they fall below zero you will pass as many as needed turns to gain 1 ammo in your store.\n"+
		"After each your turn your ammo store is supplied with extra ammo.\n"+
		"Next to your enemy's position to the right is your current damage state of your troops.\n"+
		"When all damage zones of any of your units are hit then it will be destroyed.\n\n"+
		"You can deploy your units using the following keys:\n\n"+
		"Joystick Up or 2 - to move your unit one square to the north.\n"+
		"Joystick Left or 4 - to move your unit one square to the east.\n"+
		"Joystick Right or 6 - to move your unit one square to the west.\n"+
		"Joystick Down or 8 - to move your unit one square to the south.\n"+
		"With the same key maps you can aim your targets.\n"+
		"By choosing the right soft button you can roll over your current available tanks on the battlefield.\n"+
		"By choosing the left soft button you can go back to main menu and navigate a new game or quit current one.";
	
	/**
	 * Used only to switch back to the menu screen.
	 */
	public Base game;
	
	/**
	 * The form registers itself as its own listener, so commandAction is what handles the Back
	 * command added here.
	 */
	public InstructionsForm(Base game){
		super("instructions");//title
		this.game=game;
		append(new StringItem("",instructionsText));//one string as body
		addCommand(new Command("Back",Command.BACK,1));//one soft button as a back command
		setCommandListener(this);//this form can receive command
	}

	/**
	 * Any command returns to the menu, because Back is the only command added.
	 */
	public void commandAction(Command command, Displayable d) {
			// Neither the command nor the displayable is checked.
			game.showScreen(game.menuScreen);// go back to menuScreen
		}
}
