package unnamed;

import javax.microedition.lcdui.Font;

import src.Base;

// a scene with a background, the boards and the units of a battle
public class BattleScreen extends GameEngine {
	public Base base;

	public int turnCount = 12;
	public int maxTurns = 12;

	public Shooter turret;
	public Shooter enemy;

	public EnemyAi controller;

	public int phase = -1;

	public BoardSprite ammoPanel;

	public CraterLayer radarPanel;

	// enemy board
	public Board enemyUnits;

	// player board
	public Board playerUnits;

	public boolean visible = true;

	public int delay = 0;

	public ScrollingText hud;

	// enemy unit sprites
	public GunSprite gunSprite;
	public ArtilleryUnit turretSprite;
	public BtrTank launcherSprite;
	public BigTankSprite cannonSprite;
	public AnimatedSprite fireInfo;

	public TextLabel scoreText;
	public boolean paused = false;

	public TextBuffer queue = new TextBuffer(5);

	public int timeLimit = 350;

	public BattleScreen(Base screen, Board enemy, Board player) {
		super(screen, 176, 208);

		base = screen;
		showFps = false;

		Sprite background = new Sprite("/res/background.png", 0, 0, 0, null);
		addSprite(background);

		// A type 5 config sets 5 ticks per frame. The frameOrder below makes the radar play frames
		// 0 to 7 in order.
		AnimatedSprite radar = new AnimatedSprite("/res/radar/", 8, 143, 105,
				1, new AnimationConfig(5, 5));
		addSprite(radar);

		radar.frameOrder = new int[] { 0, 1, 2, 3, 4, 5, 6, 7 };

		this.playerUnits = player;
		this.enemyUnits = enemy;

		// ammo panel
		this.ammoPanel = new BoardSprite(51, 32, 6, playerUnits);

		// enemy panel
		this.radarPanel = new CraterLayer(86, 121, enemyUnits);

		// unit sprites placed on the rows of the enemy board
		this.gunSprite = new GunSprite(this, 84, 114, enemyUnits.shipY[0]);

		this.turretSprite = new ArtilleryUnit(this, 84, 119,
				enemyUnits.shipY[1]);

		this.launcherSprite = new BtrTank(this, 84, 121, enemyUnits.shipY[2]);

		this.cannonSprite = new BigTankSprite(this, 83, 120,
				enemyUnits.shipY[3]);

		this.gunSprite.visible = true;
		this.turretSprite.visible = true;
		this.launcherSprite.visible = true;
		this.cannonSprite.visible = true;

		// set position reference before the AI begins
		for (int i = 0; i < 4; i++) {
			switch (i) {
			case 0:
				this.gunSprite.column = enemyUnits.shipX[i];
				this.gunSprite.row = enemyUnits.shipY[i];
				break;
			case 1:
				this.turretSprite.column = enemyUnits.shipX[i];
				this.turretSprite.row = enemyUnits.shipY[i];
				break;
			case 2:
				this.launcherSprite.column = enemyUnits.shipX[i];
				this.launcherSprite.row = enemyUnits.shipY[i];
				break;
			case 3:
				this.cannonSprite.column = enemyUnits.shipX[i];
				this.cannonSprite.row = enemyUnits.shipY[i];
				break;
			}
		}

		// assign opposing boards between the two
		this.turret = new Shooter(this, this.playerUnits, enemyUnits, ammoPanel,
				radarPanel);

		this.enemy = new Shooter(this, enemyUnits, this.playerUnits, ammoPanel,
				radarPanel);

		this.controller = new EnemyAi(base, this, radarPanel, enemyUnits,
				this.enemy, this.turret);

		// Each board is linked to the Shooter that was built with the other board first.
		this.playerUnits.shooter = this.enemy;
		this.enemyUnits.shooter = this.turret;

		hud = new ScrollingText(0, 6, 1, areaWidth, areaWidth - 20, 5, 1, 0);
		hud.scrollFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_SMALL);

		AnimationConfig infoConfig = new AnimationConfig(5, 0);

		// Config (5, 0) gives a frame delay of 0, so this sprite stays on its first frame.
		this.fireInfo = new AnimatedSprite("/res/fireinfo/", 4, 7, 25, 4,
				infoConfig);

		this.scoreText = new TextLabel(String.valueOf(this.turret.ammo), 22,
				88, 8, 1);
		this.addSprite(this.scoreText);

		this.addSprite(this.fireInfo);

		this.addSprite(ammoPanel);

		this.addSprite(radarPanel);
		this.addSprite(this.hud);

		// shots remained
		ShotGrid remainings = new ShotGrid(136, 24, 1, turret);
		this.addSprite(remainings);

		// unit images
		this.addSprite(this.gunSprite);
		this.addSprite(turretSprite);
		this.addSprite(launcherSprite);
		this.addSprite(cannonSprite);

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
	public void nextTurn() {
		this.prepare();

		base.winScreen = new WinScreen(base);

		// navigate to the score screen
		base.showEngine(base.winScreen);

		this.base.winScreen.release();

		this.dispose();
		this.base.battleScreen = null;
	}

	/**
	 * Same sequence as nextTurn, ending on the result screen.
	 */
	public void showResults() {
		this.prepare();

		base.gameOverScreen = new GameOverScreen(base);

		// navigate to the result screen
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
			if (this.turret.outOfAmmo()) {
				phase = 4;
			} else {
				hud.setText("Choose your target");
				scoreText.text = String.valueOf(this.turret.ammo);
				phase = 1;
				ammoPanel.visible2 = true;
				this.turret.ensureWeaponAvailable();
			}
		}

		if (phase == 4) {
			this.turret.ammo += 1;
			scoreText.text = String.valueOf(this.turret.ammo);
			ammoPanel.visible2 = false;
			phase = 10;
		}
		if (phase == 5) {
			this.nextTurn();
		}
		if (phase == 6) {
			this.showResults();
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

		if (this.turret != null) {
			// Keys reach the turret only while it waits for a target.
			if (phase == 1) {
				this.turret.handleKey(this.mappedKey);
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
