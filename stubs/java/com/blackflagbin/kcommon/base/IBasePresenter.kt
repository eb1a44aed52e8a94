// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework).
package com.blackflagbin.kcommon.base

interface IBasePresenter {
    fun initData(dataMap: Map<String, String>?)
}
