/*
 * Stand-in for the UPS monitor's readings, not the monitor itself: it serves the readings of a
 * properties file and keeps what it is told. The file is the one that the system property
 * monitor.data names, by default stubs/monitor.properties, read once. A key is the reading number
 * followed by each index argument that is not -1, joined with "."; a missing reading is -1 or "".
 */
package monitor1.snmpm;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import upsshare.sutil;

public class RmiTool
{
	private static final Properties readings = new Properties();

	static
	{
		String file = System.getProperty("monitor.data", "stubs/monitor.properties");
		try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(file)),
				StandardCharsets.UTF_8))
		{
			readings.load(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("readings file " + file + " cannot be read", e);
		}
	}

	/**
	 * The reading under a key of the file, or "" when it is missing.
	 */
	public static String read(String key)
	{
		return readings.getProperty(key, "");
	}

	public static int readInt(String key, int missing)
	{
		String value = read(key).trim();
		return value.isEmpty() ? missing : Integer.parseInt(value);
	}

	private static String key(int id, int... indexes)
	{
		StringBuilder key = new StringBuilder(String.valueOf(id));
		for (int index : indexes)
		{
			if (index != -1)
			{
				key.append('.').append(index);
			}
		}
		return key.toString();
	}

	private static long readLong(String key)
	{
		String value = read(key).trim();
		return value.isEmpty() ? -1L : Long.parseLong(value);
	}

	public static int getDataInt(int id, int index)
	{
		return readInt(key(id, index), -1);
	}

	public static long getDataLong(int id, int index)
	{
		return readLong(key(id, index));
	}

	public static String getDataString(int id, int index)
	{
		return read(key(id, index));
	}

	public static int getDataIntExt(int id, int portIndex, int upsIndex)
	{
		return readInt(key(id, portIndex, upsIndex), -1);
	}

	public static int getUPSInfoInt(int id, int portIndex, int upsIndex, int subIndex)
	{
		return readInt(key(id, portIndex, upsIndex, subIndex), -1);
	}

	public static long getUPSInfoLong(int id, int portIndex, int upsIndex)
	{
		return readLong(key(id, portIndex, upsIndex));
	}

	public static String getUPSInfoString(int id, int portIndex, int upsIndex, int subIndex)
	{
		return read(key(id, portIndex, upsIndex, subIndex));
	}

	/**
	 * Keeps value as the reading that getUPSInfoInt gives for the same indexes.
	 */
	public static void setUPSInfoData(int id, int value, String text, long time, int portIndex,
			int upsIndex, int subIndex)
	{
		readings.setProperty(key(id, portIndex, upsIndex, subIndex), String.valueOf(value));
	}

	/**
	 * The caption in the monitor's language, reading 1101.
	 */
	public static String getCaption(String key)
	{
		return sutil.getResourceBundle(getDataInt(1101, -1)).getString(key);
	}
}
