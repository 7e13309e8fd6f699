/*
 * Stand-in for the UPS monitor's SNMP helper, not the monitor itself: captions of the English
 * bundle.
 */
package monitor1;

import upsshare.sutil;

public class SnmpUtil
{
	public static String getEnglishResourceMsg(String key)
	{
		return sutil.getResourceBundle(0).getString(key);
	}
}
