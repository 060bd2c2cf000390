/*
 * Serializable city with a name, an id and its districts.
 */
package com.android.drp.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {
	
	private static final long serialVersionUID = -3289013227578881111L;
	public String name;
	public String id;
	/**
	 * Created eagerly, so it is empty rather than null under either constructor.
	 */
	public ArrayList<District> districtList = new ArrayList<District>();

	public City(String name, String id) {
		super();
		this.name = name;
		this.id = id;
	}

	public City() {
		super();
	}

}
