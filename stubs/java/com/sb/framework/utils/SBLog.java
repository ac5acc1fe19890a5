/* Stand-in for the outside "sb" framework's logger: keeps the level it is set to. */
package com.sb.framework.utils;

public class SBLog {

	public static int logLevel;

	public static void setLogLevel(int level) {
		logLevel = level;
	}
}
