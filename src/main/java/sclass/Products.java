/*
 * Loads product.properties from the classpath once, on first use of the class, and answers
 * settings from it; SVersionClass reads the product name through getSetting.
 */
package sclass;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The product's settings, read once from product.properties.
 */
public class Products
{
	private static final Properties settings = new Properties();

	static
	{
		try (InputStream in = Products.class.getResourceAsStream("/product.properties"))
		{
			settings.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("product.properties cannot be read", e);
		}
	}

	static String getSetting(String key)
	{
		return settings.getProperty(key);
	}

	public static boolean supportChinese()
	{
		// A missing setting, or any text other than "true" in any case, gives false.
		return Boolean.parseBoolean(getSetting("chinese"));
	}
}
