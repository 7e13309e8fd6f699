/*
 * Small string helpers: right returns a suffix, and isEmpty treats null and empty alike.
 */
package santak.tool;

public class Strtool
{
	/**
	 * The last n characters of s, or s itself when it is shorter.
	 */
	public static String right(String s, int n)
	{
		if (s.length() <= n)
		{
			return s;
		}
		return s.substring(s.length() - n);
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}
}
