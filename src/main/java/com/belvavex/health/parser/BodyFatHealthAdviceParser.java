/*
 * Turns a body composition advice response into one labelled text block. Each of the eight metric
 * objects under result, and the advice object inside each, is read with a throwing getter. A
 * single missing key therefore raises JSONException, and no partial text is returned. Each
 * metric's four suggestions are joined with Chinese labels, and the sections are concatenated in a
 * fixed order.
 */
package com.belvavex.health.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class BodyFatHealthAdviceParser {
	
	public static void main(String[] args) throws Exception{
		String result= new BodyFatHealthAdviceParser().parseBodyFatHealthAdvice("");
	}
	
	private String result;
	public String parseBodyFatHealthAdvice(String result) throws JSONException {

		// Input that is not a JSON object throws JSONException here, and the exception propagates
		// to the caller.
		JSONObject totalObjs = new JSONObject(result);

		// The success key must be present, since get throws when it is absent, but its value does
		// not affect the output.
		String Struc = totalObjs.get("success").toString();

		JSONObject resultObjs = totalObjs.getJSONObject("result");

		JSONObject boneObjs = resultObjs.getJSONObject("bone");
		JSONObject boneaddvice = boneObjs.getJSONObject("advice");

		JSONObject bmiObjs = resultObjs.getJSONObject("bmi");
		JSONObject bmiaddvice = bmiObjs.getJSONObject("advice");

		JSONObject moistureObjs = resultObjs.getJSONObject("moisture");
		JSONObject moistureaddvice = moistureObjs.getJSONObject("advice");

		JSONObject visceralfatObjs = resultObjs.getJSONObject("visceralfat");
		JSONObject visceralfataddvice = visceralfatObjs.getJSONObject("advice");

		JSONObject adiposerateObjs = resultObjs.getJSONObject("adiposerate");
		JSONObject adiposerateaddvice = adiposerateObjs.getJSONObject("advice");

		JSONObject muscleObjs = resultObjs.getJSONObject("muscle");
		JSONObject muscleaddvice = muscleObjs.getJSONObject("advice");

		JSONObject thermalObjs = resultObjs.getJSONObject("thermal");
		JSONObject thermaladdvice = thermalObjs.getJSONObject("advice");

		JSONObject impedanceObjs = resultObjs.getJSONObject("impedance");
		JSONObject impedanceaddvice = impedanceObjs.getJSONObject("advice");



		String bone;


		// Suggestion fields are joined with no separator between them. The last key is
		// CommSuggestion with a capital C, unlike the lowercase key in HealthAdviceParser, and
		// JSON keys are case-sensitive. A JSON null value is rendered as the text null.
		bone = "食物建议：" + boneaddvice.get("foodSuggestion") +
				"运动建议：" + boneaddvice.get("sportSuggestion") +
				"医生建议：" + boneaddvice.get("doctorSuggestion") +
				"常规建议：" + boneaddvice.get("CommSuggestion");

		String bmi;
		// Same four-label layout as the bone section; for example, bmi advice with food A, sport
		// B, doctor C and common D yields 食物建议：A运动建议：B医生建议：C常规建议：D.
		bmi = "食物建议：" + bmiaddvice.get("foodSuggestion") +
				"运动建议：" + bmiaddvice.get("sportSuggestion") +
				"医生建议：" + bmiaddvice.get("doctorSuggestion") +
				"常规建议：" + bmiaddvice.get("CommSuggestion");

		String moisture;
		moisture = "食物建议：" + moistureaddvice.get("foodSuggestion") +
				"运动建议：" + moistureaddvice.get("sportSuggestion") +
				"医生建议：" + moistureaddvice.get("doctorSuggestion") +
				"常规建议：" + moistureaddvice.get("CommSuggestion");

		String visceralfat;
		visceralfat = "食物建议：" + visceralfataddvice.get("foodSuggestion") +
				"运动建议：" + visceralfataddvice.get("sportSuggestion") +
				"医生建议：" + visceralfataddvice.get("doctorSuggestion") +
				"常规建议：" + visceralfataddvice.get("CommSuggestion");



		String adiposerate;
		adiposerate = "食物建议：" + adiposerateaddvice.get("foodSuggestion") +
				"运动建议：" + adiposerateaddvice.get("sportSuggestion") +
				"医生建议：" + adiposerateaddvice.get("doctorSuggestion") +
				"常规建议：" + adiposerateaddvice.get("CommSuggestion");



		String muscle;
		muscle = "食物建议：" + muscleaddvice.get("foodSuggestion") +
				"运动建议：" + muscleaddvice.get("sportSuggestion") +
				"医生建议：" + muscleaddvice.get("doctorSuggestion") +
				"常规建议：" + muscleaddvice.get("CommSuggestion");


		String thermal;
		thermal = "食物建议：" + thermaladdvice.get("foodSuggestion") +
				"运动建议：" + thermaladdvice.get("sportSuggestion") +
				"医生建议：" + thermaladdvice.get("doctorSuggestion") +
				"常规建议：" + thermaladdvice.get("CommSuggestion");


		String impedance;
		impedance = "食物建议：" + impedanceaddvice.get("foodSuggestion") +
				"运动建议：" + impedanceaddvice.get("sportSuggestion") +
				"医生建议：" + impedanceaddvice.get("doctorSuggestion") +
				"常规建议：" + impedanceaddvice.get("CommSuggestion");


		// Sections follow a fixed order: bone, bmi, moisture, visceral fat, adipose rate, muscle,
		// thermal, impedance. They are separated by "; ", and the string starts with "<".
		String resultAdvice = "<骨量分析:" + bone + "; 健康指数分析:" + bmi + "; 水分率:" + moisture + "; 内脏等级:" + visceralfat + "; 脂肪率:" + adiposerate + "; 肌肉量:" + muscle + "; 热量:" + thermal + "; 阻抗:" + impedance;


		// Example: with every section's four fields set to X, the result begins
		// <骨量分析:食物建议：X运动建议：X医生建议：X常规建议：X; 健康指数分析: and continues the same way through 阻抗.
		return resultAdvice;
	}
	
}
