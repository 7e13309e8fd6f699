/*
 * Stand-in for the UPS monitor's list of SNMP devices, not the monitor itself: device.count and
 * device.<i>.area, .name, .ip, .buf and .type of the readings file that RmiTool reads.
 */
package monitor1.snmpm;

public class RmiDevice
{
	public static int getDeviceNo()
	{
		return RmiTool.readInt("device.count", 0);
	}

	public static String getArea_en_Name(int index)
	{
		return RmiTool.read("device." + index + ".area");
	}

	public static String getDeviceName(int index)
	{
		return RmiTool.read("device." + index + ".name");
	}

	public static String getDeviceIp(int index)
	{
		return RmiTool.read("device." + index + ".ip");
	}

	public static int getBufIndex(int index)
	{
		return RmiTool.readInt("device." + index + ".buf", -1);
	}

	public static int getDeviceType(int index)
	{
		return RmiTool.readInt("device." + index + ".type", -1);
	}
}
