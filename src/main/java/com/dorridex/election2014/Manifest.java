/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.dorridex.election2014;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.dorridex.election2014.permission.C2D_MESSAGE";
	}
}
