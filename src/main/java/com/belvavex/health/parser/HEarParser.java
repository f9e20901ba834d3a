/*
 * Converts an ear thermometer history response into one map per reading, holding temperature and
 * date when present.
 */
package com.belvavex.health.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HEarParser implements Parserable {

	@Override
	public List<Map<String, Object>> parse(String result) throws JSONException {
		JSONObject json=new JSONObject(result);
		// Reads the temperaturedata array; if that key is missing, JSONException is thrown.
		JSONArray bloodjson=json.getJSONArray("temperaturedata");
		List<Map<String,Object>> earlist=new ArrayList<Map<String,Object>>();
		for(int i=0;i<bloodjson.length();i++){
			JSONObject json2=bloodjson.getJSONObject(i);
			Map<String,Object> hEar = new HashMap<String, Object>();
			if(json2.has("temperature")){
				hEar.put("temperature", json2.getString("temperature"));
			}
			
			if (json2.has("date")) {
				hEar.put("date", json2.getString("date"));
			}
			// Every element yields a map, even one with neither key.
			earlist.add(hEar);
		}
		
		
		return earlist;
	}

}
