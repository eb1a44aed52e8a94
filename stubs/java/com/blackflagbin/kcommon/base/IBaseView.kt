// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): what a presenter may
// ask of its screen.
package com.blackflagbin.kcommon.base

import android.os.Bundle

interface IBaseView<D> {
    fun showSuccessView(data: D?)

    fun showErrorView(errorMsg: String)

    fun showEmptyView()

    fun showLoading()

    fun dismissLoading()

    fun showTip(tipMsg: String)

    fun startActivity(claz: Class<*>, bundle: Bundle? = null)
}
