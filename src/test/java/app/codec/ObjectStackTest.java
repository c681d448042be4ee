/*
 * Checks that ObjectStack hands items back in the order they were pushed and throws
 * WrappedException when read while empty.
 */
package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectStackTest {

	@Test
	public void firstInFirstOut() throws WrappedException {
		ObjectStack queue = new ObjectStack();
		queue.push("a");
		queue.push("b");
		assertEquals(2, queue.size());
		// peek returns the oldest item without removing it, since the following pop still yields
		// it.
		assertEquals("a", queue.peek());
		assertEquals("a", queue.pop());
		assertEquals("b", queue.pop());
		assertEquals(0, queue.size());
	}

	@Test
	public void popOrPeekWhenEmptyThrows() {
		ObjectStack queue = new ObjectStack();
		assertThrows(WrappedException.class, queue::pop);
		assertThrows(WrappedException.class, queue::peek);
	}
}
