package app.codec;

/**
* Exception thrown by the codec utilities, optionally wrapping a cause.
*/

public class WrappedException extends ChainedException {

	public WrappedException() {
		super();
	}
	
	public WrappedException(String s) {
		super(s);
	}
	
	public WrappedException(Throwable cause) {
		super(cause);
	}

}
