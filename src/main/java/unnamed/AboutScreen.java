/*
 * Builds a form that shows the MIDlet's name, vendor and version, read from the application
 * properties, in one `StringItem`, with a Back command that returns to the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import src.Base;

public class AboutScreen extends Form implements CommandListener {
	private StringBuffer infoText = null;
	private Base game = null;
	
	private Command backCommand = 
		new Command("Back", Command.BACK, 1);

	/**
	 * Constructor for the AboutScreen object
	 *
	 * @param parent The owning MIDlet
	 */
	public AboutScreen(Base parent) {
		super("About");
		setCommandListener(this);
		game = parent;
		infoText = new StringBuffer();
		// A missing property is appended as the text "null".
		infoText.append(game.getAppProperty("MIDlet-Name"));
		infoText.append("\n\n");
		infoText.append("Name:    ");
		infoText.append(game.getAppProperty("MIDlet-Name"));
		infoText.append("\n");
		infoText.append("Vendor:  ");
		infoText.append(game.getAppProperty("MIDlet-Vendor"));
		infoText.append("\n");
		infoText.append("Version: ");
		infoText.append(game.getAppProperty("MIDlet-Version"));
		this.append(new StringItem("About", infoText.toString()));
		addCommand(backCommand);
	}

	/**
	 * Every command leads back to `game.menuScreen`, so `Base` must have created the menu before
	 * this form is shown.
	 */
	public void commandAction(Command c, Displayable d) {
		// cut references to get GC involved when time will come to this
		game.showScreen(game.menuScreen);
		// Dropping `infoText` is harmless, since the `StringItem` already holds its own string.
		infoText = null;
		System.gc();
	}
}
