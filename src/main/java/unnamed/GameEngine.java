package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// game engine
// drives the game loop as well as the sound manager
public abstract class GameEngine implements Task, Runnable {
	public Task screen;
	public GameMidlet game;

	public TextBuffer buffer = new TextBuffer(3);
	public int fps = 0;
	public long lastTime = 0;
	public int frameCounter = 0;
	public boolean showFps = false;

	public Vector spriteList;
	public Sprite[] sprites;
	/**
	 * layers[d] holds indices into sprites at depth d; only the first layerCounts[d] entries
	 * are valid.
	 */
	public int[][] layers;
	public int[] layerCounts;
	public int layerCount;
	public int layerSize;
	// additional frame delay
	public int extraDelay = 0;

	// engine thread
	public volatile Thread thread;
	// engine delays
	public int frameDelayMs = 10;
	// engine status
	public boolean running = false;
	// full width and height
	public int width;
	public int height;
	// the last key pressed, as Platform.mapKeyCode maps it
	public int mappedKey;

	// paint area in relation to visible screen
	public int offsetX = 0;
	public int offsetY = 0;

	// set by modal screens
	public boolean modal = false;
	public int focus = 0;

	public int fillColor = 0x00;
	public boolean clearBackground = false;

	// content area
	public int areaWidth;
	public int areaHeight;

	public Graphics graphics;

	// engine sound manager
	private SoundManager soundManager;

	public int volume = 128;

	public static final int LEGACY_SOUND_SYSTEM = 123;
	public static final int SOUND_1_4 = LEGACY_SOUND_SYSTEM + 1;

	public GameEngine(GameMidlet engine, int width, int height) {
		game = engine;
		// The canvas constructor sets width and height to 176x208, so it must run before the
		// offsets below. A 160 wide area then gives offsetX 8.
		screen = new GameCanvas(this);

		offsetX = (this.width / 2) - (width / 2);
		offsetY = (this.height / 2) - (height / 2);

		this.areaWidth = width;
		this.areaHeight = height;

		this.spriteList = new Vector();
		layerCount = 1;
		layerSize = 1;
		layers = new int[layerCount][layerSize];
		layerCounts = new int[layerCount];

		// Comes last because it reads areaWidth and areaHeight.
		Platform.layoutEngine(this);
	}

	// moves the paint area origin
	public void setOrigin(int x, int y) {
		offsetX = x;
		offsetY = y;
	}

	// set default sound subsystem
	public void setSoundManager(int type, int level) {
		volume = level;

		// Any other type leaves soundManager unset, and playSound and addSound then do nothing.
		if (type == LEGACY_SOUND_SYSTEM) {
			soundManager = new LegacySoundManager();
		}

		if (type == SOUND_1_4) {
			soundManager = new MediaSoundManager();
		}
	}

	public void playSound(String file) {
		if (soundManager != null) {
			if (GameMidlet.soundEnabled) {
				soundManager.playNamed(file, volume);
			}
		}
	}

	public void addSound(Object obj) {
		if (soundManager == null) {
			return;
		}
		soundManager.add(obj);
	}

	public synchronized void release() {
		// Each call starts a fresh thread. An earlier loop ends at its next check, since thread no
		// longer names it.
		thread = new Thread(this);
		this.running = true;
		thread.start();

		if (soundManager != null) {
			soundManager.update();
		}
	}

	public synchronized void prepare() {
		this.running = false;
		thread = null;

		if (soundManager != null) {
			soundManager.pause();
		}
	}

	public synchronized void dispose() {
		this.running = false;

		thread = null;

		clearSprites();

		if (soundManager != null) {
			soundManager.release();
		}

		graphics = null;

		System.gc();
	}

	public void refreshSprites() {
		sprites = new Sprite[spriteList.size()];
		spriteList.copyInto(sprites);
		rebuildLayers();
	}

