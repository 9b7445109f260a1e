/*
 * Holds the merged place name nested in a location fix's details.
 */
package com.prilario.scw.model;

public class Subnation {
    private String mergedname;

    public String getMergedname() {
        return mergedname;
    }
}
