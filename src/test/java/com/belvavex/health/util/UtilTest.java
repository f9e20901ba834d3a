/*
 * Checks StringUtil's lenient number parsing, CommonUtils' repeat-tap guards and DateUtils' unit
 * conversions.
 */
package com.belvavex.health.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

	@Test
	public void failedParsesGiveZeroOrTheDefault() {
		assertEquals(0, StringUtil.parseInt("12a"));
		assertEquals(0f, StringUtil.parseFloat(null), 0f);
		assertEquals(12L, StringUtil.parseLong("12"));
		assertEquals(0L, StringUtil.parseLong(null));
		assertEquals(0, StringUtil.toInt((Object) null));
		assertEquals(42, StringUtil.toInt((Object) 42));
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the parse fails and the given
		// default 7 comes back.
		assertEquals(7, StringUtil.toInt("3000000000", 7));
	}

	@Test
	public void aSecondTapAtOnceIsRefused() throws InterruptedException {
		// Each guard keeps its own last-tap time: both first calls answer false, so a tap on one
		// does not count for the other.
		assertFalse(CommonUtils.isFastDoubleClick());
		assertFalse(CommonUtils.isFastDoubleClick6());
		Thread.sleep(20);
		assertTrue(CommonUtils.isFastDoubleClick());
		assertTrue(CommonUtils.isFastDoubleClick6());
	}

	@Test
	public void conversionsAndTheirRoundTrips() {
		assertEquals("132.3", DateUtils.kgTolb("60"));
		assertEquals("60.0", DateUtils.lbTokg("132.3"));
		assertEquals("74.8", DateUtils.lbTokg(DateUtils.kgTolb("74.8")));
		// 170 gives 5.6, that is 170 / 30.48 ≈ 5.58 rounded to one decimal; going back, 5.6 ×
		// 30.48 ≈ 170.7 rounds to 171, not 170.
		assertEquals("5.6", DateUtils.cmToin("170"));
		assertEquals("171", DateUtils.inTocm("5.6"));
		assertEquals("183", DateUtils.inTocm(DateUtils.cmToin("183")));
		assertEquals("0.0", DateUtils.kgTolb("abc"));
		assertEquals("0", DateUtils.inTocm(null));
		assertTrue(DateUtils.nowDateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}
}
