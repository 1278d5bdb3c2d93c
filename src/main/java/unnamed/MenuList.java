package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public abstract class MenuList extends List implements CommandListener {

	/**
	* Create a new List.
	*/
	public MenuList(String title, int type){
		super(title, type);
		// Listens to its own commands, so subclasses only implement commandAction.
		setCommandListener(this);
	}

	public abstract void commandAction(Command c, Displayable d);

	/**
	* Add a new item/label to the list
	* The item can contain an image
	*/
	public void addItem(String label, Image img){
		append(label, img);
	}

	/**
	* Returns the label of the selected item for the select command,
	* otherwise null.
	*/
	public String getSelectedLabel(Command c){
		// Only the select command of an implicit list gives a label; any other command gives null.
		if (c==List.SELECT_COMMAND)
			return getString(getSelectedIndex());
		return null;
	}

	/**
	* Checks if the match-command
	* is the same as the event command
	*/
	public boolean sameCommand(Command match, Command eventCommand){
        if (match==eventCommand)
            return true;
        else
            return false;
	}

	/**
	* Change the text (and image) of the label specified
	*/
	public void replaceItem(String oldLabel, String newLabel, Image img){
		// Only the first matching item changes. With no match the list is left as it is.
		for (int i=0;i<size();i++){
			if (getString(i).equals(oldLabel)){
				set(i, newLabel, img);
				return;
			}
		}
	}
		
}
