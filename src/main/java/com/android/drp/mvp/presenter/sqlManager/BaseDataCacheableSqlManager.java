/*
 * Static helpers that read and write cached reference data through greenDAO: sync records looked
 * up by interface name, area rows and department/practice rows. Each method fetches its DAO from
 * the application's DaoSession on every call, so the class keeps no state of its own. Every insert
 * uses insertOrReplace, so a row whose key already exists is overwritten. A null argument returns
 * -1 without touching the database.
 */
package com.android.drp.mvp.presenter.sqlManager;

import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.greendao.AreaBean;
import com.android.drp.mvp.model.greendao.AreaBeanDao;
import com.android.drp.mvp.model.greendao.DepartmentPractice;
import com.android.drp.mvp.model.greendao.DepartmentPracticeDao;
import com.android.drp.mvp.model.greendao.SynchronousDataBean;
import com.android.drp.mvp.model.greendao.SynchronousDataBeanDao;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class BaseDataCacheableSqlManager {
    /**
     * A null or whitespace-only name returns null before any query runs. If several rows share the
     * name, the first row the query returns is used; the query sets no order.
     */
    public static SynchronousDataBean findSynchronousDataBeanByInterfaceName(String interfaceName){
        if(StringUtils.isTrimEmpty(interfaceName)){
            return null;
        }
        SynchronousDataBeanDao synchronousDataBeanDao = DRPApplication.getInstance().getDaoSession().getSynchronousDataBeanDao();
        // The where clause matches the whole stored string with eq, so "user/list" and "user/list
        // " count as different interface names.
        List<SynchronousDataBean> list = synchronousDataBeanDao.queryBuilder().where(SynchronousDataBeanDao.Properties.InterfaceName.eq(interfaceName)).list();
        if(list!=null&&list.size()>0)
        {
            return  list.get(0);
        }
        return  null;
    }

    public static long insertSynchronousDataBean(SynchronousDataBean obj){
        if(obj==null){
            return  -1;
        }
        SynchronousDataBeanDao synchronousDataBeanDao = DRPApplication.getInstance().getDaoSession().getSynchronousDataBeanDao();
        return synchronousDataBeanDao.insertOrReplace(obj);
    }

    public static long insertAreaBean(AreaBean obj){
        if(obj==null){
            return  -1;
        }
        AreaBeanDao areaBeanDao = DRPApplication.getInstance().getDaoSession().getAreaBeanDao();
        return areaBeanDao.insertOrReplace(obj);
    }

    /**
     * Only one condition is ever applied. A non-blank level wins and pcode is then ignored. When
     * level is blank, a non-blank pcode filters on Fpcode. When both are blank, every area row is
     * returned. For example, level "2" with pcode "11" runs only Level = "2".
     */
    public static List<AreaBean> findAreaBeanListByCondition(String level,String pcode){
        if(!StringUtils.isTrimEmpty(level)){
            AreaBeanDao areaBeanDao = DRPApplication.getInstance().getDaoSession().getAreaBeanDao();
            return areaBeanDao.queryBuilder().where(AreaBeanDao.Properties.Level.eq(level)).list();
        }else if(!StringUtils.isTrimEmpty(pcode)){
            AreaBeanDao areaBeanDao = DRPApplication.getInstance().getDaoSession().getAreaBeanDao();
            return areaBeanDao.queryBuilder().where(AreaBeanDao.Properties.Fpcode.eq(pcode)).list();
        }else{
            AreaBeanDao areaBeanDao = DRPApplication.getInstance().getDaoSession().getAreaBeanDao();
            return areaBeanDao.queryBuilder().list();
        }
    }

    public static long insertDepartmentPracticeBean(DepartmentPractice obj){
        if(obj==null){
            return  -1;
        }
        DepartmentPracticeDao departmentPracticeDao = DRPApplication.getInstance().getDaoSession().getDepartmentPracticeDao();
        return departmentPracticeDao.insertOrReplace(obj);
    }


    /**
     * 查询城市数据
     */
    public static List<AreaBean> searchAreaBeanLists(String fpcode) {

        List<AreaBean> lists = null;
        AreaBeanDao areaBeanDao = DRPApplication.getInstance().getDaoSession().getAreaBeanDao();
        // A null fpcode selects top-level rows whose Fpcode column is SQL NULL. An empty string
        // takes the eq branch instead and matches only rows that store "". Both branches sort by
        // Fcode ascending.
        if (fpcode == null) {
            lists = areaBeanDao.queryBuilder().where(AreaBeanDao.Properties.Fpcode.isNull()).orderAsc(AreaBeanDao.Properties.Fcode).list();
        }else {
            lists = areaBeanDao.queryBuilder().where(AreaBeanDao.Properties.Fpcode.eq(fpcode)).orderAsc(AreaBeanDao.Properties.Fcode).list();
        }

        return lists;
    }

    /**
     * Description: 查询诊治类型（科室等） 类
     *
     * @param fpcode 父级代码
     * @param Ftype  类型
     * @return 诊治类型集合
     */
    public static List<DepartmentPractice> searchDepartmentPracticeLists(String fpcode, String Ftype) {

        List<DepartmentPractice> lists = null;
        DepartmentPracticeDao pcDao = DRPApplication.getInstance().getDaoSession().getDepartmentPracticeDao();
        // A null fpcode selects rows with a NULL Fpcode, the same way searchAreaBeanLists does.
        // Ftype is always added as a second AND condition, and the results are sorted by Fnum
        // ascending rather than by code.
        if (fpcode == null) {
            lists = pcDao.queryBuilder().where(DepartmentPracticeDao.Properties.Fpcode.isNull(), DepartmentPracticeDao.Properties.Ftype.eq(Ftype)).orderAsc(DepartmentPracticeDao.Properties.Fnum).list();
        } else {
            lists = pcDao.queryBuilder().where(DepartmentPracticeDao.Properties.Fpcode.eq(fpcode), DepartmentPracticeDao.Properties.Ftype.eq(Ftype)).orderAsc(DepartmentPracticeDao.Properties.Fnum).list();
        }

        return lists;
    }

    /**
     * 查询科室名字
     */
    public static String getNameByCode(String code) {

        List<DepartmentPractice> lists = null;
        DepartmentPracticeDao pcDao = DRPApplication.getInstance().getDaoSession().getDepartmentPracticeDao();
        // If several rows share a code, the name comes from the first row returned. The method
        // returns null when no row has the code.
        lists = pcDao.queryBuilder().where(DepartmentPracticeDao.Properties.Fcode.eq(code)).list();
        if (lists != null && lists.size() > 0) {
            return lists.get(0).getFname();
        }
        return null;
    }
}
