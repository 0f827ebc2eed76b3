/*
 * Maps gender codes "1" and "2" to their labels, built per instance from two index-aligned arrays;
 * getInstance lazily creates one shared instance, and getMap returns that map itself, so every
 * caller sees changes made to it.
 */
package com.valretec.bskydoctor.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别数据字典
 */
public class GenderDict {
	private String genderCodes[] = {"1", "2"};
	private String genderLabels[] = {"男", "女"};
	private Map<String, String> genderMap = new HashMap<String, String>();
	private static GenderDict instance;
	
	public GenderDict() {
		buildMap(genderCodes, genderLabels, genderMap);
	}
	
	public static GenderDict getInstance() {
		if (instance == null) {
			instance = new GenderDict();
		}
		return instance;
	}
	
	private void buildMap(String[] key, String[] value, Map<String, String> map) {
		for (int i = 0; i < key.length; i++) { 
		    map.put (key[i], value[i]); 
		}
	}
	
	public Map<String, String> getMap() {
		return this.genderMap;
	}
}
