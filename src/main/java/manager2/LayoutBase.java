/*
 * Formats readings for the device pages as plain strings. The protocol, connection and voltage
 * type arguments are never read, so every device formats alike.
 */
package manager2;

/**
 * Formats the readings shown on a device page; -1 marks a missing reading and gives "".
 */
public class LayoutBase
{
	public static String getInF(int protocol, int connectType, int value)
	{
		return toTenthsString(value);
	}

	public static String getCurrent(int protocol, int connectType, int value)
	{
		return toTenthsString(value);
	}

	public static String getOutF(int protocol, int voltType, int supportOutF, int value)
	{
		// Whatever the value, a device whose supportOutF is not 1 shows an empty output frequency.
		if (supportOutF != 1)
		{
			return "";
		}
		return toTenthsString(value);
	}

	public static String getWatt(int protocol, int connectType, int value)
	{
		return value == -1 ? "" : String.valueOf(value);
	}

	public static String getVA(int protocol, int connectType, int value)
	{
		return getWatt(protocol, connectType, value);
	}

	public static String getWattUnit(int protocol)
	{
		return "W";
	}

	public static String getVAUnit(int protocol)
	{
		return "VA";
	}

	/**
	 * The phase count, 1 to 3; any other count gives 1.
	 */
	public static int getInputPhase(int protocol, int phaseNum)
	{
		if (phaseNum < 1 || phaseNum > 3)
		{
			return 1;
		}
		return phaseNum;
	}

	private static String toTenthsString(int value)
	{
		// Dividing by 10.0 keeps one decimal: 2300 gives "230.0" and 505 gives "50.5". Only -1
		// counts as missing, so other negatives are still formatted, and -5 gives "-0.5".
		return value == -1 ? "" : String.valueOf(value / 10.0);
	}
}
