/*
 * Wraps a Map in a Serializable holder so it can be put into an Intent or Bundle as one extra.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 可序列化的 Map 包装，用于在 Intent/Bundle 中传递 Map
 */
public class SerializableMap implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Serialisation succeeds only if every key and value in the map is itself serializable; the
     * Object value type does not enforce this.
     */
    private Map<String, Object> map;

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
