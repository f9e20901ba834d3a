/*
 * Converts a body composition history response into one map per record. Muscle, adipose rate,
 * visceral fat, moisture, thermal, bone, bmi and date are copied when present.
 */
package com.belvavex.health.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HBodyFatParser implements Parserable {

	@Override
	public List<Map<String, Object>> parse(String result) throws JSONException {
		JSONObject json=new JSONObject(result);
		// The array key must be bodyCompositondata exactly as spelled; a response without it
		// throws JSONException.
		JSONArray bodyfatjson=json.getJSONArray("bodyCompositondata");
		List<Map<String,Object>> bodyfatlist=new ArrayList<Map<String,Object>>();
		for(int i=0;i<bodyfatjson.length();i++){
			JSONObject json2=bodyfatjson.getJSONObject(i);
			Map<String,Object> hBodyfat = new HashMap<String, Object>();
			// Absent keys are skipped rather than defaulted, so readers of the map must handle
			// missing entries.
			if(json2.has("muscle")){
				hBodyfat.put("muscle", json2.getString("muscle"));
			}
			
			if (json2.has("adiposerate")){
				hBodyfat.put("adiposerate", json2.getString("adiposerate"));
			}
			if (json2.has("visceralfat")) {
				hBodyfat.put("visceralfat", json2.getString("visceralfat"));
			}
			if(json2.has("moisture")){
				hBodyfat.put("moisture", json2.getString("moisture"));
			}
			if(json2.has("thermal")){
				hBodyfat.put("thermal", json2.getString("thermal"));
			}
			
			if(json2.has("bone")){
				hBodyfat.put("bone", json2.getString("bone"));
			}
			
			if(json2.has("bmi")){
				hBodyfat.put("bmi", json2.getString("bmi"));
			}
			if (json2.has("date")) {
				hBodyfat.put("date", json2.getString("date"));
			}
			
			
			// One map is added per array element, empty or not, keeping records in response order.
			bodyfatlist.add(hBodyfat);
		}
		
		
		return bodyfatlist;
	}

}
