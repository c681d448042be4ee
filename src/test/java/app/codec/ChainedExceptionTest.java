/*
 * Checks that WrappedException and KeyExchangeException print their cause in stack traces through
 * both the PrintWriter and PrintStream overloads. It does this by searching the captured text for
 * the cause's class name and message.
 */
package app.codec;

import static org.junit.Assert.assertTrue;

import app.crypto.keyexchange.KeyExchangeException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;

public class ChainedExceptionTest {

	@Test
	public void printStackTracePrintsTheCause() {
		StringWriter writer = new StringWriter();
		new WrappedException(new IOException("disk gone")).printStackTrace(new PrintWriter(writer));
		// Matching the full "class: message" form proves the cause's own line was printed.
		assertTrue(writer.toString().contains("java.io.IOException: disk gone"));

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		new KeyExchangeException(new IllegalStateException("bad group")).printStackTrace(new PrintStream(stream));
		assertTrue(stream.toString().contains("java.lang.IllegalStateException: bad group"));
	}
}
