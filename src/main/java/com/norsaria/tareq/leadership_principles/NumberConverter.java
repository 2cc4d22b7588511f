/*
 * Parses numbers leniently: double quotes are stripped first, and null or unparsable input yields
 * 0 instead of throwing. For example, "\"12.5\"" gives 12.5.
 */
package com.norsaria.tareq.leadership_principles;

public class NumberConverter {
	public static Double toDouble(String str){
		try{
			return new Double(str.replace("\"", ""));
		}catch(Exception e){
		}
		return new Double(0);
	}
	
	public static Double toDouble(long l){
		try{
			return new Double(l);
		}catch(Exception e){
		}
		return new Double(0);
	}
	
	/**
	 * Strips double quotes. Null or non-integer input gives 0.
	 */
	public static Integer toInteger(String str){
		try{
			return new Integer(str.replace("\"", ""));
		}catch(Exception e){
		}
		return new Integer(0);
	}
}
