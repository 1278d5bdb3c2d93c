/*
 * Drives the main menu through Phone from a fresh emulator start per test: new game, cycling the
 * level, the help and about pages, and the quit confirmation. Each test creates its own Phone
 * because some need launch options, and the After method quits it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MenuTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Phone phone;

	@After
	public void quit() {
		phone.quit();
	}

	@Test
	public void newGameOpensThePlacementScreen() throws Exception {
		phone = Phone.atMenu();
		phone.select("new game");
		phone.await(() -> phone.engine() instanceof GameScreen);
		final GameScreen screen = (GameScreen) phone.engine();
		assertSame(screen, phone.game.gameScreen);
		// messageLabel is checked for null first because it may not exist yet when the screen
		// becomes current.
		phone.await(() -> screen.messageLabel != null
				&& "Position your units".equals(screen.messageLabel.scrollString));
	}

	@Test
	public void theLevelItemCyclesEasyNormalHardInsane() throws Exception {
		phone = Phone.atMenu();
		String[] levels = {"level:easy", "level:normal", "level:hard", "level:insane"};
		// Each pick moves to the next level and item 1 shows the new one. For example, picking
		// easy at i=1 gives "level:normal" and difficulty 1, and at i=4 insane wraps to easy with
		// difficulty 0 through i % 4.
		for (int i = 1; i <= 4; i++) {
			phone.select(levels[i - 1]);
			assertEquals(levels[i % 4], phone.menuItems()[1]);
			assertEquals(i % 4, phone.game.difficulty);
		}
	}

	@Test
	public void aNewMenuKeepsTheLevel() throws Exception {
		phone = Phone.atMenu();
		phone.select("level:easy");
		// A menu built after the change reads its level from game.difficulty, here 1, so it shows
		// normal.
		MainMenu next = new MainMenu(phone.game);
		assertEquals("level:normal", next.getString(1));
		assertEquals(1, phone.game.difficulty);
	}

	@Test
	public void instructionsShowTheHelpAndBackReturns() throws Exception {
		phone = Phone.atMenu();
		phone.select("instructions");
		phone.await(() -> phone.current() instanceof InstructionsForm);
		InstructionsForm form = (InstructionsForm) phone.current();
		assertEquals(form.instructionsText, ((StringItem) form.get(0)).getText());
		// commandAction with a null command still returns to the menu.
		form.commandAction(null, form);
		phone.await(() -> phone.current() == phone.game.menuScreen);
	}

	@Test
	public void aboutShowsTheDescriptorAndBackReturns() throws Exception {
		// A JAD file written to a temporary folder is passed with --propertiesjad. The about text
		// must list its name, vendor and version in aligned lines.
		File jad = folder.newFile("game.jad");
		try (FileWriter out = new FileWriter(jad)) {
			out.write("MIDlet-Name: Field Test\nMIDlet-Vendor: Test Vendor\nMIDlet-Version: 2.3.4\n");
		}
		phone = Phone.atMenu("--propertiesjad", jad.getPath());
		phone.select("About");
		phone.await(() -> phone.current() instanceof AboutScreen);
		AboutScreen about = (AboutScreen) phone.current();
		String text = ((StringItem) about.get(0)).getText();
		assertTrue(text, text.contains("Name:    Field Test\nVendor:  Test Vendor\nVersion: 2.3.4"));
		about.commandAction(null, about);
		phone.await(() -> phone.current() == phone.game.menuScreen);
	}

	@Test
	public void quitAsksFirstThenNoReturnsAndYesEnds() throws Exception {
		phone = Phone.atMenu();
		MainMenu menu = phone.game.menuScreen;
		// quitCommand shows a ConfirmScreen. RIGHT_SOFT answers no and returns to the same menu
		// with the game still running. LEFT_SOFT answers yes, which ends the game and clears
		// difficultyStore.
		menu.commandAction(menu.quitCommand, menu);
		phone.await(() -> phone.engine() instanceof ConfirmScreen);
		phone.press(Phone.RIGHT_SOFT);
		phone.await(() -> phone.current() == menu);
		assertTrue(phone.game.running);
		menu.commandAction(menu.quitCommand, menu);
		phone.await(() -> phone.engine() instanceof ConfirmScreen);
		phone.press(Phone.LEFT_SOFT);
		assertFalse(phone.game.running);
		assertNull(phone.game.difficultyStore);
	}
}
