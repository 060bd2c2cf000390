/*
 * Stores and reads strings, typically JSON, in a SharedPreferences file named after the logged-in
 * account, so each account keeps its own data. The constants are the keys callers pass to setData
 * and getData. When there is no user bean or its account is null, no preferences file is opened:
 * setData does nothing and getData returns null.
 */
package com.android.drp.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class UserData {
	/**
	 * 个人数据
	 */
	public static final String BMIMAP = "BMIMap";//bmi数据集合
	public static final String BMIHISTORY = "BMIHistory";//bmi数据历史记录
	public static final String BLOODPRESSUREMAP = "BloodPressureMap";//血压数据集合
	public static final String BLOODPRESSUREHISTORY = "BloodPressureHistory";//血压数据历史记录
	public static final String HEARTRATEMAP = "HeartRateMap";//心率数据集合
	public static final String HEARTRATEHISTORY = "HeartRateHistory";//心率数据历史记录
	public static final String BLOODSUGARMAP = "BloodSugarMap";//血糖数据集合
	public static final String BLOODSUGARHISTORY = "BloodSugarHistory";//血糖数据历史记录
	public static final String TEMPERATUREMAP = "TemperatureMap";//体温数据集合
	public static final String TEMPERATUREHISTORY = "TemperatureHistory";//体温数据历史记录
	public static final String STEPSEMAP = "StepsMap";//步数数据集合
	
	
	public static final String HEALTHRECORD0 = "Healthrecord0";//电子结果集合
	public static final String HEALTHRECORD1 = "Healthrecord1";//电子结果集合
	public static final String HEALTHRECORD2 = "Healthrecord2";//电子结果集合
	public static final String HEALTHRECORD3 = "Healthrecord3";//电子结果集合
	

	/**
	 * Opens the per-account preferences file; returns null when no user bean is set or its account
	 * is null.
	 */
	private static SharedPreferences getSharedPreferences() { 
		if (ApplicationController.getInstance().getUserBean() == null) {
			return null;
		}
		String mAccount = ApplicationController.getInstance().getUserBean().getFACCOUNT();
		if (mAccount != null) {
			return ApplicationController.getInstance()
					.getSharedPreferences(mAccount, Context.MODE_PRIVATE);
		}
		return null;
	}
	
	/**
	 * A second call with the same key replaces the earlier value.
	 */
	public static void setData(String key,String json) {
		SharedPreferences sp = getSharedPreferences();
		if (sp!=null) {
			Editor edit = sp.edit();
			edit.putString(key, json);
			// commit writes to disk synchronously and blocks the calling thread until the write
			// finishes.
			edit.commit();
		}
	}
	
	/**
	 * Returns null both when the key was never stored and when no account is available, so callers
	 * cannot tell these cases apart.
	 */
	public static String getData(String key) {
		String  str = null;
		SharedPreferences sp = getSharedPreferences();
		if (sp!=null) {
			str = sp.getString(key, null);
		}
		
		return str;
	}
}
