/*
 * Reads system notices through greenDAO as two lists, both ordered by message type ascending:
 * notices whose message id starts with "msg" other than "msg05", and the "msg05" notices alone.
 * The DAO comes from the application's DAO session when the singleton is first created and sits in
 * a static field used by both queries.
 */
package com.android.drp.mvp.storage;

import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class SystemNoticeSqlManager extends AbstractSQLManager {
	private static SystemNoticeSqlManager instance = null;
	private static SystemNoticeBeanDao systemNoticeBeanDao;
	
	private SystemNoticeSqlManager() {
		
	}

	public static SystemNoticeSqlManager getInstance() {
		if (instance == null) {
			instance = new SystemNoticeSqlManager();
			// The DAO is assigned only here, on the first call, so it stays null until getInstance
			// has run once.
			systemNoticeBeanDao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
		}
		return instance;
	}
	
	
	public List<SystemNoticeBean> getThreeSystemNotice(){
		// Ensures the static DAO has been assigned before the query reads it.
		getInstance();
		QueryBuilder<SystemNoticeBean> queryBuilder = systemNoticeBeanDao.queryBuilder().where(SystemNoticeBeanDao.Properties.MsgId.like("msg%"), SystemNoticeBeanDao.Properties.MsgId.notEq("msg05"))
				.orderAsc(SystemNoticeBeanDao.Properties.MsgType);
		return  queryBuilder.list();
		
	}
	

	public List<SystemNoticeBean> getSystemNoticeNewFriend(){
		getInstance();
		QueryBuilder<SystemNoticeBean> queryBuilder = systemNoticeBeanDao.queryBuilder().where(SystemNoticeBeanDao.Properties.MsgId.eq("msg05"))
					.orderAsc(SystemNoticeBeanDao.Properties.MsgType);
		return  queryBuilder.list();
		
	}

}
