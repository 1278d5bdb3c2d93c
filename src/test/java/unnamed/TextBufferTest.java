/*
 * Checks TextBuffer in its two forms: a fixed-size buffer that cuts text to its capacity, and a
 * growable one whose array follows the text. shown reads the first validLength characters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TextBufferTest {
	private static String shown(TextBuffer buffer) {
		return new String(buffer.getChars(), 0, buffer.validLength());
	}

	@Test
	public void aFixedBufferShowsNoMoreThanItsSize() {
		// Capacity 3 keeps "123" of "12345", and setInt replaces that content with "42".
		TextBuffer buffer = new TextBuffer(3);
		buffer.append("12345");
		assertEquals("123", shown(buffer));
		buffer.setInt(42);
		assertEquals("42", shown(buffer));
		assertTrue(buffer.matches("42"));
		assertFalse(buffer.matches("43"));
		// matches compares the whole text, so the prefix "4" fails.
		assertFalse(buffer.matches("4"));
		// Index 2 lies past the two characters held, and the text stays "42".
		buffer.deleteAt(2);
		assertEquals("42", shown(buffer));
	}

	@Test
	public void aGrowableBufferFollowsItsText() {
		TextBuffer buffer = new TextBuffer();
		// An empty growable buffer reports -1, but after clear it reports 0.
		assertEquals(-1, buffer.validLength());
		buffer.append("abc");
		buffer.insertChar('x', 0);
		// "abc" becomes "xabc" after the insert, then "xac" once index 2 ('b') is deleted, and
		// "xac!" after the append, so the array length is 4.
		buffer.deleteAt(2);
		buffer.appendChar('!');
		assertEquals("xac!", shown(buffer));
		assertEquals(4, buffer.getChars().length);
		assertEquals('!', buffer.charAt(3));
		buffer.clear();
		assertEquals(0, buffer.validLength());
	}
}
