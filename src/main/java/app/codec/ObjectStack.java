/*
 * First-in first-out holder built on a Vector: push appends at the end, while pop and peek read
 * index 0 and throw WrappedException when it is empty.
 */
package app.codec;

/**
*Simple synchronized queue: elements are added at the end and taken from the front
*
*/

public class ObjectStack {

	protected java.util.Vector items = new java.util.Vector();
	private static String emptyMessage = "".intern();
	
	public ObjectStack() {
		
	}

	public int size() {
		return items.size();
	}

	public synchronized void push(Object o)  {
		items.addElement(o);
	}

	public synchronized Object pop() throws app.codec.WrappedException {
		if (size() <= 0)
			throw new app.codec.WrappedException(emptyMessage);
			
		// Removing index 0 shifts every remaining element down by one.
		Object result = items.elementAt(0);
		items.removeElementAt(0);
		return result;
	}
		
	public synchronized Object peek() throws app.codec.WrappedException {
		if (size() <= 0)
			throw new app.codec.WrappedException(emptyMessage);
		return items.elementAt(0);
	}
}
