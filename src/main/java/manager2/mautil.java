/*
 * Applies the display rules of the device pages: which mode, phases, panels and tests a device
 * has, and how temperatures, times and names are written. The protocol-based rules only compare
 * the protocol with SNMP, and getBatteryCapacityString fetches its value straight from RmiTool.
 */
package manager2;

import monitor1.snmpm.RmiTool;

import upsshare.sutil;

/**
 * Rules of the device pages. Protocol 99 is an SNMP card; every other protocol is a local UPS, and
 * all local protocols are treated alike.
 */
public class mautil
{
	private static final int SNMP = 99;

	/**
	 * Working mode 0 line, 1 battery, 2 bypass: the reading when it is one of them, else derived
	 * from status bit 2 (battery) or 8 (bypass).
	 */
	public static int getWorkingMode(int protocol, int status, int mode)
	{
		// A valid mode reading wins over the status bits. Battery is tested before bypass, so
		// status 10, which has both bit 2 and bit 8 set, gives 1.
		if (mode >= 0 && mode <= 2)
		{
			return mode;
		}
		if (sutil.sCheckUPSStatus(status, 2) == 1)
		{
			return 1;
		}
		if (sutil.sCheckUPSStatus(status, 8) == 1)
		{
			return 2;
		}
		return 0;
	}

	/**
	 * True for a modular UPS with no module in: no module counted and every slot reading 0. A
	 * missing reading (-1) means the UPS is not modular.
	 */
	public static boolean isNoModule(int protocol, int status, int modules, int[] slots)
	{
		if (modules != 0)
		{
			return false;
		}
		// If modules is 0, an empty slots array counts as no module, and a null array throws
		// NullPointerException.
		for (int slot : slots)
		{
			if (slot != 0)
			{
				return false;
			}
		}
		return true;
	}

	public static String getBatteryCapacityString(int protocol, int portIndex, int upsIndex)
	{
		// Reading 804 of this port and UPS, with no sub-index. A value of -1 shows "--"; any other
		// value, for example 85, shows "85%". The protocol argument is not read.
		int value = RmiTool.getUPSInfoInt(804, portIndex, upsIndex, -1);
		if (value == -1)
		{
			return "--";
		}
		return value + "%";
	}

	public static boolean hasBatTemp(int protocol, int value)
	{
		return value != -1;
	}

	public static boolean hasUpsTemp(int protocol, int value)
	{
		return value != -1;
	}

	/**
	 * Whole degrees C, converted for the unit setting: 0 C, 1 F.
	 */
	public static String convertTempString(int unit, int value)
	{
		if (unit == 1)
		{
			// Integer arithmetic truncates: 25 gives 77, and 26 gives 234/5 = 46, plus 32, so 78
			// rather than 78.8.
			return String.valueOf(value * 9 / 5 + 32);
		}
		return String.valueOf(value);
	}

	public static String getTempUnitString(int unit)
	{
		return unit == 1 ? "\u00b0F" : "\u00b0C";
	}

	/**
	 * h:mm:ss, so 3725 gives "1:02:05".
	 */
	public static String convertSecondsToString(int seconds)
	{
		// Hours are not capped at 24, so 90000 seconds gives "25:00:00".
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	public static int getOutputPhase(int protocol, int phaseNum)
	{
		return LayoutBase.getInputPhase(protocol, phaseNum);
	}

	public static int getInputPhaseType(int protocol, int value)
	{
		// Any nonzero value, including -1, maps to type 1.
		return value == 0 ? 0 : 1;
	}

	public static int getOutputPhaseType(int protocol, int value)
	{
		return getInputPhaseType(protocol, value);
	}

	public static boolean showBatteryNumber(int protocol)
	{
		return protocol != SNMP;
	}

	public static boolean showConfigPower(int protocol)
	{
		return protocol != SNMP;
	}

	public static boolean showRedundantNumber(int protocol)
	{
		return protocol != SNMP;
	}

	public static boolean supportBatteryTest(int protocol)
	{
		return protocol != SNMP;
	}

	public static boolean supportDeepTest(int protocol)
	{
		return protocol != SNMP;
	}

	public static boolean supportTimeTest(int protocol, int connectType)
	{
		return protocol != SNMP;
	}

	public static boolean showEmd(int humidity, int type)
	{
		// A type of 0 or below hides the EMD panel, and so does any negative humidity, such as -1.
		return type > 0 && humidity >= 0;
	}

	public static String getEmdAlarm1Name(String name)
	{
		return name.trim();
	}

	public static String convertUpsModel(String model)
	{
		return model.trim();
	}
}
