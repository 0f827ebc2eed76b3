/*
 * Reads and writes single values in a named SharedPreferences file opened in private mode,
 * choosing the typed accessor from the runtime class of the value passed in.
 */
package com.valretec.bskydoctor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences工具类
 */
public class SharedPrefsUtil {
	public SharedPrefsUtil() {
		
	}
	
	/**
	 * 获得SharedPreferences对象
	 */
	public SharedPreferences getPrefs(Context context, String name) {
		SharedPreferences prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return prefs;
	}
	
	/**
	 * 向SharedPreferences添加数据
	 */
	public void putValue(Context context, String name, String key, Object defaultObject) {
		// The type comes from the value's simple class name. A null value throws, and a type other
		// than the five listed writes nothing, though commit still runs.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sPrefs = getPrefs(context, name);
		SharedPreferences.Editor editor = sPrefs.edit();
		if (TextUtils.equals(type, "String")) {
			editor.putString(key, (String)defaultObject);
		} else if (TextUtils.equals(type, "Integer")) {
			editor.putInt(key, (Integer)defaultObject);
		} else if (TextUtils.equals(type, "Boolean")) {
			editor.putBoolean(key, (Boolean)defaultObject);
		} else if (TextUtils.equals(type, "Long")) {
			editor.putLong(key, (Long)defaultObject);
		} else if (TextUtils.equals(type, "Float")) {
			editor.putFloat(key, (Float)defaultObject);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	/**
	 * 从SharedPreferences获取指定key的对象
	 */
	public Object getValue(Context context, String name, String key, Object defaultObject) {
		// The default both selects the getter and is returned when the key is absent; unsupported
		// types return null without reading. A key stored under a different type makes the
		// SharedPreferences getter throw ClassCastException.
		String type = defaultObject.getClass().getSimpleName();
		if (TextUtils.equals(type, "String")) {
			return getPrefs(context, name).getString(key, (String)defaultObject);
		} else if (TextUtils.equals(type, "Integer")) {
			return getPrefs(context, name).getInt(key, (Integer)defaultObject);
		} else if (TextUtils.equals(type, "Boolean")) {
			return getPrefs(context, name).getBoolean(key, (Boolean)defaultObject);
		} else if (TextUtils.equals(type, "Long")) {
			return getPrefs(context, name).getLong(key, (Long)defaultObject);
		} else if (TextUtils.equals(type, "Float")) {
			return getPrefs(context, name).getFloat(key, (Float)defaultObject);
		} else {
			return null;
		}
	}
}
