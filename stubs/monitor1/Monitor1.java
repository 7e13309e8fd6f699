/*
 * Stand-in for the UPS monitor's main class, not the monitor itself: the name of the operating
 * system it runs on.
 */
package monitor1;

public class Monitor1
{
	public static String osName = System.getProperty("os.name");
}
