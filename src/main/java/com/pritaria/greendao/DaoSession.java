/*
 * Creates one `CreateSongInfoDao` and one `LocalWorkInfoDao` for a database, each with its own
 * copy of the shared config and an identity scope of the requested type. Each DAO is registered
 * under its entity class so the session can find it by class. `clear()` empties both identity
 * scopes.
 */
package com.pritaria.greendao;

import com.selmerio.yanxi.entity.db.CreateSongInfo;
import com.selmerio.yanxi.entity.db.LocalWorkInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session that holds all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig createSongInfoDaoConfig;
    private final DaoConfig localWorkInfoDaoConfig;

    private final CreateSongInfoDao createSongInfoDao;
    private final LocalWorkInfoDao localWorkInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is its own and not shared with
        // other sessions built from the same map. A map lacking this DAO class makes `get` return
        // null, which fails here with a NullPointerException.
        createSongInfoDaoConfig = daoConfigMap.get(CreateSongInfoDao.class).clone();
        createSongInfoDaoConfig.initIdentityScope(type);

        localWorkInfoDaoConfig = daoConfigMap.get(LocalWorkInfoDao.class).clone();
        localWorkInfoDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's identity scope is initialised, so the DAO
        // starts with that scope.
        createSongInfoDao = new CreateSongInfoDao(createSongInfoDaoConfig, this);
        localWorkInfoDao = new LocalWorkInfoDao(localWorkInfoDaoConfig, this);

        registerDao(CreateSongInfo.class, createSongInfoDao);
        registerDao(LocalWorkInfo.class, localWorkInfoDao);
    }

    /**
     * Drops the cached entities from both identity scopes, so later loads are read again from the
     * database.
     */
    public void clear() {
        createSongInfoDaoConfig.clearIdentityScope();
        localWorkInfoDaoConfig.clearIdentityScope();
    }

    public CreateSongInfoDao getCreateSongInfoDao() {
        return createSongInfoDao;
    }

    public LocalWorkInfoDao getLocalWorkInfoDao() {
        return localWorkInfoDao;
    }

}
