/*
 * Looks captions up by key in one resource bundle; a key the bundle lacks throws
 * MissingResourceException rather than giving null.
 */
package common;

import java.util.ResourceBundle;

public class ResTool
{
	private ResourceBundle res;

	public ResTool(ResourceBundle res)
	{
		this.res = res;
	}

	public String getCaption(String key)
	{
		return res.getString(key);
	}
}
