/*
 * Defines a notice contact id and message type constant, and a lazily created single instance
 * reachable only through a private accessor.
 */
package com.android.drp.mvp.storage;

public class GroupNoticeSqlManager extends AbstractSQLManager {
	public static final String CONTACT_ID = "10089";
	public static final int NOTICE_MSG_TYPE = 1000;
	private static GroupNoticeSqlManager instance;

	private GroupNoticeSqlManager() {
	}

	private static GroupNoticeSqlManager getInstance() {
		if (instance == null) {
			instance = new GroupNoticeSqlManager();
		}
		return instance;
	}


}
