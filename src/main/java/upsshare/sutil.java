/*
 * Holds helpers shared by the pages. It picks the language bundle, formats dates, model names and
 * addresses, and tests status bits for StatusTool and mautil.
 */
package upsshare;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import santak.tool.Strtool;

public class sutil
{
	/**
	 * The locale of each language id; an empty entry is an id that no language uses.
	 */
	private static final String[] LOCALES = { "en", "zh-TW", "ja", "zh-CN", "de", "fr", "it",
			"es", "pl", "tr", "ru", "pt", "", "th" };

	/**
	 * Date orders of the date format setting: 0, 1 and 2.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy/MM/dd", "MM/dd/yyyy", "dd/MM/yyyy" };

	/**
	 * The messages bundle of a language; an unknown id, or a language with no bundle, gets English.
	 */
	public static ResourceBundle getResourceBundle(int langId)
	{
		Locale locale = Locale.ENGLISH;
		// Ids 0 to 13 index LOCALES. Negative ids, ids past the end and the empty entry at 12 keep
		// English; id 3, for example, gives zh-CN.
		if (langId >= 0 && langId < LOCALES.length && !LOCALES[langId].isEmpty())
		{
			locale = Locale.forLanguageTag(LOCALES[langId]);
		}
		// The no-fallback control stops the lookup from falling back to the JVM default locale. A
		// language with no bundle therefore gets the base messages bundle, not one for the
		// machine's locale.
		return ResourceBundle.getBundle("messages", locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public static String formatModelString(String model, String serialNumber)
	{
		if (Strtool.isEmpty(serialNumber))
		{
			return model;
		}
		return model + "(" + serialNumber + ")";
	}

	/**
	 * The date in the order of the date format setting, then the time. Callers pass 4 and 0 only,
	 * the one form written here.
	 */
	public static String dateLongToString(int dateFormat, long time, int style, int flags)
	{
		// A setting outside 0 to 2 falls back to year first. SimpleDateFormat uses the JVM default
		// time zone, and style and flags are not read.
		String pattern = DATE_PATTERNS[dateFormat >= 0 && dateFormat < DATE_PATTERNS.length ? dateFormat : 0];
		return new SimpleDateFormat(pattern + " HH:mm:ss").format(new Date(time));
	}

	/**
	 * 1 when every bit of bits is set in status, else 0.
	 */
	public static int sCheckUPSStatus(long status, long bits)
	{
		// For example, status 65 against mask 64 gives 1. Against mask 67 (64, 2 and 1) it gives
		// 0, because bit 2 is clear.
		return (status & bits) == bits ? 1 : 0;
	}

	public static String getAddressString(int address)
	{
		if (address < 0)
		{
			return "";
		}
		return String.valueOf(address);
	}

	/**
	 * Puts the seconds in place of "{0}" in the caption.
	 */
	public static String sutilTransferTIME(String caption, int seconds)
	{
		return caption.replace("{0}", String.valueOf(seconds));
	}
}
