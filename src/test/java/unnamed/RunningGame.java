package unnamed;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** For tests of the game's parts: the game runs in MicroEmulator while they build their own. */
public abstract class RunningGame {
	protected static Phone phone;

	@BeforeClass
	public static void start() throws Exception {
		phone = new Phone();
	}

	@AfterClass
	public static void quit() {
		phone.quit();
	}
}
