/*
 * Turns a single advice object into display text, printing each suggestion to standard output
 * first. When all four suggestions match, one combined line is returned; otherwise the four are
 * joined with labels.
 */
package com.belvavex.health.parser;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthAdviceParser {

    /**
     * Holds the last result built by this instance, and each call overwrites it.
     */
    private String result;
    public String parseHealthAdvice(String jsonString) throws JSONException{

        JSONObject totalObjs = new JSONObject(jsonString);

        // The advice object and all four keys are required, and get throws JSONException for any
        // missing one. That includes commSuggestion, which is lowercase here.
        JSONObject advice =  totalObjs.getJSONObject("advice");
        System.out.println("foodSuggestion:"+advice.get("foodSuggestion"));
        System.out.println("sportSuggestion:"+advice.get("sportSuggestion"));
        System.out.println("doctorSuggestion:"+advice.get("doctorSuggestion"));
        System.out.println("commSuggestion:"+advice.get("commSuggestion"));


        // all four suggestions identical: show a single combined advice
        if(advice.get("foodSuggestion").equals(advice.get("sportSuggestion"))
                && advice.get("sportSuggestion").equals(advice.get("doctorSuggestion"))
                && advice.get("doctorSuggestion").equals(advice.get("commSuggestion"))){
            result="健康建议："+advice.get("foodSuggestion");
        }
        else{
            result="食物建议："+advice.get("foodSuggestion")+
                    "运动建议："+advice.get("sportSuggestion")+
                    "医生建议："+advice.get("doctorSuggestion")+
                    "常规建议："+advice.get("commSuggestion");
        }
        return result;
    }

}
