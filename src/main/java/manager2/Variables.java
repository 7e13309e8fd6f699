/*
 * Decides whether a reading is shown: only values above zero are.
 */
package manager2;

public class Variables
{
	public static boolean showNotZeroData(int value)
	{
		return value > 0;
	}
}
