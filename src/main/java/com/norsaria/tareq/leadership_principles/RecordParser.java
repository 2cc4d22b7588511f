/*
 * Base for turning one JSON object map into a record; getString returns trimmed text, or "" on any
 * failure.
 */
package com.norsaria.tareq.leadership_principles;

import java.util.Map;

public abstract class RecordParser {
	
	public abstract RecordParser parse(Map map);
	
	public static String getString(Map map, String key){
		try{
			return map.get(key.trim()).toString().trim();
		}catch(Exception e){
		}
		return "";
	}
	
	}
