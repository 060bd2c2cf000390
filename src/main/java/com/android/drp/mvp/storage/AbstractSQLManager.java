package com.android.drp.mvp.storage;

/**
 * Base of the storage managers. The tables live in the greenDAO database reached through
 * DRPApplication.getInstance().getDaoSession(), so the managers keep no connection of their own.
 */
public abstract class AbstractSQLManager {
}
