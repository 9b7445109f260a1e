package com.prilario.scw.model;

/**
 * The "resp_json" extra of a location fix: {"details":{"subnation":{"mergedname":..}}}.
 */
public class LocationJson {
    private Details details;

    public Details getDetails() {
        return details;
    }
}