	/**
	 * Grows to twice the requested index: depth 4 with one layer gives 8 layers.
	 */
	private void ensureLayers(int oldSize) {
		if (layers != null) {
			int[][] oldLayers = layers;
			int[] oldSpriteCounts = layerCounts;
			int oldLayerCount = layerCount;
			layers = new int[oldSize * 2][layerSize];
			layerCounts = new int[oldSize * 2];
			layerCount = oldSize * 2;

			for (int i = 0; i < oldLayerCount; i++) {
				for (int j = 0; j < layerSize; j++) {
					layers[i][j] = oldLayers[i][j];
				}
				layerCounts[i] = oldSpriteCounts[i];
			}

		} else {
			layers = new int[1][1];
			layerCounts = new int[1];
			layerCount = 1;
			layerSize = 1;
		}
	}

	/**
	 * Every layer grows to twice the requested count. Callers grow once count + 1 reaches
	 * layerSize, so one slot always stays spare.
	 */
	private void ensureLayerSize(int oldSize) {
		if (layers != null) {
			int[][] oldLayers = layers;
			int oldLayerSize = layerSize;
			layers = new int[layerCount][oldSize * 2];
			layerSize = oldSize * 2;

			for (int i = 0; i < layerCount; i++) {
				for (int j = 0; j < oldLayerSize; j++) {
					layers[i][j] = oldLayers[i][j];
				}
			}

		} else {
			layers = new int[1][1];
			layerCounts = new int[1];
			layerCount = 1;
			layerSize = 1;
		}
	}

	/**
	 * Runs on every add and remove and re-indexes all sprites, keeping list order within each
	 * layer.
	 */
	private void rebuildLayers() {
		// each layer holds the indices of its sprites
		if (layerCounts != null) {
			for (int i = 0; i < layerCounts.length; i++) {
				layerCounts[i] = 0;
			}
		}

		for (int i = 0; i < sprites.length; i++) {
			if (sprites[i].depth >= layerCount) {
				ensureLayers(sprites[i].depth);
			}

			if ( (layerCounts[sprites[i].depth] + 1) >= layerSize) {
				ensureLayerSize(layerCounts[sprites[i].depth] + 1);
			}

			layers[sprites[i].depth][layerCounts[sprites[i].depth]] = i;
			layerCounts[sprites[i].depth]++;
		}
	}

	public void moveSprite(int oldValue, int newValue, int index) {
		if (newValue >= layerCount) {
			ensureLayers(newValue);
		}
		// remove index from the old list
		int slot = 0;
		for (int i = 0; i < layers[oldValue].length; i++) {
			if (layers[oldValue][i] == index) {
				slot = i;
				break;
			}
		}

		// The last entry fills the freed slot, so order within the old layer changes.
		layers[oldValue][slot] = layers[oldValue][layerCounts[oldValue] - 1];
		layerCounts[oldValue] -= 1;

		// add index into the new list
		if ( (layerCounts[newValue] + 1) >= layerSize) {
			ensureLayerSize(layerCounts[newValue] + 1);
		}

		layers[newValue][layerCounts[newValue]] = index;
		layerCounts[newValue] += 1;
	}

	public Sprite addSprite(Sprite sprite) {
		spriteList.addElement(sprite);
		refreshSprites();
		return sprite;
	}

	public boolean removeSprite(Sprite sprite) {
		spriteList.removeElement(sprite);
		refreshSprites();
		return true;
	}

	public boolean removeSpriteAt(int index) {
		spriteList.removeElementAt(index);
		refreshSprites();
		return true;
	}

	/**
	 * The -1 makes the paint loop run zero times.
	 */
	public int spriteCount() {
		if (spriteList != null) {
			return spriteList.size();
		} else {
			return -1;
		}
	}

	public Sprite getSprite(int index) {
		return sprites[index];
	}

