/*
 * Checks JavaVersion.isVersionAtLeast, which compares version strings numerically and returns
 * false instead of throwing on null or unparsable input.
 */
package app.codec;

import static org.junit.Assert.*;

import org.junit.Test;

public class JavaVersionTest {

	@Test
	public void comparesVersions() {
		// As text "17" sorts before "8", so true here shows the comparison is numeric.
		assertTrue(JavaVersion.isVersionAtLeast("17", "8"));
		assertTrue(JavaVersion.isVersionAtLeast("8", "8"));
		assertFalse(JavaVersion.isVersionAtLeast("8", "17"));
	}

	@Test
	public void nullOrUnparsableIsFalse() {
		assertFalse(JavaVersion.isVersionAtLeast(null, "8"));
		assertFalse(JavaVersion.isVersionAtLeast("8", null));
		assertFalse(JavaVersion.isVersionAtLeast("eight", "8"));
	}
}
