// Stands in for Baidu location's com.baidu.location.Poi, a place near the fix.
package com.baidu.location;

public class Poi {

    private final String mName;

    public Poi(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
