/*
 * Stand-in for OkGo 3's HttpHeaders (com.lzy.okgo.model.HttpHeaders): named header values, in the
 * order they were put, that a request sends.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Set;

public class HttpHeaders {

    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public String get(String key) {
        return values.get(key);
    }

    public Set<String> names() {
        return values.keySet();
    }
}
