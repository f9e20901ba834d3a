/*
 * Converts a blood pressure history response into one map per reading, keyed by systolic,
 * diastolic, pulse and date.
 */
package com.belvavex.health.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HBloodParser implements Parserable {

	@Override
	public List<Map<String, Object>> parse(String result) throws JSONException {
		JSONObject json=new JSONObject(result);
		// The top-level object must hold a bloodPressData array; otherwise JSONException is
		// thrown.
		JSONArray bloodjson=json.getJSONArray("bloodPressData");
		List<Map<String,Object>> bloodlist=new ArrayList<Map<String,Object>>();
		for(int i=0;i<bloodjson.length();i++){
			JSONObject json2=bloodjson.getJSONObject(i);
			Map<String,Object> hBlood = new HashMap<String, Object>();
			// Each key is copied only when present, so a map may lack any of the four entries.
			if(json2.has("systolic")){
				hBlood.put("systolic", json2.getString("systolic"));
			}
			
			if (json2.has("diastolic")) {
				hBlood.put("diastolic", json2.getString("diastolic"));
			}
			if (json2.has("pulse")) {
				hBlood.put("pulse", json2.getString("pulse"));
			}
			if (json2.has("date")) {
				hBlood.put("date", json2.getString("date"));
			}
			
			
			// Maps are added even when empty, so the list length always equals the array length.
			bloodlist.add(hBlood);
		}
		
		
		return bloodlist;
	}

}
