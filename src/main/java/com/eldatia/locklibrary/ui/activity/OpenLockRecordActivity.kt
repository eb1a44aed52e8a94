/*
 * Shows a filterable list of open-lock records. The screen keeps four filters: start date, end
 * date, lock id and entrance type. Each accepted choice writes its field, updates its label, turns
 * on the refresh spinner and asks the presenter to reload through extractDataMap. The base
 * refresh-and-load-more activity takes the list, swipe view and state view from the getters here
 * and calls onRefresh, initData and onLoadMoreRequested, each of which rebuilds the query from the
 * same fields. The lock list arrives in the launch bundle and is needed before the lock picker
 * opens.
 */
package com.eldatia.locklibrary.ui.activity

import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.blackflagbin.kcommon.base.BaseRefreshAndLoadMoreActivity
import com.blackflagbin.kcommon.entity.net.Optional
import com.blackflagbin.kcommon.widget.FixedLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.entity.net.PageOpenLockRecordEntity
import com.eldatia.locklibrary.common.entity.net.RoomInfoEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.cloudintercomlibrary.util.DateUtil
import com.eldatia.locklibrary.mvp.contract.OpenLockRecordContract
import com.eldatia.locklibrary.mvp.presenter.OpenLockRecordPresenter
import com.eldatia.locklibrary.ui.adapter.OpenLockChooseLockNameListAdapter
import com.eldatia.locklibrary.ui.adapter.OpenLockChooseLockTypeListAdapter
import com.eldatia.locklibrary.ui.adapter.OpenLockRecordListAdapter

import java.util.Calendar

import org.jetbrains.anko.sdk25.coroutines.onClick

/**
 * The generic arguments bind the base class to the API and cache services, this presenter, and an
 * Optional page of records as the loaded data type.
 */
