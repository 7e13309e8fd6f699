/*
 * Stand-in for the UPS monitor's helpers, not the monitor itself: shutdown settings and countdowns
 * from the readings file that RmiTool reads, and commands printed and kept instead of sent to a
 * UPS.
 */
package monitor1;

import java.util.ArrayList;
import java.util.List;

import monitor1.snmpm.RmiTool;

public class util
{
	/**
	 * Every command line sent, oldest first.
	 */
	public static final List<String> commands = new ArrayList<String>();

	public static int cclgetUPSInfoInt(String os, int id, int portIndex, int upsIndex,
			int subIndex, int def)
	{
		int value = RmiTool.getUPSInfoInt(id, portIndex, upsIndex, subIndex);
		return value == -1 ? def : value;
	}

	public static int getShutdownCountdown(int portIndex, int upsIndex)
	{
		return RmiTool.readInt("countdown." + portIndex + "." + upsIndex, -10000);
	}

	public static int getRedundantCountdown()
	{
		return RmiTool.readInt("countdown", -10000);
	}

	public static boolean isShutdownOS(int enableShutdownOS, int isParallel, int countdown)
	{
		return enableShutdownOS == 1;
	}

	public static boolean isOnBatterySd(int status, int workMode)
	{
		return workMode == 1;
	}

	public static boolean isSupportRemainingTime(int value)
	{
		return value >= 0;
	}

	public static void sendImediatelyCommand(String command, int code, int portIndex, int upsIndex)
	{
		String line = "command " + command + " (" + code + ") to port " + portIndex + " UPS "
				+ upsIndex;
		System.out.println(line);
		commands.add(line);
	}
}
