/*
 * Serializable name and id pair with public fields, used as the element type of City.districtList.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class District implements Serializable{
	
	private static final long serialVersionUID = -3693588868620584995L;

	public String name;
	
	public String id;
}
