/*
 * Turns a UPS status word and working mode into the captions and colour indexes of the device
 * pages. Each method builds a fresh ResTool over the bundle it is given, so captions follow the
 * caller's language. Every bit test goes through sutil.sCheckUPSStatus, and both colour methods
 * check isFault first, so there a fault outranks battery, bypass and mode.
 */
package common;

import beans.EmdAlarm;

import java.util.ResourceBundle;

import upsshare.sutil;

/**
 * Status texts and colours. Status bits: 1 and 64 fault, 2 on battery, 8 on bypass, 512 battery
 * test running. Colours: 0 normal, 1 alarm, 2 warning.
 */
public class StatusTool
{
	public static String getLastEventString(int code, ResourceBundle res)
	{
		return new ResTool(res).getCaption("Event" + code);
	}

	public static String magetExtendStatusString(int status, long extendStatus, int workMode,
			ResourceBundle res)
	{
		ResTool resTool = new ResTool(res);
		String ret = "";
		if (workMode >= 0 && workMode <= 2)
		{
			ret = resTool.getCaption("WorkMode" + workMode);
		}
		// The fault and testing parts are added in that order. For example, mode 0 with bits 1 and
		// 512 gives the WorkMode0 caption, then the fault caption, then the testing caption.
		if (isFault(status))
		{
			ret += ", " + resTool.getCaption("UPSStatusFault");
		}
		if (sutil.sCheckUPSStatus(status, 512) == 1)
		{
			ret += ", " + resTool.getCaption("UPSStatusTesting");
		}
		return ret;
	}

	public static int getStatusColor(int protocol, int status, long extendStatus, int workMode,
			ResourceBundle res)
	{
		// Only status and working mode decide this colour; protocol, extendStatus and res are not
		// read.
		if (isFault(status))
		{
			return 1;
		}
		if (workMode == 1 || workMode == 2)
		{
			return 2;
		}
		return 0;
	}

	public static int magetExtendColorIndex(int status, long extendStatus)
	{
		if (isFault(status))
		{
			return 1;
		}
		// Unlike getStatusColor, this reads the battery and bypass status bits rather than the
		// working mode.
		if (sutil.sCheckUPSStatus(status, 2) == 1 || sutil.sCheckUPSStatus(status, 8) == 1)
		{
			return 2;
		}
		return 0;
	}

	public static String getABMStatusString(int state, ResourceBundle res)
	{
		if (state < 0 || state > 3)
		{
			return "";
		}
		return new ResTool(res).getCaption("ABMState" + state);
	}

	public static String getLSStatus(int state, ResourceBundle res)
	{
		return new ResTool(res).getCaption(state == 1 ? "LSState1" : "LSState0");
	}

	public static EmdAlarm getAlarmData(int type, boolean active, ResourceBundle res)
	{
		String key = "EmdAlarmNormal";
		if (type == 0)
		{
			key = "EmdAlarmDisabled";
		}
		else if (active)
		{
			key = "EmdAlarmActive";
		}
		EmdAlarm alarm = new EmdAlarm();
		alarm.setMessage(new ResTool(res).getCaption(key));
		return alarm;
	}

	private static boolean isFault(int status)
	{
		// Bit 1 or bit 64 alone marks a fault. sCheckUPSStatus needs every bit of its mask, so the
		// two bits are tested apart rather than as mask 65.
		return sutil.sCheckUPSStatus(status, 1) == 1 || sutil.sCheckUPSStatus(status, 64) == 1;
	}
}
