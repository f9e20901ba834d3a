/*
 * Converts a weight history response into one map per record, holding date, weight and height when
 * present.
 */
package com.belvavex.health.parser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HWeightParser implements Parserable {

	@Override
	public List<Map<String, Object>> parse(String result) throws JSONException {
		JSONObject json=new JSONObject(result);
		// Requires a weightdata array at the top level; otherwise JSONException is thrown.
		JSONArray weightjson=json.getJSONArray("weightdata");
		List<Map<String,Object>> weightlist=new ArrayList<Map<String,Object>>();
		for(int i=0;i<weightjson.length();i++){
			JSONObject json2=weightjson.getJSONObject(i);
			Map<String,Object> hWeight = new HashMap<String, Object>();
			
			// Missing keys leave no entry, so a record lacking height yields a map with only date
			// and weight.
			if(json2.has("date")){
				hWeight.put("date", json2.getString("date"));
			}
			if(json2.has("weight")){
				hWeight.put("weight", json2.getString("weight"));
			}
			if(json2.has("height")){
				hWeight.put("height", json2.getString("height"));
			}
			
			weightlist.add(hWeight);
		}
		
		
		return weightlist;
	}

}
