package unnamed;

import javax.microedition.lcdui.Font;

import src.Base;

// a scene with a background, the boards and the units of a battle
public class BattleScreen extends GameEngine {
	public Base base;

	public int boardCols = 12;
	public int boardRows = 12;

	public Shooter player;
	public Shooter enemy;

	public EnemyAi controller;

	public int phase = -1;

	public BoardSprite targetPanel;

	public CraterLayer craters;

	// the player's units, which the enemy fires at
	public Board playerBoard;

	// the enemy's units, which the player fires at
	public Board enemyBoard;

	public boolean visible = true;

	public int delay = 0;

	public ScrollingText hud;

	// the player's unit sprites
	public GunSprite gunSprite;
	public ArtilleryUnit smallTankSprite;
	public BtrTank btrSprite;
	public BigTankSprite bigTankSprite;
	public AnimatedSprite fireInfo;

	public TextLabel ammoText;
	public boolean paused = false;

	public TextBuffer queue = new TextBuffer(5);

	public int timeLimit = 350;

	public BattleScreen(Base base, Board playerBoard, Board enemyBoard) {
		super(base, 176, 208);

		this.base = base;
		showFps = false;

		Sprite background = new Sprite("/res/background.png", 0, 0, 0, null);
		addSprite(background);

		// A type 5 config sets 5 ticks per frame. The frameOrder below makes the radar play frames
		// 0 to 7 in order.
		AnimatedSprite radar = new AnimatedSprite("/res/radar/", 8, 143, 105,
				1, new AnimationConfig(5, 5));
		addSprite(radar);

		radar.frameOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

		this.enemyBoard = enemyBoard;
		this.playerBoard = playerBoard;

		// aim and shot marks on the enemy board
		this.targetPanel = new BoardSprite(51, 32, 6, enemyBoard);

		// craters on the player's board
		this.craters = new CraterLayer(86, 121, playerBoard);

		// unit sprites placed on the rows of the player's board
		this.gunSprite = new GunSprite(this, 84, 114, playerBoard.shipY[0]);

		this.smallTankSprite = new ArtilleryUnit(this, 84, 119,
				playerBoard.shipY[1]);

		this.btrSprite = new BtrTank(this, 84, 121, playerBoard.shipY[2]);

		this.bigTankSprite = new BigTankSprite(this, 83, 120,
				playerBoard.shipY[3]);

		this.gunSprite.visible = true;
		this.smallTankSprite.visible = true;
		this.btrSprite.visible = true;
		this.bigTankSprite.visible = true;

		// set position reference before the AI begins
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0:
				this.gunSprite.column = playerBoard.shipX[i];
				this.gunSprite.row = playerBoard.shipY[i];
				break;
			case 1:
				this.smallTankSprite.column = playerBoard.shipX[i];
				this.smallTankSprite.row = playerBoard.shipY[i];
				break;
			case 2:
				this.btrSprite.column = playerBoard.shipX[i];
				this.btrSprite.row = playerBoard.shipY[i];
				break;
			case 3:
				this.bigTankSprite.column = playerBoard.shipX[i];
				this.bigTankSprite.row = playerBoard.shipY[i];
				break;
			}
		}

		// assign opposing boards between the two
		this.player = new Shooter(this, this.enemyBoard, playerBoard, targetPanel,
				craters);

		this.enemy = new Shooter(this, playerBoard, this.enemyBoard, targetPanel,
				craters);

		this.controller = new EnemyAi(base, this, craters, playerBoard,
				this.enemy, this.player);

		// Each board is linked to the Shooter that was built with the other board first.
		this.enemyBoard.shooter = this.enemy;
		this.playerBoard.shooter = this.player;

		hud = new ScrollingText(0, 6, 1, areaWidth, areaWidth - 20, 5, 1, 0);
		hud.scrollFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_SMALL);

		AnimationConfig infoConfig = new AnimationConfig(5, 0);

		// Config (5, 0) gives a frame delay of 0, so this sprite stays on its first frame.
		this.fireInfo = new AnimatedSprite("/res/fireinfo/", 4, 7, 25, 4,
				infoConfig);

		this.ammoText = new TextLabel(String.valueOf(this.player.ammo), 22,
				88, 8, 1);
		this.addSprite(this.ammoText);

		this.addSprite(this.fireInfo);

		this.addSprite(targetPanel);

		this.addSprite(craters);
		this.addSprite(this.hud);

		// shots remained
		ShotGrid shotGrid = new ShotGrid(136, 24, 1, player);
		this.addSprite(shotGrid);

		// unit images
		this.addSprite(this.gunSprite);
		this.addSprite(smallTankSprite);
		this.addSprite(btrSprite);
		this.addSprite(bigTankSprite);

		// enable sounds
		this.setSoundManager(SOUND_1_4, 70);

		this.addSound(new SoundPlayer("/res/snd/bigtank.amr", "audio/amr", 1));
		this.addSound(new SoundPlayer("/res/snd/btr.amr", "audio/amr", 1));
		this.addSound(new SoundPlayer("/res/snd/groundexplosion.amr",
				"audio/amr", 1));
		this.addSound(new SoundPlayer("/res/snd/gun.amr", "audio/amr", 1));
		this.addSound(new SoundPlayer("/res/snd/smtank.amr", "audio/amr", 1));

		this.phase = 0;
	}

	/**
	 * The engine loop stops before the screen switch. Sprites and sounds are then freed and
	 * battleScreen cleared, so a later battle is built anew.
	 */
	public void showWin() {
		this.prepare();

		base.winScreen = new WinScreen(base);

		// navigate to the win screen
		base.showEngine(base.winScreen);

		this.base.winScreen.release();

		this.dispose();
		this.base.battleScreen = null;
	}

	/**
	 * Same sequence as showWin, ending on the game-over screen.
	 */
	public void showGameOver() {
		this.prepare();

		base.gameOverScreen = new GameOverScreen(base);

		// navigate to the game-over screen
		base.showEngine(base.gameOverScreen);
		this.base.gameOverScreen.release();
		this.dispose();
		this.base.battleScreen = null;
	}

	/**
	 * Phases are checked in order within one call, so several transitions can happen in one tick:
	 * with the player out of ammo, phase 0 passes through 4 and 10 to 14 at once. Phase 1 waits
	 * for keys, and phases 5 and 6 leave the battle.
	 */
	public void update() {
		// While delay counts down, no phase runs. 60 ticks last at least 600 ms with a 10 ms frame
		// delay.
		if (delay > 0) {
			delay--;
			return;
		}

		if (phase == 0) {
			if (this.player.outOfAmmo()) {
				phase = 4;
			} else {
				hud.setText("Choose your target");
				ammoText.text = String.valueOf(this.player.ammo);
				phase = 1;
				targetPanel.cursorVisible = true;
				this.player.ensureWeaponAvailable();
			}
		}

		if (phase == 4) {
			this.player.ammo += 1;
			ammoText.text = String.valueOf(this.player.ammo);
			targetPanel.cursorVisible = false;
			phase = 10;
		}
		if (phase == 5) {
			this.showWin();
		}
		if (phase == 6) {
			this.showGameOver();
		}

		if (phase == 10) {
			if (enemy.outOfAmmo()) {
				phase = 13;
			} else {
				hud.setText("Enemy is firing");
				phase = 14;
			}
		}
		// Phases 14 and 11 alternate: each pass plays the explosion, waits 60 ticks and refreshes
		// the enemy. update itself never leaves this pair.
		if (phase == 14) {
			delay = 60;
			phase = 11;
			this.playSound("/res/snd/groundexplosion.amr");
			return;
		}

		if (phase == 11) {
			phase = 14;
			enemy.refresh();
		}

		// The enemy gets one more shot, and play returns to the player.
		if (phase == 13) {
			enemy.ammo++;
			phase = 0;
		}
	}

	public void keyPressed(int keyCode) {
		// -10 comes from -11 on S60_1 and -12 on S60_2. The checks below still run after quit
		// returns.
		if (mappedKey == -10) {
			base.quit();
		}

		if (this.player != null) {
			// Keys reach the player only while it waits for a target.
			if (phase == 1) {
				this.player.handleKey(this.mappedKey);
			}
		}

		// Stops the battle loop and shows the menu, adding a continue entry first.
		if (mappedKey == -1) {
			if (this.isRunning()) {
				this.prepare();

				if (!"continue".equals(base.menuScreen.getString(0))) {
					base.menuScreen.insert(0, "continue", null);
				}

				base.showScreen(base.menuScreen);

			}
		}
	}
}
