/*
 * Builds a UserInfo from a user profile response whose top level is a JSON array; only the first
 * element is read.
 */
package com.belvavex.health.parser;

import com.belvavex.health.entity.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HUserInfoParser {

	public UserInfo parseUserInfo(String result) throws JSONException  {
		JSONArray arrayjson=new JSONArray(result);
		// An empty array throws JSONException here, and elements after the first are ignored.
		JSONObject json=arrayjson.getJSONObject(0);

		UserInfo userInfo = new UserInfo();
		// Each setter runs only when its key is present, so absent fields keep whatever UserInfo
		// holds on construction.
		if(json.has("like_name")){
			userInfo.setLikeName(json.getString("like_name"));
		}
		if(json.has("age")){
			userInfo.setAge(json.getString("age"));
		}
		// The key must be spelled profesion to match.
		if(json.has("profesion")){
			userInfo.setProfesion(json.getString("profesion"));
		}
		if(json.has("sex")){
			userInfo.setSex(json.getString("sex"));
		}
		if(json.has("birthday")){
			userInfo.setBirthday(json.getString("birthday"));
		}
		if(json.has("height")){
			userInfo.setHeight(json.getString("height"));
		}
		if(json.has("weight")){
			userInfo.setWeight(json.getString("weight"));
		}
		if(json.has("stepSize")){
			userInfo.setStepSize(json.getString("stepSize"));
		}
		if(json.has("mobile")){
			userInfo.setMobile(json.getString("mobile"));
		}
		if(json.has("address")){
			userInfo.setAddress(json.getString("address"));
		}
		if(json.has("email")){
			userInfo.setEmail(json.getString("email"));
		}
		return userInfo;
	}

}
