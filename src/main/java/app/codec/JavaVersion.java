/*
 * Reads system properties to decide whether the running version reaches a minimum and which of two
 * OS groups the host falls in. parseVersion splits version strings into numeric parts, and
 * isVersionAtLeast compares them part by part. A SecurityException while reading a property yields
 * false or -1.
 */
package app.codec;

import java.util.StringTokenizer;
import java.util.Vector;

/**
*Utility methods for dealing with the Java VM version and OS info
*/

public class JavaVersion {

	/**
	 * Index 2 and index 5 are used as property keys; the other entries are searched for within the
	 * OS property value.
	 */
	private static String[] strings = {
		/*0*/ "".intern(),
		/*1*/ "".intern(),
		/*2*/ "".intern(),
		/*3*/ "".intern(),
		/*4*/ "".intern(),
		/*5*/ "".intern()}
	;
	
	/**
	*If we need a specific version for whatever reason
	*/
	
	public static boolean meetsMinimumVersion(String minVersion) {
		boolean result = false;
		try {
			result = isVersionAtLeast(System.getProperty(strings[5]), minVersion);
		}
		catch (SecurityException e) {
			result = false;
		}
		return result;
	} 

	/**
	*Classifies the OS from a system property: 0, 1, or -1 if unknown
	*/
	public static int detectOs() {
		int result = -1;
		try {
			String osVersion = System.getProperty(strings[2]);
			if (osVersion.indexOf(strings[4]) != -1 ||
				osVersion.indexOf(strings[1]) != -1)
				result = 0;
			else if (osVersion.indexOf(strings[0]) != -1 ||
				osVersion.indexOf(strings[3]) != -1)
				result = 1;
			else
				result = -1;
		}
		catch (SecurityException e) {
		}	
		return result;
	}

	public static boolean isVersionAtLeast(String v1, String v2) {
		if (v1 == null || v2 == null)
			return false;
		boolean result = true;
		int[] tokens1 = null;
		int[] tokens2 = null;
		try {
			tokens1 = parseVersion(v1);
			tokens2 = parseVersion(v2);
		}
		catch (NumberFormatException e) {
			return false;
		}
		
		// Only the common prefix is compared and the first differing part decides, so [1, 4]
		// against [1, 3] is true, and [1, 4] against [1, 4, 2] is also true.
		int min = Math.min(tokens1.length, tokens2.length);
		for (int i = 0; i < min; ++ i) {
			if (tokens1[i] < tokens2[i]) {
				result = false;
				break;
			}
			if (tokens1[i] > tokens2[i])
				break;
		}
		return result;
	}

	private static int[] parseVersion(String v) throws NumberFormatException {
		Vector parts = new Vector();
		
		StringTokenizer tokens = new StringTokenizer(v, "".intern(), false);
		String token = null;
		while (tokens.hasMoreTokens()) {
			token = tokens.nextToken();
			StringTokenizer tokens2 = new StringTokenizer(token, "".intern(), false);
			while (tokens2.hasMoreTokens()) {
				parts.addElement(tokens2.nextToken());
			}
		}
		
		
		int[] result = new int[parts.size()];
		for (int i = 0; i < parts.size(); ++ i) {
			// A part that is not a decimal integer throws NumberFormatException, which
			// isVersionAtLeast turns into false.
			result[i] = Integer.parseInt((String)parts.elementAt(i));
		}
		
		return result;
	}	



}
