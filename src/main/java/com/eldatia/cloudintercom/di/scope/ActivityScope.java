package com.eldatia.cloudintercom.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * ========================================================
 * desc   : 使用自定义Scope, 保证Model单例
 * ========================================================
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
