/*
 * Runs the application: it owns one reference per screen, reads the sound and difficulty settings
 * when constructed, and saves them again on exit. `startApp` shows a `SplashScreen` the first
 * time. When the MIDlet is resumed, it shows whatever screen was current. `destroyApp` saves both
 * settings first, then disposes the screens that were created, and calls `notifyDestroyed` last.
 */
package src;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.AboutScreen;
import unnamed.ConfirmScreen;
import unnamed.DataRecordStore;
import unnamed.FixedPoint;
import unnamed.GameOverScreen;
import unnamed.GameScreen;
import unnamed.BattleScreen;
import unnamed.InstructionsForm;
import unnamed.MainMenu;
import unnamed.GameMidlet;
import unnamed.SplashScreen;
import unnamed.WinScreen;

public class Base extends GameMidlet {
	
	public AboutScreen aboutForm = null;
	public MainMenu menuScreen = null;
	public BattleScreen battleScreen = null;
	public GameScreen gameScreen = null;
	public WinScreen winScreen = null;
	public GameOverScreen gameOverScreen = null;
	public InstructionsForm instructionsForm = null;
	public ConfirmScreen confirmScreen = null;
	
	public DataRecordStore soundStore;
	public DataRecordStore difficultyStore;
	
	public String soundRecordName = "soundOnOff_";
	public String difficultyRecordName = "difficultyLevel_";
	public int difficulty;
	
	
	public Base() {
		GameMidlet.soundEnabled = true;
		// Sets the fixed-point format for the whole program: 6 fraction bits make ONE equal 64,
		// and PI and E are shifted right by 18 bits.
		FixedPoint.setPrecision(6);
		try {
			// read stored settings as soon as the application loads
			difficultyStore = new DataRecordStore(difficultyRecordName);
			soundStore = new DataRecordStore(soundRecordName);
			// Without a stored record, `difficulty` keeps the int default 0.
			if (difficultyStore.exists(difficultyRecordName) == true) {
				difficulty = difficultyStore.getInt(difficultyRecordName);
			}
			if (soundStore.exists(soundRecordName) == true) {
				GameMidlet.soundEnabled = soundStore.getBoolean(soundRecordName);
			}
		} catch (Exception re) {
			soundStore = null;
			difficultyStore = null;
		}
	}
	
	public void startApp() {
		Display myDisplay = Display.getDisplay(this);
		Displayable curScreen;
		curScreen = myDisplay.getCurrent();
		// No current displayable means a fresh launch; otherwise the app is resuming after a
		// pause.
		if (curScreen == null) {
			showEngine(new SplashScreen(this));
		} else {
			showScreen(curScreen);
		}
	}
	
	public void destroyApp(boolean param) {
		// write the settings record stores into the device
		try {
			// but first check record store existance
			if (soundStore != null) {
				// The old record is deleted before the new value is written under the same name.
				if (soundStore.exists(soundRecordName) == true) {
					soundStore.deleteByName(soundRecordName);
				}
				// write new record
				soundStore.writeBoolean(soundRecordName, GameMidlet.soundEnabled);
				soundStore.close();
				soundStore = null;
			}

			if (difficultyStore != null) {
				if (difficultyStore.exists(difficultyRecordName) == true) {
					difficultyStore.deleteByName(difficultyRecordName);
				}
				difficultyStore.writeInt(difficultyRecordName, difficulty);
				difficultyStore.close();
				difficultyStore = null;
			}

		} catch (Exception e) {
		}
		// Only the engine screens get `dispose`; the forms and the menu just lose their references
		// below.
		if (battleScreen != null) {
			battleScreen.dispose();
		}
		if (gameOverScreen != null) {
			gameOverScreen.dispose();
		}
		if (winScreen != null) {
			winScreen.dispose();
		}
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (confirmScreen != null) {
			confirmScreen.dispose();
		}

		aboutForm = null;
		battleScreen = null;
		gameOverScreen = null;
		winScreen = null;
		instructionsForm = null;
		menuScreen = null;
		gameScreen = null;
		confirmScreen = null;
		notifyDestroyed();
	}
}
