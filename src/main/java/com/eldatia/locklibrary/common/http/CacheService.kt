package com.eldatia.locklibrary.common.http

/**
 * The module's cache-provider type for kcommon's BaseModel/BaseActivity; nothing is cached, so it
 * declares no providers.
 */
interface CacheService
