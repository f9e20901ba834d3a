/*
 * Common contract for parsers that turn a JSON response string into a list of maps, one per
 * record, throwing JSONException when parsing fails.
 */
package com.belvavex.health.parser;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface Parserable {
	public List<Map<String,Object>> parse(String result) throws JSONException;
}
