/*
 * Carries one alarm caption, which StatusTool.getAlarmData creates and fills.
 */
package beans;

public class EmdAlarm
{
	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
