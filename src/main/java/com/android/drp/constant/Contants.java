/*
 * Supplies fixed label tables for the diet screens as static string arrays, each built afresh on
 * every call. It also holds one instance list, which getTaboosList returns.
 */
package com.android.drp.constant;

import java.util.ArrayList;
import java.util.HashMap;

public class Contants {

	public ArrayList<HashMap<String, String>> taboosList = new ArrayList<HashMap<String, String>>();
		
	public ArrayList<HashMap<String, String>> getTaboosList(){
		HashMap<String, String> taboosMap = new HashMap<String, String>();
		
		
		return taboosList;
		
	}
	
	public static String[] getTabooArr(){
		String[] arr = { 
                "蔬菜类禁忌", "水产类禁忌",
                "谷物类禁忌", "水果类禁忌",
                "调料饮品类禁忌", "食物最佳搭配",
                "食物相克", "孕妇饮食禁忌大全",
                "儿童饮食禁忌", "老年人饮食禁忌" };
		return arr;
	} 
	
	public static String[] zhongyiDiet(){
		String[] DrugDiet = {
				"感冒", "慢性支气管炎 ",
				"高血压病 ", "慢性胃炎 ",
				"便秘", "口腔溃疡", 
				"视力减退", "耳鸣、耳聋", 
				"头痛","腹泻", "老年性痴呆" };
		return DrugDiet;
	}

	public static void dishList(){
		
	}
	
	public static String[] dailyAdvicesGroup(){
		String[] group = {"早餐", "午餐", "晚餐","加餐"};
		return group;
	}
	
	/**
	 * Rows line up by index with dailyAdvicesGroup, so row i holds the items under group i. Both
	 * arrays must keep four entries in the same order. Rows may differ in length (the last has
	 * three), and a trailing comma adds no element.
	 */
	public static String[][] dailyAdvicesChild(){
		String[][] childs = { 
				{"鸡蛋牛奶蔬菜饼", "红糖豆渣饼", "什锦面片汤", "玉米鸡蛋"}, 
				{"韭菜炒午餐肉","洋葱牛肉", "鸡肉蘑菇焗饭","肉片炒苦瓜", },
				{"西红柿疙瘩汤","肉骨茶", "蔓越莓司康","黄瓜炒蛋",},
				{"低热量", "低脂肪", "低胆固醇"}
		};
		return childs;
	}
}
