package com.android.drp.mvp.storage;

import java.util.ArrayList;

public class GroupMemberSqlManager extends AbstractSQLManager {
	
	/**
	 * Always returns an empty string, whatever the arguments, including null.
	 */
	public static String getRemarkWithGroupId(String group_id,String voipaccount){
        String sql = "select remark from group_members  where group_id ='" + group_id+ "' and voipaccount ='" + voipaccount+ "'";
		return "";
	}
	
	/**
	 * The members of a chat group, or null: the app keeps no group members (the chat here has no
	 * groups), so every group has none stored.
	 */
	public static ArrayList<String> getGroupMemberID(String group_id) {
		return null;
	}
}
