package unnamed;

/**
 * 
 * The StringBuffer class as well is used here because
 * we can modify the contents of the string objects like adding, 
 * inserting or deleting characters
 */

public class TextBuffer {

	public StringBuffer buffer = new StringBuffer();
	public char[] chars;
	public boolean growable = false; // chars follows the buffer length

	/**
	 * Fixed capacity: contents beyond size stay in buffer, but only the first size characters
	 * reach chars.
	 */
	public TextBuffer(int size) {
		chars = new char[size];
	}

	/**
	 * chars stays null until the first change.
	 */
	public TextBuffer() {
		growable = true;
	}

	public void setInt(int x) {// replace the contents with the number
		buffer.delete(0, buffer.length());
		buffer.append(x);
		syncChars();
	}

	public void append(String str) {
		buffer.append(str);
		syncChars();
	}

	public void appendChar(char c) {
		buffer.append(c);
		syncChars();
	}

	public void insertChar(char c, int i) {
		buffer.insert(i, c);
		syncChars();
	}

	/**
	 * An index at or past the end is ignored.
	 */
	public void deleteAt(int x) {// check the length,so if shorter then return,
		// otherwise delete the char at that position
		if (x >= buffer.length())
			return;
		buffer.deleteCharAt(x);
		syncChars();
	}

	public boolean matches(String s) {
		if (s == null)
			return false;

		if (buffer == null)
			return false;

		if (s.length() != buffer.length())
			return false;

		// chars is compared only up to validLength. s must already match buffer's full length.
		for (int i = 0; i < validLength(); i++) {
			if (chars[i] != s.charAt(i))// for each char check if its the same
				// with corresponding char on string
				return false;
		}

		return true;
	}

	public void clear() {
		buffer.delete(0, buffer.length());// each of the characters from the
		// beginning to max
		syncChars();
	}

	public void syncChars() {
		// copies the buffer into chars, as far as chars can hold it
		if (growable) {
			if (chars == null)
				chars = new char[buffer.length()];

			if (chars.length != buffer.length()) {// dynamically change the size 
				chars = new char[buffer.length()];
			}
		}

		// Example: capacity 4 holding "12345" copies "1234", and validLength then returns 4. In
		// fixed mode, slots past the current length keep older characters.
		if (buffer.length() < chars.length) {
			buffer.getChars(0, buffer.length(), chars, 0);// copies characters
			//  of this string object into the destination character array
		} else {
			buffer.getChars(0, chars.length, chars, 0);// only as many chars as fit
		}
	}

	public int validLength() {
		if (chars == null)
			return -1;

		if (buffer == null)
			return -1;

		if (buffer.length() > chars.length)
			return chars.length;
		else
			return buffer.length();
	}

	/**
	 * Returns the live array. In growable mode, a later length change replaces it with a new one.
	 */
	public char[] getChars() {
		return chars;
	}

	public char charAt(int x) {
		// Reads the copy, so positions at or past validLength may hold stale characters.
		return chars[x]; // char at specific position
	}
}
