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

/**
 * MIDlet that owns every screen and keeps two settings, each in its own record store named after
 * its record.
 */
public class Base extends GameMidlet {
	
	public AboutScreen aboutForm = null;
	public MainMenu menuScreen = null;
	public BattleScreen battleScreen = null;
	public GameScreen gameScreen = null;
	public WinScreen scoreScreen = null;
	public GameOverScreen resultScreen = null;
	public InstructionsForm introScreen = null;
	public ConfirmScreen overlay = null;
	
	public DataRecordStore recordStore;
	public DataRecordStore configStore;
	
	public String preferencesRecordName    = "soundOnOff_";
	public String difficultyRecordName = "difficultyLevel_";
	public int difficulty;
	
	
	public Base() {
		GameMidlet.soundEnabled = true;
		// Sets 6 fractional bits, so fixed-point ONE is 64 for all game math; this must run before
		// any Shell computes a step.
		FixedPoint.setPrecision(6);
		try {
			// read stored settings as soon as the application loads
			configStore = new DataRecordStore(difficultyRecordName);
			recordStore = new DataRecordStore(preferencesRecordName);
			if (configStore.exists(difficultyRecordName) == true) {
				difficulty = (int) configStore.getInt(difficultyRecordName);
			}
			if (recordStore.exists(preferencesRecordName) == true) {
				// The stored value replaces the true set above.
				GameMidlet.soundEnabled = recordStore.getBoolean(preferencesRecordName);
			}
		} catch (Exception re) {
			// Any failure drops both stores, so destroyApp saves nothing and difficulty keeps its
			// default 0.
			recordStore = null;
			configStore = null;
		}
	}
	
	public void startApp() {
		Display myDisplay = Display.getDisplay(this);
		Displayable curScreen;
		curScreen = myDisplay.getCurrent();
		// On first start there is no current screen, so the splash appears; on resume the previous
		// screen is shown again.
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
			if (recordStore != null) {
				// The old record is removed first so a single value is written under the name.
				if (recordStore.exists(preferencesRecordName) == true) {
					recordStore.deleteByName(preferencesRecordName);
				}
				// write new record
				recordStore.writeBoolean(preferencesRecordName, GameMidlet.soundEnabled);
				recordStore.close();
				recordStore = null;
			}

			if (configStore != null) {
				if (configStore.exists(difficultyRecordName) == true) {
					configStore.deleteByName(difficultyRecordName);
				}
				configStore.writeInt(difficultyRecordName, difficulty);
				configStore.close();
				configStore = null;
			}

		} catch (Exception e) {
		}
		// Runs even if saving failed, because the catch above swallows every error.
		if (battleScreen != null) {
			battleScreen.dispose();
		}
		if (resultScreen != null) {
			resultScreen.dispose();
		}
		if (scoreScreen != null) {
			scoreScreen.dispose();
		}
		if (gameScreen != null) {
			gameScreen.dispose();
		}
		if (overlay != null) {
			overlay.dispose();
		}

		// These three screens are only dereferenced, never disposed.
		aboutForm = null;
		battleScreen = null;
		resultScreen = null;
		scoreScreen = null;
		introScreen = null;
		menuScreen = null;
		gameScreen = null;
		overlay = null;
		notifyDestroyed();
	}
}
