/*
 * Builds and holds one DAO for each of the nine entity types, all over a single Database. The
 * constructor takes each DAO's config from the supplied map, clones it and initializes its
 * identity scope with the given type. It then creates the DAO on that config with this session as
 * owner and registers it under its entity class. clear() empties the identity scope of all nine
 * configs. The getters return the same DAO instances for as long as the session lives.
 */
package com.android.drp.mvp.model.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO. These are the clones made in the constructor, so clear() acts on the
     * scopes these DAOs use rather than on the map's entries.
     */
    private final DaoConfig areaBeanDaoConfig;
    private final DaoConfig contactBeanDaoConfig;
    private final DaoConfig departmentPracticeDaoConfig;
    private final DaoConfig imgInfoDaoConfig;
    private final DaoConfig imThreadDaoConfig;
    private final DaoConfig messageBeanDaoConfig;
    private final DaoConfig synchronousDataBeanDaoConfig;
    private final DaoConfig systemNoticeBeanDaoConfig;
    private final DaoConfig userDoctorInfoDaoConfig;

    private final AreaBeanDao areaBeanDao;
    private final ContactBeanDao contactBeanDao;
    private final DepartmentPracticeDao departmentPracticeDao;
    private final ImgInfoDao imgInfoDao;
    private final ImThreadDao imThreadDao;
    private final MessageBeanDao messageBeanDao;
    private final SynchronousDataBeanDao synchronousDataBeanDao;
    private final SystemNoticeBeanDao systemNoticeBeanDao;
    private final UserDoctorInfoDao userDoctorInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session must receive the database before any DAO is created, because every DAO
        // created here is bound to this session.
        super(db);

        // daoConfigMap must hold an entry for each of the nine DAO classes. If one is missing, get
        // returns null and the clone call throws a NullPointerException.
        areaBeanDaoConfig = daoConfigMap.get(AreaBeanDao.class).clone();
        // The IdentityScopeType passed in decides what identity scope each DAO's config gets, and
        // it is applied the same way to all nine.
        areaBeanDaoConfig.initIdentityScope(type);

        contactBeanDaoConfig = daoConfigMap.get(ContactBeanDao.class).clone();
        contactBeanDaoConfig.initIdentityScope(type);

        departmentPracticeDaoConfig = daoConfigMap.get(DepartmentPracticeDao.class).clone();
        departmentPracticeDaoConfig.initIdentityScope(type);

        imgInfoDaoConfig = daoConfigMap.get(ImgInfoDao.class).clone();
        imgInfoDaoConfig.initIdentityScope(type);

        imThreadDaoConfig = daoConfigMap.get(ImThreadDao.class).clone();
        imThreadDaoConfig.initIdentityScope(type);

        messageBeanDaoConfig = daoConfigMap.get(MessageBeanDao.class).clone();
        messageBeanDaoConfig.initIdentityScope(type);

        synchronousDataBeanDaoConfig = daoConfigMap.get(SynchronousDataBeanDao.class).clone();
        synchronousDataBeanDaoConfig.initIdentityScope(type);

        systemNoticeBeanDaoConfig = daoConfigMap.get(SystemNoticeBeanDao.class).clone();
        systemNoticeBeanDaoConfig.initIdentityScope(type);

        userDoctorInfoDaoConfig = daoConfigMap.get(UserDoctorInfoDao.class).clone();
        userDoctorInfoDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are cloned and scoped. Each DAO receives this
        // session as its owner.
        areaBeanDao = new AreaBeanDao(areaBeanDaoConfig, this);
        contactBeanDao = new ContactBeanDao(contactBeanDaoConfig, this);
        departmentPracticeDao = new DepartmentPracticeDao(departmentPracticeDaoConfig, this);
        imgInfoDao = new ImgInfoDao(imgInfoDaoConfig, this);
        imThreadDao = new ImThreadDao(imThreadDaoConfig, this);
        messageBeanDao = new MessageBeanDao(messageBeanDaoConfig, this);
        synchronousDataBeanDao = new SynchronousDataBeanDao(synchronousDataBeanDaoConfig, this);
        systemNoticeBeanDao = new SystemNoticeBeanDao(systemNoticeBeanDaoConfig, this);
        userDoctorInfoDao = new UserDoctorInfoDao(userDoctorInfoDaoConfig, this);

        // Registering each DAO under its entity class lets the base session's generic entity
        // methods find the right DAO from an object's class.
        registerDao(AreaBean.class, areaBeanDao);
        registerDao(ContactBean.class, contactBeanDao);
        registerDao(DepartmentPractice.class, departmentPracticeDao);
        registerDao(ImgInfo.class, imgInfoDao);
        registerDao(ImThread.class, imThreadDao);
        registerDao(MessageBean.class, messageBeanDao);
        registerDao(SynchronousDataBean.class, synchronousDataBeanDao);
        registerDao(SystemNoticeBean.class, systemNoticeBeanDao);
        registerDao(UserDoctorInfo.class, userDoctorInfoDao);
    }
    
    /**
     * Empties the identity scope of all nine DAOs, so cached entity instances are dropped and
     * later loads build them again from the database. Stored rows are not touched.
     */
    public void clear() {
        areaBeanDaoConfig.clearIdentityScope();
        contactBeanDaoConfig.clearIdentityScope();
        departmentPracticeDaoConfig.clearIdentityScope();
        imgInfoDaoConfig.clearIdentityScope();
        imThreadDaoConfig.clearIdentityScope();
        messageBeanDaoConfig.clearIdentityScope();
        synchronousDataBeanDaoConfig.clearIdentityScope();
        systemNoticeBeanDaoConfig.clearIdentityScope();
        userDoctorInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO instance created in the constructor.
     */
    public AreaBeanDao getAreaBeanDao() {
        return areaBeanDao;
    }

    public ContactBeanDao getContactBeanDao() {
        return contactBeanDao;
    }

    public DepartmentPracticeDao getDepartmentPracticeDao() {
        return departmentPracticeDao;
    }

    public ImgInfoDao getImgInfoDao() {
        return imgInfoDao;
    }

    public ImThreadDao getImThreadDao() {
        return imThreadDao;
    }

    public MessageBeanDao getMessageBeanDao() {
        return messageBeanDao;
    }

    public SynchronousDataBeanDao getSynchronousDataBeanDao() {
        return synchronousDataBeanDao;
    }

    public SystemNoticeBeanDao getSystemNoticeBeanDao() {
        return systemNoticeBeanDao;
    }

    public UserDoctorInfoDao getUserDoctorInfoDao() {
        return userDoctorInfoDao;
    }

}
