// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework, not served by any registry): a LinearLayoutManager
// that survives RecyclerView's "inconsistency detected" IndexOutOfBoundsException when a list is replaced while it
// lays out.
package com.blackflagbin.kcommon.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class FixedLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
