/*
 * Checks the JSON parsers. The record parsers turn each array element into a map of the keys they
 * know, with every value as text. HUserInfoParser reads only the first user, and the two advice
 * parsers build fixed, labelled Chinese text.
 */
package com.belvavex.health.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belvavex.health.entity.UserInfo;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

	/**
	 * Pairs up alternating keys and values: map() gives an empty map, and an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Map<String, Object> map(String... keysAndValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	@Test
	public void recordParsersKeepPresentKeysAsTextAndEmptyRecords() throws JSONException {
		List<Map<String, Object>> empty = Collections.singletonList(map());
		// diastolic is the number 80 in the JSON but "80" in the map, and the empty second object
		// stays as an empty map instead of being dropped.
		assertEquals(Arrays.asList(map("systolic", "120", "diastolic", "80", "date", "d1"), map()), new HBloodParser()
				.parse("{\"bloodPressData\":[{\"systolic\":\"120\",\"diastolic\":80,\"date\":\"d1\"},{}]}"));
		// The unknown key extra is missing from the expected map, so only the parser's own keys
		// are copied.
		assertEquals(Arrays.asList(map("muscle", "45.6", "adiposerate", "22.5", "visceralfat", "8", "moisture", "55",
				"thermal", "1636", "bone", "2.5", "bmi", "20.9", "date", "d1"), map()), new HBodyFatParser().parse(
				"{\"bodyCompositondata\":[{\"muscle\":45.6,\"adiposerate\":22.5,\"visceralfat\":8,\"moisture\":55,"
						+ "\"thermal\":1636,\"bone\":2.5,\"bmi\":20.9,\"date\":\"d1\",\"extra\":1},{}]}"));
		assertEquals(Arrays.asList(map("temperature", "36.6")),
				new HEarParser().parse("{\"temperaturedata\":[{\"temperature\":36.6}]}"));
		assertEquals(empty, new HEarParser().parse("{\"temperaturedata\":[{}]}"));
		assertEquals(Arrays.asList(map("weight", "60.5", "height", "170", "date", "d1")),
				new HWeightParser().parse("{\"weightdata\":[{\"weight\":\"60.5\",\"height\":170,\"date\":\"d1\"}]}"));
	}

	@Test
	public void userInfoIsTheFirstElementAndAnEmptyArrayThrows() throws JSONException {
		// Only the first element is read; the second user is ignored.
		UserInfo user = new HUserInfoParser().parseUserInfo(
				"[{\"like_name\":\"anna\",\"profesion\":\"2\",\"height\":170,\"email\":\"a@mail.example\"},{\"like_name\":\"ben\"}]");
		assertEquals(Arrays.asList("anna", "2", "170", "a@mail.example"),
				Arrays.asList(user.getLikeName(), user.getProfesion(), user.getHeight(), user.getEmail()));
		// A key absent from the JSON gives null, not an empty string.
		assertNull(user.getWeight());
		try {
			new HUserInfoParser().parseUserInfo("[]");
			// AssertionError is not a JSONException, so it escapes the catch and fails the test
			// when parsing does not throw.
			throw new AssertionError("an empty array gave a user");
		} catch (JSONException expected) {
		}
	}

	@Test
	public void healthAdviceIsOneLineWhenAllFourAgree() throws JSONException {
		HealthAdviceParser parser = new HealthAdviceParser();
		// When all four suggestions are equal, they collapse into one line under the general
		// label.
		assertEquals("健康建议：X", parser.parseHealthAdvice("{\"advice\":{\"foodSuggestion\":\"X\","
				+ "\"sportSuggestion\":\"X\",\"doctorSuggestion\":\"X\",\"commSuggestion\":\"X\"}}"));
		// Otherwise the four parts are labelled in the order food, sport, doctor, common, and
		// joined with no separator.
		assertEquals("食物建议：F运动建议：S医生建议：D常规建议：C", parser.parseHealthAdvice("{\"advice\":{"
				+ "\"foodSuggestion\":\"F\",\"sportSuggestion\":\"S\",\"doctorSuggestion\":\"D\",\"commSuggestion\":\"C\"}}"));
	}

	@Test
	public void bodyFatAdviceKeepsItsOrderAndSeparators() throws JSONException {
		StringBuilder result = new StringBuilder();
		// Builds eight sections whose food text names the section, so the output order can be
		// checked; the common key is spelt CommSuggestion here, unlike commSuggestion above.
		for (String section : new String[] { "bone", "bmi", "moisture", "visceralfat", "adiposerate", "muscle",
				"thermal", "impedance" }) {
			result.append(result.length() == 0 ? "" : ",").append('"').append(section).append("\":{\"advice\":{")
					.append("\"foodSuggestion\":\"f").append(section).append("\",\"sportSuggestion\":\"s\",")
					.append("\"doctorSuggestion\":\"d\",\"CommSuggestion\":\"c\"}}");
		}
		String advice = new BodyFatHealthAdviceParser()
				.parseBodyFatHealthAdvice("{\"success\":true,\"result\":{" + result + "}}");
		String tail = "运动建议：s医生建议：d常规建议：c";
		// The result opens with < and has no closing mark. Sections are joined by "; " in input
		// order, each with its Chinese name and the four-part text.
		assertEquals("<骨量分析:食物建议：fbone" + tail + "; 健康指数分析:食物建议：fbmi" + tail + "; 水分率:食物建议：fmoisture"
				+ tail + "; 内脏等级:食物建议：fvisceralfat" + tail + "; 脂肪率:食物建议：fadiposerate" + tail
				+ "; 肌肉量:食物建议：fmuscle" + tail + "; 热量:食物建议：fthermal" + tail + "; 阻抗:食物建议：fimpedance" + tail,
				advice);
	}
}