class OpenLockRecordActivity :
        BaseRefreshAndLoadMoreActivity<ApiService, CacheService, OpenLockRecordPresenter, Optional<PageOpenLockRecordEntity>>(), OpenLockRecordContract.IOpenLockRecordView {

    override fun getSwipeRefreshView(): SwipeRefreshLayout {
        return this.findViewById(R.id.swipe_refresh)
    }

    override fun getMultiStateView(): MultiStateView? {
        return this.findViewById(R.id.multi_state_view)
    }

    override fun getLayoutResId(): Int = R.layout.lock_activity_open_lock_record

    override fun getAdapter(): BaseQuickAdapter<*, *>? {
        return OpenLockRecordListAdapter(ArrayList())
    }

    override fun getRecyclerView(): RecyclerView? {
        val rvList: RecyclerView = this.findViewById(R.id.rv_list)
        return rvList
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return FixedLinearLayoutManager(this)
    }

    override fun getPresenter(): OpenLockRecordPresenter {
        val openLockRecordPresenter = OpenLockRecordPresenter(this)
        return openLockRecordPresenter
    }

    /**
     * An empty lockId means no lock filter; it is also what the 全部 row of the lock picker
     * restores.
     */
    private var mLockId = ""
    /**
     * An empty value means all entrance types; otherwise it holds one of the codes "0" to "4" set
     * in showChooseLockTypeDialog.
     */
    private var mOpenLockType = ""
    /**
     * Holds the label text until a date is picked. The date dialogs compare against this text to
     * tell whether the other bound is set, and extractDataMap sends whatever it holds.
     */
    private var mDateStart = "开始日期"
    private var mDateEnd = "结束日期"
    /**
     * Each of these lists holds the index of the selected row and is passed by reference to its
     * picker adapter so the adapter can mark that row. initView seeds both with 0, the 全部 row.
     */
    private var mTypeChooseList = ArrayList<Int>()
    private var mLockChooseList = ArrayList<Int>()
    private var mLockList = ArrayList<RoomInfoEntity>()
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        // lockList must be present with this type, or the cast throws. lockId, when given, sets the
        // first filter before any picker is used.
        mLockList = bundle.get("lockList") as ArrayList<RoomInfoEntity>
        mLockId = bundle.getString("lockId", "")
    }

    override fun initView() {
        super.initView()
        val lockTvMiddle: TextView = this.findViewById(R.id.lock_tv_middle)
        lockTvMiddle.text = "开门记录"
        val lockRlLeft: RelativeLayout = this.findViewById(R.id.lock_rl_left)
        lockRlLeft.onClick { onBackPressed() }

        val rlDateStart: RelativeLayout = this.findViewById(R.id.rl_date_start)
        rlDateStart.onClick { showChooseStartTimeDialog() }

        val rlDateEnd: RelativeLayout = this.findViewById(R.id.rl_date_end)
        rlDateEnd.onClick { showChooseEndTimeDialog() }

        val rlLockName: RelativeLayout = this.findViewById(R.id.rl_lock_name)
        rlLockName.onClick { showChooseLockNameDialog() }

        val rlOpenLockType: RelativeLayout = this.findViewById(R.id.rl_open_lock_type)
        rlOpenLockType.onClick { showChooseLockTypeDialog() }
        // Seeding index 0 here makes the first row of each picker show as selected before the user
        // picks anything.
        mTypeChooseList.add(0)
        mLockChooseList.add(0)
    }

    override fun onRefresh() {
        // Pull-to-refresh and the first load both query with the current filter fields, so a
        // refresh keeps whatever the user picked.
        mPresenter?.initData(extractDataMap())
    }

    override fun initData() {
        mPresenter?.initData(extractDataMap())
    }

    private fun showChooseStartTimeDialog() {
        // 选择开始时间 通过DatePicker选择日期后显示到 开始时间的TextView上
        val mCalendar = Calendar.getInstance()
        // The picker opens on today's date from a fresh Calendar.
        val datePickerDialog =
                DatePickerDialog.newInstance(
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                // monthOfYear is zero-based, so one is added, and month and day
                                // are padded to two digits. For example, monthOfYear 2 and
                                // dayOfMonth 7 become "03" and "07", giving year-03-07.
                                val month: String = "" + (monthOfYear + 1)
                                val day: String = "" + dayOfMonth
                                val realyMonth: String = if (monthOfYear + 1 < 10) "0" + month else month
                                val realyDay: String = if (dayOfMonth < 10) "0" + day else day
                                val selectTime =
                                        "$year" + "-" + realyMonth + "-" + realyDay
                                // Both sides get a midnight time so DateUtil compares full
                                // datetimes. A negative result rejects the pick with the tip, and
                                // the next check uses the same operand order against mDateEnd,
                                // skipped while the end is still the placeholder.
                                if (DateUtil.compareDate(selectTime + " 00:00:00",
                                                DateUtil.currentDatetime()) < 0
                                ) {
                                    showTip("开始日期不能大于今天")
                                } else if (mDateEnd != "结束日期" && DateUtil.compareDate(selectTime + " 00:00:00", mDateEnd + " 00:00:00") < 0
                                ) {
                                    showTip("开始日期不能大于结束日期")
                                } else {
                                    // Only an accepted date changes state: first the field, then
                                    // its label, the spinner and a reload with the new filter.
                                    mDateStart = selectTime
                                    val tvDateStart: TextView = findViewById(R.id.tv_date_start)
                                    tvDateStart.text = mDateStart
                                    mSwipeRefresh?.isRefreshing = true
                                    // This call only refreshes the inherited mDataMap; its
                                    // returned copy is dropped, and the next line builds the query
                                    // again.
                                    extractDataMap()
                                    mPresenter?.initData(extractDataMap())
                                }
                            }
                        },
                        mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH)
                )
        datePickerDialog.setTitle("设置开始日期")
        datePickerDialog.show(fragmentManager, "DatePickerDialog")
    }

    private fun extractDataMap(): HashMap<String, String> {
        // Writes the filters into the inherited mDataMap, which the base class keeps between
        // calls. It also returns a separate new map each time, so a map already handed to the
        // presenter is not altered by later filter changes.
        mDataMap["startTime"] = mDateStart
        mDataMap["endTime"] = mDateEnd
        mDataMap["lockId"] = mLockId
        mDataMap["entranceType"] = mOpenLockType
        val dataMap = HashMap<String, String>()
        dataMap["startTime"] = mDateStart
        dataMap["endTime"] = mDateEnd
        dataMap["lockId"] = mLockId
        dataMap["entranceType"] = mOpenLockType
        return dataMap
    }

    private fun showChooseEndTimeDialog() {
        // 选择结束时间 通过DatePicker选择日期后显示到 结束时间的TextView上
        val mCalendar = Calendar.getInstance()
        val datePickerDialog =
                DatePickerDialog.newInstance(
                        object : DatePickerDialog.OnDateSetListener {
                            override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                                val month: String = "" + (monthOfYear + 1)
                                val day: String = "" + dayOfMonth
                                val realyMonth: String = if (monthOfYear + 1 < 10) "0" + month else month
                                val realyDay: String = if (dayOfMonth < 10) "0" + day else day
                                val selectTime =
                                        "$year" + "-" + realyMonth + "-" + realyDay
                                // Same midnight comparison against now. The start-date check below
                                // uses > 0 because the chosen end is the first operand, so it
                                // rejects the case its tip names: an end before the start.
                                if (DateUtil.compareDate(selectTime + " 00:00:00",
                                                DateUtil.currentDatetime()) < 0
                                ) {
                                    showTip("结束日期不能大于今天")
                                } else if (mDateStart != "开始日期" && DateUtil.compareDate(selectTime + " 00:00:00", mDateStart + " 00:00:00") > 0
                                ) {

                                    showTip("结束日期不能小于开始日期")
                                } else {
                                    // State changes only after both checks pass, in the same order
                                    // as for the start date.
                                    mDateEnd = selectTime
                                    val tvDateEnd: TextView = findViewById(R.id.tv_date_end)
                                    tvDateEnd.text = mDateEnd
                                    mSwipeRefresh?.isRefreshing = true
                                    extractDataMap()
                                    mPresenter?.initData(extractDataMap())
                                }
                            }
                        },
                        mCalendar.get(Calendar.YEAR),
                        mCalendar.get(Calendar.MONTH),
                        mCalendar.get(Calendar.DAY_OF_MONTH)
                )
        datePickerDialog.setTitle("设置结束日期")
        datePickerDialog.show(fragmentManager, "DatePickerDialog")
    }

    private fun showChooseLockNameDialog() {
        // A new sheet and adapter are built on every open; only the shared selection list carries
        // the previous choice across.
        val bottomSheetDialog = BottomSheetDialog(this)
        val view: View = View.inflate(this, R.layout.lock_popup_open_lock_choose_lock, null)
        bottomSheetDialog.setContentView(view)

        val rvList: RecyclerView = view.findViewById(R.id.rv_list)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = linearLayoutManager
        // Row 0 is an added 全部 entry, so picker position n maps to mLockList[n - 1]. For example,
        // tapping position 2 selects the second lock from the bundle.
        val effectiveList = ArrayList<RoomInfoEntity>()
        effectiveList.add(RoomInfoEntity("全部", 0, 1))
        effectiveList.addAll(mLockList)
        val adapter = OpenLockChooseLockNameListAdapter(effectiveList, mLockChooseList)
        adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val mChooseItem = effectiveList[position]
                    // Replacing the single index and notifying redraws the selection mark, because
                    // the adapter holds this same list.
                    mLockChooseList.clear()
                    mLockChooseList.add(position)
                    adapter.notifyDataSetChanged()
                    val tvLockName: TextView = findViewById(R.id.tv_lock_name)
                    tvLockName.text = mChooseItem.roomName
                    bottomSheetDialog.dismiss()
                    // Position 0 clears the lock filter instead of sending the added entry's
                    // lockId.
                    mLockId = if (position == 0) "" else effectiveList[position].lockId
                    mSwipeRefresh?.isRefreshing = true
                    extractDataMap()
                    mPresenter?.initData(extractDataMap())
                }
        rvList.adapter = adapter
        bottomSheetDialog.show()
    }

    private fun showChooseLockTypeDialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view: View = View.inflate(this, R.layout.lock_popup_open_lock_choose_type, null)
        bottomSheetDialog.setContentView(view)

        val rvList: RecyclerView = view.findViewById(R.id.rv_list)
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.layoutManager = linearLayoutManager
        // The row order must match the when block below, which turns a position into the
        // entranceType code.
        val list = ArrayList<String>()
        list.add("全部")
        list.add("APP开门")
        list.add("密码开门")
        list.add("刷卡开门")
        list.add("身份证开门")
        list.add("居住证开门")
        val adapter = OpenLockChooseLockTypeListAdapter(list, mTypeChooseList)
        adapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    mTypeChooseList.clear()
                    mTypeChooseList.add(position)
                    adapter.notifyDataSetChanged()
                    val tvOpenLockType: TextView = findViewById(R.id.tv_open_lock_type)
                    tvOpenLockType.text = list[position]
                    bottomSheetDialog.dismiss()
                    // Position 0 clears the filter, and every other position maps to position
                    // minus one as a string. For example, position 3 gives "2".
                    when (position) {
                        0 -> mOpenLockType = ""
                        1 -> mOpenLockType = "0"
                        2 -> mOpenLockType = "1"
                        3 -> mOpenLockType = "2"
                        4 -> mOpenLockType = "3"
                        5 -> mOpenLockType = "4"
                    }

                    // The spinner is turned on before the reload so the list shows it is being
                    // replaced under the new filter.
                    mSwipeRefresh?.isRefreshing = true
                    extractDataMap()
                    mPresenter?.initData(extractDataMap())
                }
        rvList.adapter = adapter
        bottomSheetDialog.show()
    }

    override fun onLoadMoreRequested() {
        // Refreshes mDataMap from the current filters before the base class loads the next page,
        // so paging uses the same query as the last reload.
        extractDataMap()
        super.onLoadMoreRequested()
    }

    override fun showContentView(data: Optional<PageOpenLockRecordEntity>) {

    }
}
