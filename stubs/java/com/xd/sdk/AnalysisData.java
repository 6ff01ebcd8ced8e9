// Part of the stand-in for the com.xd SDK framework (outside code).
package com.xd.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A report for the analytics plug-ins: its scene key and the xd extras by name.
 */
public class AnalysisData {
    private final String key;
    private final Map<String, Object> xdExtras = new HashMap<>();

    public AnalysisData(String key) {
        this.key = key;
    }

    public AnalysisData putXdExtra(String name, Object value) {
        xdExtras.put(name, value);
        return this;
    }

    public String getKey() {
        return key;
    }

    public Object getXdExtra(String name) {
        return xdExtras.get(name);
    }

    @Override
    public String toString() {
        return "AnalysisData{key=" + key + ", xdExtras=" + xdExtras + "}";
    }
}
