/*
 * Formats the current time and converts weight and height between metric and imperial. Every
 * conversion parses its input with StringUtil.parseFloat and formats with Locale.US, so the
 * decimal separator is always a dot.
 */
package com.belvavex.health.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time stamp stored with each reading, and the unit conversions of the profile. Every
 * conversion takes and gives text; text that is no number counts as 0.
 */
public class DateUtils {

	/**
	 * 60 kg gives 60 × 2.2046226 = 132.277, shown as "132.3".
	 */
	private static final float LB_PER_KG = 2.2046226f;
	/**
	 * 170 cm gives 170 / 30.48 = 5.577, shown as "5.6". inTocm("5.6") gives round(170.688) =
	 * "171", so a round trip can move by a centimetre.
	 */
	private static final float CM_PER_FT = 30.48f;

	/**
	 * The current local time as "yyyy-MM-dd HH:mm:ss", which sorts in time order.
	 */
	public static String nowDateTime() {
		// A new formatter on each call, because SimpleDateFormat instances must not be shared
		// across threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** Kilograms to pounds, to one decimal. */
	public static String kgTolb(String kg) {
		return oneDecimal(StringUtil.parseFloat(kg) * LB_PER_KG);
	}

	/** Pounds to kilograms, to one decimal. */
	public static String lbTokg(String lb) {
		return oneDecimal(StringUtil.parseFloat(lb) / LB_PER_KG);
	}

	/** Centimetres to feet, to one decimal, as the "(FT)" picker shows them. */
	public static String cmToin(String cm) {
		return oneDecimal(StringUtil.parseFloat(cm) / CM_PER_FT);
	}

	/** Feet back to whole centimetres, as the "(CM)" picker holds them. */
	public static String inTocm(String ft) {
		return String.valueOf(Math.round(StringUtil.parseFloat(ft) * CM_PER_FT));
	}

	private static String oneDecimal(float value) {
		return String.format(Locale.US, "%.1f", value);
	}
}
