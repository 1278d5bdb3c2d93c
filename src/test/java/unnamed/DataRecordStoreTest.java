/*
 * Exercises DataRecordStore, which keeps named values in a record store. The tests write and read
 * each value type under its name, delete and test names, and read a name written more than once.
 * Type code 0 reads strings and 2 reads byte arrays, while code 9 is refused with an exception.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DataRecordStoreTest extends RunningGame {
	@Test
	public void eachValueTypeIsReadBackUnderItsName() throws Exception {
		DataRecordStore store = new DataRecordStore("values");
		store.writeInt("level", 3);
		store.writeBoolean("sound", true);
		store.writeValue("name", "tank");
		store.writeValue("blank", "");
		store.writeValue("bytes", new byte[] {7, 8});
		assertEquals(3, store.getInt("level"));
		assertTrue(store.getBoolean("sound"));
		assertEquals("tank", store.getValue("name", 0));
		// An empty value does not come back empty; the test pins the string it reads back as
		// instead.
		assertEquals("%$_!@", store.getValue("blank", 0));
		assertArrayEquals(new byte[] {7, 8}, (byte[]) store.getValue("bytes", 2));
		try {
			store.getValue("level", 9);
			fail("an unknown type is refused");
		} catch (Exception expected) {
		}
		store.close();
	}

	@Test
	public void existsAndDeleteByNameGoByName() throws Exception {
		DataRecordStore store = new DataRecordStore("names");
		// Writing a name twice keeps two records, so one deleteByName removes only one and exists
		// stays true until the second delete. Deleting a missing name throws nothing, and getValue
		// returns null for it.
		store.writeInt("twice", 1);
		store.writeInt("twice", 2);
		store.writeInt("once", 3);
		store.deleteByName("twice");
		assertTrue(store.exists("twice"));
		store.deleteByName("twice");
		assertFalse(store.exists("twice"));
		assertEquals(3, store.getInt("once"));
		store.deleteByName("missing");
		assertFalse(store.exists("missing"));
		assertNull(store.getValue("missing", 1));
		store.close();
	}

	@Test
	public void aNameWrittenTwiceReadsBackItsNewestValue() throws Exception {
		DataRecordStore store = new DataRecordStore("newest");
		// Nine write-and-delete rounds come first, so the later writes of level get higher record
		// ids, since record store ids are not reused. getInt must still return the newest value,
		// 2.
		for (int i = 0; i < 9; i++) {
			store.writeInt("old", i);
			store.deleteByName("old");
		}
		store.writeInt("level", 1);
		store.writeInt("level", 2);
		assertEquals(2, store.getInt("level"));
		store.close();
	}
}