	/**
	 * Moving the sprite to the end of the list paints it last, on top of its layer.
	 */
	public boolean replaceSprite(Sprite sprite) {
		removeSprite(sprite);
		addSprite(sprite);
		sprite.selected = false;
		return true;
	}

	public boolean isRunning() {
		return this.running;
	}

	/**
	 * Sprites are updated here, once per paint and before drawing. Nothing is updated or drawn
	 * while the loop is stopped.
	 */
	public void paintSprites(Graphics g) {
		if (this.running == false) {
			return;
		}

		int count = this.spriteCount();
		Sprite sprite;

		for (int i = 0; i < count; i++) {
			sprite = this.getSprite(i);

			// A paused sprite is released and removed; the sprite shifted into slot i is not
			// updated this frame.
			if (sprite.paused) {
				sprite.release();
				this.removeSpriteAt(i);
				count = this.spriteCount();
			} else {
				// index sprite by depth
				int lastVal = sprite.depth;

				// putting a selected sprite at the end brings it top on depth; it is updated when
				// the loop reaches the end, and the sprite shifted into slot i is updated now
				if (sprite.selected == true) {
					this.replaceSprite(sprite);
					i--;
					continue;
				}

				sprite.update(offsetX, offsetY);

				if (lastVal != sprite.depth) {
					moveSprite(lastVal, sprite.depth, i);
				}
			}
		}

		if (clearBackground) {
			g.setColor(fillColor);
			g.fillRect(0, 0, width, height);
		}

		// paint the sprites layer by layer
		for (int layer = 0; layer < layerCount; layer++) {
			if (layerCounts[layer] > 0) {
				for (int spriteIndex = 0; spriteIndex < layerCounts[layer];
					spriteIndex++) {
					Sprite s = this.getSprite(layers[layer][spriteIndex]);
					if (s.depth == layer) {
						if (s.visible) {
							s.paint(g, offsetX, offsetY);
						}
					}
				}
			}
		}

		// FPS counter
		if (showFps) {
			g.drawChars(this.buffer.getChars(), 0, buffer.validLength(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
		}
	}

	public void clearSprites() {
		if (spriteList != null) {
			if (spriteList.size() > 0) {
				spriteList.removeAllElements();
			}
		}

		layers = null;
		// back to the one empty layer of a new engine, so sprites can be added again
		ensureLayers(0);

		if (sprites != null) {
			for (int i = 0; i < sprites.length; i++) {
				if (sprites[i] != null) {
					sprites[i].release();
				}
				sprites[i] = null;
			}
		}
	}

	public void update() {
	}

	public void keyPressed(int keyCode) {
	} 

	public void keyReleased(int keyCode) {
	}

	public void run() {
		long stime;
		Thread current = Thread.currentThread();
		running = true;

		try {
			// A loop that prepare and release have replaced ends, even while running is true again.
			while (running && thread == current) {
				stime = System.currentTimeMillis();
				screen.run();

				if (this.showFps) {
					// Counts frames in one-second windows; fps shows the last full window.
					if ( (System.currentTimeMillis() - lastTime) < 1000) {
						frameCounter++;
					} else {
						this.fps = frameCounter;

						// draw the frame counter periodically
						buffer.setInt(this.fps);

						lastTime = System.currentTimeMillis();
						frameCounter = 0;
					}
				}

				// Example: a 10 ms delay and a 3 ms frame wait 7 ms. The condition keeps the wait
				// positive, since wait(0) would block until notified.
				long sleepTime = System.currentTimeMillis() - stime;

				if (sleepTime < (frameDelayMs + extraDelay)) {
					// wait releases the lock, so the synchronized release, prepare and dispose can
					// run while the loop sleeps.
					synchronized (this) {
						this.wait( (frameDelayMs + extraDelay) - sleepTime);
					}
				}

				Thread.yield();
			}
			if (thread == current) {
				running = false;
			}
		} catch (InterruptedException e) {
			// interrupted, so stop the game
			running = false;
		}
	}
}
