/*
 * Checks AnimatedSprite's frame modes and ScrollingText's centring and scrolling on the running
 * game. play calls update once per tick and records the frame after each call, so a result such as
 * "011220" lists the frames shown on six ticks. shown reads the first validLength characters of a
 * text's buffer, which is the part on screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpriteTest extends RunningGame {
	private static AnimatedSprite sprite(int frames, int mode, int delay) {
		// Only frame state is read in these tests, so the sprite gets no image and zero sizes.
		AnimatedSprite sprite = new AnimatedSprite(null, frames, 0, 0, 0, null);
		sprite.frameMode = mode;
		sprite.frameDelay = delay;
		return sprite;
	}

	private static String play(AnimatedSprite sprite, int ticks) {
		StringBuilder frames = new StringBuilder();
		for (int i = 0; i < ticks; i++) {
			sprite.update(0, 0);
			frames.append(sprite.currentFrame);
		}
		return frames.toString();
	}

	@Test
	public void forwardsStepsEachDelayAndWrapsToTheFirstFrame() {
		// A delay of 0 never advances the frame.
		assertEquals("000", play(sprite(3, AnimatedSprite.FRAME_FORWARDS, 0), 3));
		AnimatedSprite sprite = sprite(3, AnimatedSprite.FRAME_FORWARDS, 2);
		// With delay 2, the first tick still shows frame 0, each later frame holds for two ticks,
		// and the sequence wraps from 2 back to 0.
		assertEquals("011220", play(sprite, 6));
		assertFalse(sprite.paused);
		sprite.playOnce = true;
		play(sprite, 6);
		assertTrue(sprite.paused);
	}

	@Test
	public void forwardsRepeatCountsDown() {
		// FORWARDS_REPEAT with three frames counts down 2,1,0 and starts again at 2.
		assertEquals("210210", play(sprite(3, AnimatedSprite.FRAME_FORWARDS_REPEAT, 1), 6));
	}

	@Test
	public void backwardsRepeatBouncesAndALoopEndsAtTheTop() {
		// With four frames the sprite bounces 1,2,3,2,1,0,1,2, showing each end only once.
		assertEquals("12321012", play(sprite(4, AnimatedSprite.FRAME_BACKWARDS_REPEAT, 1), 8));
		AnimatedSprite sprite = sprite(4, AnimatedSprite.FRAME_BACKWARDS_REPEAT, 1);
		sprite.playOnce = true;
		// After three ticks the sprite is at frame 3, the top. Only the fourth tick sets paused.
		play(sprite, 3);
		assertFalse(sprite.paused);
		play(sprite, 1);
		assertTrue(sprite.paused);
	}

	@Test
	public void aFrameOrderPlaysTheListedFrames() {
		AnimatedSprite sprite = sprite(3, AnimatedSprite.FRAME_FORWARDS_REPEAT, 1);
		// The listed order 2,0,1 is played as given, and playOnce pauses the sprite only after the
		// last entry.
		sprite.frameOrder = new int[] {2, 0, 1};
		sprite.playOnce = true;
		assertEquals("20", play(sprite, 2));
		assertFalse(sprite.paused);
		assertEquals("1", play(sprite, 1));
		assertTrue(sprite.paused);
	}

	@Test
	public void shortTextStandsStillInTheMiddle() {
		ScrollingText text = new ScrollingText(0, 6, 1, 176, 156, 0, 1, 0);
		text.setText("Hi");
		assertFalse(text.isRunning);
		// The expected x centres "Hi" across 176 pixels, and update must leave it there.
		int x = (176 - text.scrollFont.stringWidth("Hi")) / 2;
		assertEquals(x, text.xpos);
		text.update(0, 0);
		assertEquals(x, text.xpos);
	}

	@Test
	public void longTextScrollsLeftACharacterAtATime() {
		String message = "Enemy is firing at your units";
		ScrollingText text = new ScrollingText(0, 6, 1, 176, 40, 1, 1, 0);
		text.setText(message);
		assertTrue(text.isRunning);
		assertTrue(message.startsWith(shown(text)));
		int x = text.xpos;
		// The first update keeps xpos, and the second moves it one pixel left.
		text.update(0, 0);
		assertEquals(x, text.xpos);
		text.update(0, 0);
		assertEquals(x - 1, text.xpos);
		// Updates stop once the shown text no longer starts with 'E', with 100 updates as a cap.
		// The buffer should then show the message from its second character.
		for (int i = 0; i < 100 && shown(text).charAt(0) == 'E'; i++) {
			text.update(0, 0);
		}
		assertTrue(shown(text), message.substring(1).startsWith(shown(text)));
	}

	@Test
	public void textAsWideAsTheReelScrollsWithoutRunningPastItsEnd() {
		ScrollingText text = new ScrollingText(0, 6, 1, 176, 40, 0, 1, 0);
		// Setting stringWidth to the width of "Hello" before setText still starts scrolling, and
		// the whole word is shown.
		text.stringWidth = text.scrollFont.stringWidth("Hello");
		text.setText("Hello");
		assertTrue(text.isRunning);
		assertEquals("Hello", shown(text));
	}

	@Test
	public void textScrollingRightBringsInTheEndOfTheMessage() {
		String message = "Choose your target";
		ScrollingText text = new ScrollingText(0, 6, 1, 176, 40, 0, 1, 1);
		text.setText(message);
		String first = shown(text);
		for (int i = 0; i < 100 && shown(text).equals(first); i++) {
			text.update(0, 0);
		}
		// Scrolling right brings in the message's last character, 't', at the front and drops the
		// last character that was shown.
		assertEquals("t" + first.substring(0, first.length() - 1), shown(text));
	}

	private static String shown(ScrollingText text) {
		return new String(text.scrollBuffer.getChars(), 0, text.scrollBuffer.validLength());
	}
}
