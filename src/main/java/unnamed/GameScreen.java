/*
 * Lets the player place four units on a 12x12 board before battle, and then starts the battle.
 * `update` runs a state machine: states 1 to 5 build the screen one piece per frame (label, radar,
 * fire info, unit sprites, then board and craters), and state 0 counts down timers during
 * placement. `keyPressed` moves a cursor and drops units in order 0 to 3 through `board.canPlace`
 * and `placeShip`. After the fourth unit it sets `exitDelay`. When `update` runs that delay out,
 * it builds a `BattleScreen` from the player's board and a `randomPlacement` board, shows it, and
 * disposes this screen.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Font;

import src.Base;

public class GameScreen extends GameEngine {
	
	public GunSprite gunSprite;
	public ArtilleryUnit smallTankSprite;
	public BtrTank btrSprite;
	public BigTankSprite bigTankSprite;
	private AnimatedSprite fireInfo;
	
	public int selectedIndex = -1;
	public Board board;
	public CraterLayer craters;
	public Random random = new Random();
	
	/**
	 * -1 until the constructor sets it; 1 to 5 are loading steps and 0 is placement.
	 */
	private int state = -1;
	public boolean ready = false;
	/**
	 * Set to 100 after a failed drop and counted down once per frame in state 0.
	 */
	public int errorTimer = 0;
	/**
	 * Set to 5 after the last drop; the battle starts on the frame where it reaches 0.
	 */
	public int exitDelay = 0;
	/**
	 * Serves both as the count of units placed and as the index of the unit now being moved: 0
	 * gun, 1 small tank, 2 btr, 3 big tank; 4 means all are placed.
	 */
	public int unitsPlaced = 0;
	public int cursorCol = 0;
	public int cursorRow = 0;
	public ScrollingText messageLabel;
	
	public Base game;
	
	public GameScreen(Base parent) {
		super(parent, 176, 208);
		
		game = parent;
		
		addSprite(new Sprite("/res/background.png", 0, 0, 0, null));
		
		state = 1;
	}

	public void update() {
		switch (state) {
		case 0:
			/* placing units */
			if (errorTimer > 0) {
				errorTimer--;
			}
			if (exitDelay > 0) {
				exitDelay--;
				
				// Trace: 5 counts down through 4, 3, 2, 1 to 0, so the switch happens on the fifth
				// update after the last drop.
				if (exitDelay == 0) {
					prepare();
					game.battleScreen = 
						new BattleScreen(game, board, randomPlacement());
					game.showEngine(game.battleScreen);
					
					dispose();
					// Clearing the field keeps `Base.destroyApp` from disposing this screen a
					// second time.
					game.gameScreen = null;
				}
			}
			break;
		case 1:

			// add legend messages
			messageLabel = new ScrollingText(0, 6, 1, width, width - 20, 5, 1, 0);
			messageLabel.scrollFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			messageLabel.setText("Loading game...");

			addSprite(messageLabel);
			state++;
			break;
		case 2:
			
			// animate radar
			((AnimatedSprite) addSprite(new AnimatedSprite("/res/radar/", 8, 143, 105, 1, new AnimationConfig(5, 5)))).frameOrder = new int[] {
				0, 1, 2, 3, 4, 5, 6, 7
			};
			
			state++;
			break;

		case 3:

			// fire info
			fireInfo = new AnimatedSprite("/res/fireinfo/", 4, 7, 25, 4, new AnimationConfig(5, 0));
			
			fireInfo.setFrame(0);
			addSprite(fireInfo);
			state++;
			break;

		case 4:

			// add units stat square
			gunSprite = new GunSprite(this, 84, 114, 3);
			smallTankSprite = new ArtilleryUnit(this, 84, 119, 3);
			btrSprite = new BtrTank(this, 84, 121, 3);
			bigTankSprite = new BigTankSprite(this, 83, 120, 3);
			
			addSprite(gunSprite);
			addSprite(smallTankSprite);
			addSprite(btrSprite);
			addSprite(bigTankSprite);
			gunSprite.visible = true;
			gunSprite.blinking = false;

			state++;
			break;

		case 5:

			// placement board
			board = new Board(12, 12);

			// craters on the placement board
			craters = new CraterLayer(85, 121, board);
			addSprite(craters);
			messageLabel.setText("Position your units");
			// craters exists only from here on, and keyPressed ignores keys until then.
			state = 0;
			break;
		}
	}

	// randomPlacement
	public Board randomPlacement() {
		// A separate board from the player's; the battle screen receives both.
		Board newBoard = new Board(12, 12);
		int placed = 0;
		int counter = 0;
		
		// `placed` is both the loop count and the unit index, so it picks that unit's entry in
		// `TileSprite.sizes`.
		while (placed < 4) {
			// get random position
			int refCol = Math.abs(random.nextInt() % 12);
			int refRow = Math.abs(random.nextInt() % 12);

			// check for map dimension
			if ((refRow + TileSprite.sizes[placed]) > 11) {
				continue;
			}
			if ((refCol + TileSprite.sizes[placed]) > 11) {
				continue;
			}

			if (newBoard.canPlace(refCol, refRow, placed)) {
				newBoard.placeShip(placed, refCol, refRow);
				placed++;
				counter = 0;
			} else {
				counter++;

				// After 501 rejected picks in a row, the whole grid is scanned. `found` stops the
				// scan after one unit, and if nothing fits the random picks start again.
				if (counter > 500) {
					counter = 0;
					// fall back to scanning the whole board
					boolean found = false;
					for (int col = 0; col < 12; col++) {
						for (int row = 0; row < 12; row++) {
							// `t` picks which edge bound is checked: the column bound for t 0, the
							// row bound for t 1. The same cell then goes to `canPlace` either way.
							for (int t = 0; t < 2; t++) {

								if (found) {
									continue;
								}
								// is on edge ?
								if (t == 0) {
									if ((col + TileSprite.sizes[placed]) > 11) {
										continue;
									}
								}
								if (t == 1) {
									if ((row + TileSprite.sizes[placed]) > 11) {
										continue;
									}
								}

								if (newBoard.canPlace(col, row, placed)) {
									newBoard.placeShip(placed, col, row);
									placed++;
									found = true;
								}
							}
						}
					}
				}
			}
		}
		return newBoard;
	}

	// key handling
	public void keyPressed(int code) {
		// it can happen on first screen when update
		// wasn't called
		if (craters == null) {
			return;
		}
		// Each move accepts two values; 52, 54, 50, 56 and 53 equal MIDP `Canvas` `KEY_NUM4`,
		// `KEY_NUM6`, `KEY_NUM2`, `KEY_NUM8` and `KEY_NUM5`.
		int action = Platform.mapKeyCode(code);
		
		// move left
		if ((action == 1) || (action == 52)) {
			cursorCol--;
			
			if (cursorCol < 0) {
				cursorCol = 0;
			}
		}
		
		// move right
		if ((action == 2) || (action == 54)) {
			cursorCol++;
			
			if (cursorCol > 11) {
				cursorCol = 11;
			}
			// keep the wider unit inside the board
			if ((unitsPlaced == 3) && ((cursorCol + 1) > 11)) {
				cursorCol = 10;
			}
		}

		// move up
		if ((action == 10) || (action == 50)) {
			cursorRow--;
			
			if (cursorRow < 0) {
				cursorRow = 0;
			}
		}

		// move down
		if ((action == 20) || (action == 56)) {
			cursorRow++;
			
			if (cursorRow > 11) {
				cursorRow = 11;
			}
			// keep the wider units inside the board
			if ((unitsPlaced != 0) &&   ((cursorRow + 1) > 11)) {
				cursorRow = 10;
			}
		}

		// place current object
		if ((action == 30) || (action == 53)) {
			// `board` is created in the same state as `craters`, so the guard above also covers
			// this call.
			if (board.canPlace(cursorCol, cursorRow, unitsPlaced)) {
				board.placeShip(unitsPlaced, cursorCol, cursorRow);

				// Shows the unit just dropped steadily; the second switch below does the same for
				// the next unit.
				switch (unitsPlaced) {
				case 0:
					gunSprite.visible = true;
					gunSprite.blinking = false;
					break;
				case 1:
					smallTankSprite.visible = true;
					smallTankSprite.blinking = false;
					break;
				case 2:
					btrSprite.visible = true;
					btrSprite.blinking = false;
					break;
				case 3:
					bigTankSprite.visible = true;
					bigTankSprite.blinking = false;
					break;
				}

				unitsPlaced++;
				// The fire-info frame follows the unit index 0 to 3, so it stays at 3 once all
				// four are placed.
				if (unitsPlaced <= 3) {
					fireInfo.setFrame(unitsPlaced);
				}

				// grab a unit, show preview once again	 
				switch (unitsPlaced) {
				case 0:
					gunSprite.visible = true;
					gunSprite.blinking = false;
					break;
				case 1:
					smallTankSprite.visible = true;
					smallTankSprite.blinking = false;
					break;
				case 2:
					btrSprite.visible = true;
					btrSprite.blinking = false;
					break;
				case 3:
					bigTankSprite.visible = true;
					bigTankSprite.blinking = false;
					break;
				}

				// Each new unit starts from the top-left cell.
				cursorCol = 0;
				cursorRow = 0;

				if (unitsPlaced > 3) {
					// prepare animation delay in order to show all units
					messageLabel.setText("Loading game...");
					exitDelay = 5;
					// Returning skips the sprite move below; no unit remains to move.
					return;
				}
			} else {
				messageLabel.setText("Can't drop here");
				errorTimer = 100;
			}
		}

		// move current object on move keys
		switch (unitsPlaced) {
		case 0:
			gunSprite.column = cursorCol;
			gunSprite.row = cursorRow;
			break;
		case 1:
			smallTankSprite.column = cursorCol;
			smallTankSprite.row = cursorRow;
			break;
		case 2:
			btrSprite.column = cursorCol;
			btrSprite.row = cursorRow;
			break;
		case 3:
			bigTankSprite.column = cursorCol;
			bigTankSprite.row = cursorRow;
			break;
		}

		// Back or GoBack actions
		if (((action == -1) || (action == -2)) && isRunning()) {
			prepare();
			// insert continue game operation
			if (game.menuScreen.getString(0) != "continue") {
				game.menuScreen.insert(0, "continue", null);
			}
			game.showScreen(game.menuScreen);
		}
	}
}
