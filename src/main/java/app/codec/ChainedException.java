/*
 * Exception that keeps an optional cause in its own field. When it prints its stack trace, it
 * writes its own trace, then a separator, then the cause's trace, all to the same stream or
 * writer.
 */
package app.codec;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
*Exception that wraps an underlying exception 
*

*/

public class ChainedException extends Exception {

	/**
	 * Set only by the two constructors that take a cause; null when none is given.
	 */
	Throwable cause;
	private static String separator = "".intern();

	public ChainedException() {
		super();
	}
	
	public ChainedException(String s) {
		super(s);
	}
	
	public ChainedException(String s, Throwable cause) {
		this(s);
		this.cause = cause;
	}
	
	public ChainedException(Throwable cause) {
		this();
		this.cause = cause;
	}
	

	public Throwable getCause() {
		return cause;
	}
	
	
	public void printStackTrace() {
		super.printStackTrace(System.err);
		if (cause != null) {
			System.err.print(separator);
			cause.printStackTrace(System.err);
		}
	}

	public void printStackTrace(PrintStream ps) {
		super.printStackTrace(ps);
		if (cause != null) {
			ps.print(separator);
			cause.printStackTrace(ps);
		}
	}	
	
	public void printStackTrace(PrintWriter pw) {
		super.printStackTrace(pw);
		if (cause != null) {
			pw.print(separator);
			cause.printStackTrace(pw);
		}
	}
	

}
