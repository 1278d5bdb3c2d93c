/*
 * Builds the main menu list and acts on selections. Each label maps to a change of midlet state or
 * a new screen. The difficulty and sound items rewrite their own labels in place, so the label
 * shown always matches the current setting.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import src.Base;

public class MainMenu extends MenuList{
    public Command	quitCommand=new Command("quit", Command.EXIT, 1);
    public Base midlet;

    public MainMenu(Base midlet) {
    	super("Battlefield",List.IMPLICIT);
    	this.midlet=midlet;
    	addCommand(quitCommand);
    	addItem("new game",null);
    	// Exactly one level item is added for difficulty values 0 to 3; any other value adds none.
    	if (this.midlet.difficulty==0) addItem("level:easy",null);
   		if (this.midlet.difficulty==1) addItem("level:normal",null);
		if (this.midlet.difficulty==2) addItem("level:hard",null);
		if (this.midlet.difficulty==3) addItem("level:insane",null);
    	addItem("instructions",null);
		addItem("About",null);
		// The sound item follows GameMidlet.soundEnabled. Selecting it swaps the label and flips
		// the flag.
		if (GameMidlet.soundEnabled) addItem("sound on",null);
		else {
			addItem("sound off",null);
		}
	}

	public void commandAction(Command c, Displayable d){
		if (sameCommand(c,quitCommand)) {
			// The confirm screen is kept in midlet.confirmScreen because it disposes that field
			// when going back.
			midlet.confirmScreen=new ConfirmScreen(midlet);
			midlet.showEngine(midlet.confirmScreen);			
			return;
		}
		// The level item cycles easy, normal, hard, insane and back to easy, setting difficulty to
		// 1, 2, 3 and 0 in turn. getSelectedLabel returns null for commands other than
		// SELECT_COMMAND, so those match no branch.
		if (getSelectedLabel(c)=="level:easy") {
			replaceItem("level:easy","level:normal",null);
			midlet.difficulty=1;
			return;
		}
		if (getSelectedLabel(c)=="level:normal") {
			replaceItem("level:normal","level:hard",null);
			midlet.difficulty=2;			
			return;
		}
		if (getSelectedLabel(c)=="level:hard") {
			replaceItem("level:hard","level:insane",null);
			midlet.difficulty=3;			
			return;
		}
		if (getSelectedLabel(c)=="level:insane") {
			replaceItem("level:insane","level:easy",null);
			midlet.difficulty=0;			
			return;
		}

		if (getSelectedLabel(c)=="new game") {
			// Any running battle is disposed and cleared before a fresh GameScreen is built, so
			// continue cannot later return to it.
			if (midlet.battleScreen!=null) {
				midlet.battleScreen.dispose();
				midlet.battleScreen=null;
			}
			midlet.gameScreen=new GameScreen(midlet);			
			midlet.showEngine(midlet.gameScreen);
			return;
		}
		if (getSelectedLabel(c)=="continue") {
			// Resumes the battle when one exists, otherwise the setup screen.
			if (midlet.battleScreen==null) midlet.showEngine(midlet.gameScreen);			
			else midlet.showEngine(midlet.battleScreen);
			return;
		}
		if (getSelectedLabel(c)=="About") {
			midlet.aboutForm=new AboutScreen(midlet);			
			midlet.showScreen(midlet.aboutForm);
			return;
		}
		if (getSelectedLabel(c)=="instructions") {
			midlet.instructionsForm=new InstructionsForm(midlet);			
			midlet.showScreen(midlet.instructionsForm);
			return;
		}		
		if (getSelectedLabel(c)=="sound on") {
			replaceItem("sound on","sound off",null);
			GameMidlet.soundEnabled=false;
			return;
		}
		if (getSelectedLabel(c)=="sound off") {
			replaceItem("sound off","sound on",null);
			GameMidlet.soundEnabled=true;
			return;
		}
	}
}
