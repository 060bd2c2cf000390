/*
 * Groups a province name and id with its list of City objects for serialization.
 */
package com.android.drp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable {
    private static final long serialVersionUID = -9034005491170535896L;
    public String name;
    public String id;
    /**
     * Created empty, so cityList is non-null after either constructor; serializing a Province also
     * requires City to be Serializable.
     */
    public ArrayList<City> cityList = new ArrayList<City>();

    public Province() {
        super();
    }
    public Province(String name, String id) {
        super();
        this.name = name;
        this.id = id;
    }
}
