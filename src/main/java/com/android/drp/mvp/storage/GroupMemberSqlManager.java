package com.android.drp.mvp.storage;

public class GroupMemberSqlManager extends AbstractSQLManager {
	
	/**
	 * Always returns an empty string, whatever the arguments, including null.
	 */
	public static String getRemarkWithGroupId(String group_id,String voipaccount){
        String sql = "select remark from group_members  where group_id ='" + group_id+ "' and voipaccount ='" + voipaccount+ "'";
		return "";
	}
	
}
