/*
 * Runs the second step of a door-access application: the user picks a building, unit and room, a
 * residence type, a relationship, a room type and a user type, attaches up to three photos, and
 * submits everything through the presenter. Building, unit and room lists come from the presenter,
 * which calls back into the show*BottomSheet methods; the other choices use fixed lists built
 * here. Each picker keeps its current choice in a one-element position list that is shared with
 * its adapter, and a selection resets any dependent choices further down. Photos are compressed,
 * rotated and copied into app storage, then tracked by path in mImageList. The screen registers
 * with EventBus in initView, unregisters in onDestroy, and closes itself when it receives the
 * FINISH_ACCESS_SECOND event.
 */
package com.eldatia.locklibrary.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.design.widget.BottomSheetDialog
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.blackflagbin.kcommon.base.BaseActivity
import com.blackflagbin.kcommon.entity.event.EventBusEntity
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SnackbarUtils
import com.bumptech.glide.Glide
import com.kennyc.view.MultiStateView
import com.eldatia.locklibrary.R
import com.eldatia.locklibrary.common.constant.Constants
import com.eldatia.locklibrary.common.entity.net.AccessApartmentEntity
import com.eldatia.locklibrary.common.entity.net.AccessBuildingEntity
import com.eldatia.locklibrary.common.entity.net.AccessCommunityEntity
import com.eldatia.locklibrary.common.entity.net.AccessRoomEntity
import com.eldatia.locklibrary.common.http.ApiService
import com.eldatia.locklibrary.common.http.CacheService
import com.eldatia.locklibrary.common.util.BitmapUtil
import com.eldatia.locklibrary.mvp.contract.ApplyAccessStepSecondContract
import com.eldatia.locklibrary.mvp.presenter.ApplyAccessStepSecondPresenter
import com.eldatia.locklibrary.ui.adapter.AccessApartmentListAdapter
import com.eldatia.locklibrary.ui.adapter.AccessBuildingListAdapter
import com.eldatia.locklibrary.ui.adapter.AccessRoomListAdapter
import com.eldatia.locklibrary.ui.adapter.AccessSecondStepListAdapter

import java.io.File

import kotlinx.android.synthetic.main.lock_activity_apply_access_step_second.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk25.coroutines.onClick

import me.nereo.multi_image_selector.MultiImageSelector

/**
 * 门禁申请页
 */
class ApplyAccessStepSecondActivity : BaseActivity<ApiService, CacheService, ApplyAccessStepSecondPresenter, Any>(), ApplyAccessStepSecondContract.IApplyAccessStepSecondView {
    override fun getLayoutResId(): Int = R.layout.lock_activity_apply_access_step_second
    /**
     * No multi-state or refresh view is used and showContentView does nothing, because data
     * reaches this screen only through the bottom-sheet callbacks and the image-picker result.
     */
    override fun getMultiStateView(): MultiStateView? = null
    override fun getSwipeRefreshView(): SwipeRefreshLayout? = null
    override fun getPresenter(): ApplyAccessStepSecondPresenter = ApplyAccessStepSecondPresenter(this)
    override fun showContentView(data: Any?) {}


    /**
     * The community chosen in the first step. Its id is sent with every list request and with the
     * final submission.
     */
    lateinit var mCommunityEntity: AccessCommunityEntity
    /**
     * Decides what the next picker result does: 0 appends a new photo, and 100, 101 or 102
     * replaces the photo in slot 0, 1 or 2.
     */
    private var mCurrentImagePosition = 0
    lateinit var mUserId: String

    /**
     * Each list holds exactly one element: the selected row position, or -1 when nothing is
     * selected. The list is mutated in place rather than reassigned, so the adapter that received
     * it keeps seeing the current value.
     */
    private var mBuildingChooseList: ArrayList<Int> = ArrayList()
    private var mApartmentChooseList: ArrayList<Int> = ArrayList()
    private var mRoomChooseList: ArrayList<Int> = ArrayList()
    private var mLiveTypeChooseList: ArrayList<Int> = ArrayList()
    private var mRelationChooseList: ArrayList<Int> = ArrayList()
    private var mRoomTypeChooseList: ArrayList<Int> = ArrayList()
    private var mUserTypeChooseList: ArrayList<Int> = ArrayList()

    /* 需要网络请求的参数 */
    private var mBuildingId = ""
    /**
     * Ids and names stay empty until chosen. The names are joined into roomAddress on submission.
     */
    private var mBuildingName = ""

    private var mApartmentId = ""
    private var mApartmentName = ""

    private var mRoomId = ""
    private var mRoomName = ""

    private var mLiveType = ""

    /**
     * Holds the chosen relationship. Only the value "房主" unlocks the room-type picker.
     */
    private var mRelation = ""

    private var mRoomType = ""

    /**
     * Starts at "1" to match mUserTypeChooseList's initial position 0, the first entry ("房屋产权人" →
     * "1") in the user-type sheet.
     */
    private var mUserType = "1"

    /**
     * Up to three saved image paths. Index j is shown in the j-th slot of ll_container.
     */
    private val mImageList = ArrayList<String>()

    /**
     * Passed to compressByQuality as the target size in bytes, so each photo is written at roughly
     * 300 KB or less.
     */
    val IMAGE_MAX_SIZE = 300000L//图片压缩后的最大值(byte为单位)
    private val REQUEST_IMAGE = 100

    /**
     * The caller must supply both extras. The casts throw if either one is missing or has another
     * type.
     */
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)

        mCommunityEntity = bundle.get("communityEntity") as AccessCommunityEntity
        mUserId = bundle.get("userId") as String
    }

    override fun initData() {

    }

    /**
     * Wires every control. Pickers that need server data only call the presenter here; the
     * presenter's callback then opens the sheet.
     */
    override fun initView() {
        super.initView()

        // Registered here and unregistered in onDestroy, so finish events are received only while
        // the screen exists.
        EventBus.getDefault().register(this)

        initChooseImage()

        // Seeds every choice as unselected (-1), except user type, which starts at position 0 to
        // agree with mUserType = "1".
        mBuildingChooseList.add(-1)
        mApartmentChooseList.add(-1)
        mRoomChooseList.add(-1)
        mLiveTypeChooseList.add(-1)
        mRelationChooseList.add(-1)
        mRoomTypeChooseList.add(-1)
        mUserTypeChooseList.add(0)

        lock_rl_left.onClick { onBackPressed() }
        lock_tv_middle.text = "申请门禁"

        tv_location.text = mCommunityEntity.communityName
        ll_choose_building.onClick {
            mPresenter.getBuildingList(mCommunityEntity.communityId)
        }
        // Sends mBuildingId, which is still empty if no building has been chosen yet. The same
        // holds for mApartmentId in the room request.
        ll_choose_apartment.onClick {
            mPresenter.getApartmentList(mCommunityEntity.communityId,mBuildingId)
        }
        ll_choose_room.onClick {
            mPresenter.getRoomList(mCommunityEntity.communityId,mBuildingId,mApartmentId)
        }
        ll_choose_live_type.onClick {
            showLiveTypeBottomSheet()
        }
        ll_choose_relation.onClick {
            showRelationBottomSheet()
        }
        ll_choose_room_type.onClick {
            showRoomTypeBottomSheet()
        }
        tv_choose_user_type.onClick {
            showUserTypeBottomSheet()
        }

        tv_look_pic.onClick {
            // Passes the user type as an Int, for example "2" becomes 2.
            startActivity(PicturePageActivity::class.java, bundleOf("type" to mUserType.toInt()))
        }
        // Builds the submission from the stored ids plus the labels currently shown, then hands it
        // to the presenter together with the image paths.
        tv_next_step.onClick {
            val paramMap = HashMap<String,String>()
            paramMap["communityId"] = mCommunityEntity.communityId
            paramMap["userId"] = mUserId
            paramMap["blockId"] = mBuildingId
            paramMap["unitId"] = mApartmentId
            paramMap["roomNoId"] = mRoomId
            // Maps the displayed label back to a code, for example "暂住" → "2". Any other text,
            // such as the untouched prompt, is sent as "请选择".
            paramMap["residenceType"] = when(tv_live_type.text.toString()) {
                "常住" -> "1"
                "暂住" -> "2"
                else -> "请选择"
            }
            // Sends the label itself. For the relation list each label and its value are the same
            // string.
            paramMap["relationship"] = tv_relation.text.toString()
            // For a non-owner, tv_room_type shows "非房主不需选择这一选项", which matches no branch, so "请选择"
            // is sent.
            paramMap["roomType"] = when(tv_room_type.text.toString()) {
                "自住" -> "1"
                "出租" -> "2"
                "空置" -> "3"
                else -> "请选择"
            }
            paramMap["remark"] = et_memo.text.toString()
            // Concatenates the names with no separator. If nothing was chosen, all three are empty
            // and so is the address.
            paramMap["roomAddress"] = mBuildingName + mApartmentName + mRoomName

            mPresenter.nextStep(paramMap,mImageList)


        }
    }

    /**
     * 初始化图片选择功能
     */
    private fun initChooseImage() {
        // Tapping the add tile always appends a new photo rather than replacing one.
        rl_add_image.onClick {
            mCurrentImagePosition = 0
            pickImage()
        }
        // A long press only reveals that slot's delete icon. Deletion happens when the icon is
        // tapped.
        iv_1.setOnLongClickListener {
            iv_delete1.visibility = View.VISIBLE
            true
        }
        iv_2.setOnLongClickListener {
            iv_delete2.visibility = View.VISIBLE
            true
        }
        iv_3.setOnLongClickListener {
            iv_delete3.visibility = View.VISIBLE
            true
        }

        // Hides the slot, removes the path, then redraws, which moves the remaining paths into the
        // leading slots. The add tile is shown again because at most two photos remain.
        iv_delete1.onClick {
            iv_delete1.visibility = View.GONE
            rl_1.visibility = View.GONE
            mImageList.removeAt(0)
            showImages()
            rl_add_image.visibility = View.VISIBLE
        }

        iv_delete2.onClick {
            iv_delete2.visibility = View.GONE
            rl_2.visibility = View.GONE
            // Clamps the index to the last element. With two paths it removes index 1; with only
            // one it removes index 0.
            mImageList.removeAt(if (1 >= mImageList.size) mImageList.size - 1 else 1)
            showImages()
            rl_add_image.visibility = View.VISIBLE
        }

        iv_delete3.onClick {
            iv_delete3.visibility = View.GONE
            rl_3.visibility = View.GONE
            mImageList.removeAt(if (2 >= mImageList.size) mImageList.size - 1 else 2)
            showImages()
            rl_add_image.visibility = View.VISIBLE
        }

        // Tapping a shown photo hides its delete icon and sets replace mode for that slot before
        // opening the picker.
        iv_1.onClick {
            iv_delete1.visibility = View.GONE
            mCurrentImagePosition = 100
            pickImage()
        }
        iv_2.onClick {
            iv_delete2.visibility = View.GONE
            mCurrentImagePosition = 101
            pickImage()
        }
        iv_3.onClick {
            iv_delete3.visibility = View.GONE
            mCurrentImagePosition = 102
            pickImage()
        }
    }

    /**
     * Shows the held images in the first mImageList.size slots, in list order.
     */
    private fun showImages() {
        // Hides all three slots first, so slots beyond the list's size stay hidden after a
        // deletion.
        rl_1.visibility = View.GONE
        rl_2.visibility = View.GONE
        rl_3.visibility = View.GONE
        for (j in 0 until mImageList.size) {
            // The casts require ll_container's first children to be the slot layouts in order,
            // each with its ImageView as child 0.
            val rl = ll_container.getChildAt(j) as RelativeLayout
            rl.visibility = View.VISIBLE
            Glide.with(this)
                    .load(mImageList[j])
                    .centerCrop()
                    .dontAnimate()
                    .into(rl.getChildAt(0) as ImageView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called on the main thread. It finishes the screen only for the FINISH_ACCESS_SECOND event
     * and ignores every other event name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(eventBusEntity: EventBusEntity) {
        //接受关闭指令
        if (eventBusEntity.name == Constants.Event.FINISH_ACCESS_SECOND)
            this.finish()
    }

    /**
     * 选择楼栋的弹窗
     */
    override fun showBuildingBottomSheet(list: List<AccessBuildingEntity>) {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is given the same mBuildingChooseList object, so the in-place updates below
        // are visible to it after notifyDataSetChanged.
        val adapter = AccessBuildingListAdapter(list,mBuildingChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val selectedBuilding = list[position]

            mBuildingId = selectedBuilding.id
            mBuildingName = selectedBuilding.name

            // A new building invalidates the chosen unit and room, so both are reset to -1,
            // emptied and shown as "请选择".
            mBuildingChooseList.clear()
            mBuildingChooseList.add(position)

            mApartmentChooseList.clear()
            mApartmentChooseList.add(-1)
            mApartmentName = ""
            mApartmentId = ""
            tv_apartment.text = "请选择"

            mRoomChooseList.clear()
            mRoomChooseList.add(-1)
            mRoomName = ""
            mRoomId = ""
            tv_room.text = "请选择"

            adapter.notifyDataSetChanged()

            tv_building.text = selectedBuilding.name
            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 选择单元的弹窗
     */
    override fun showApartmentBottomSheet(list: List<AccessApartmentEntity>) {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = AccessApartmentListAdapter(list,mApartmentChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val selectedApartment = list[position]

            mApartmentId = selectedApartment.id
            mApartmentName = selectedApartment.name

            // A new unit invalidates only the room, which is reset the same way.
            mApartmentChooseList.clear()
            mApartmentChooseList.add(position)

            mRoomChooseList.clear()
            mRoomChooseList.add(-1)
            mRoomName = ""
            mRoomId = ""
            tv_room.text = "请选择"

            adapter.notifyDataSetChanged()

            tv_apartment.text = selectedApartment.name
            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 选择房间号的弹窗
     */
    override fun showRoomBottomSheet(list: List<AccessRoomEntity>) {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = AccessRoomListAdapter(list,mRoomChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val selectedRoom = list[position]

            mRoomId = selectedRoom.id
            mRoomName = selectedRoom.name

            mRoomChooseList.clear()
            mRoomChooseList.add(position)

            adapter.notifyDataSetChanged()

            tv_room.text = selectedRoom.name

            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 居住类型的弹窗
     */
    fun showLiveTypeBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each pair is (label shown, code stored). For example, choosing "常住" sets mLiveType to
        // "1".
        val list = ArrayList<Pair<String,String>>()
        list.add("常住" to "1")
        list.add("暂住" to "2")
        val adapter = AccessSecondStepListAdapter(list,mLiveTypeChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val pair = list[position]

            mLiveType = pair.second

            mLiveTypeChooseList.clear()
            mLiveTypeChooseList.add(position)
            adapter.notifyDataSetChanged()

            tv_live_type.text = pair.first

            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 与房屋关系的弹窗
     */
    fun showRelationBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val list = ArrayList<Pair<String,String>>()
        list.add("雇用" to "雇用")
        list.add("房主" to "房主")
        list.add("其他" to "其他")
        list.add("之弟" to "之弟")
        list.add("之弟媳" to "之弟媳")
        list.add("之儿媳" to "之儿媳")
        list.add("之儿子" to "之儿子")
        list.add("之父亲" to "之父亲")
        list.add("之姐" to "之姐")
        list.add("之姐夫" to "之姐夫")
        list.add("之妹" to "之妹")
        list.add("之妹夫" to "之妹夫")
        list.add("之母亲" to "之母亲")
        list.add("之女儿" to "之女儿")
        list.add("之女婿" to "之女婿")
        list.add("之妻子" to "之妻子")
        list.add("之嫂" to "之嫂")
        list.add("之孙" to "之孙")
        list.add("之孙女" to "之孙女")
        list.add("之孙女婿" to "之孙女婿")
        list.add("之孙媳" to "之孙媳")
        list.add("之外祖父" to "之外祖父")
        list.add("之外祖母" to "之外祖母")
        list.add("之兄" to "之兄")
        list.add("之丈夫" to "之丈夫")
        list.add("之祖父" to "之祖父")
        val adapter = AccessSecondStepListAdapter(list,mRelationChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val pair = list[position]

            mRelation = pair.second

            mRelationChooseList.clear()
            mRelationChooseList.add(position)

            // Choosing anything except "房主" clears the room-type choice and shows why it is not
            // needed. Choosing "房主" leaves the room-type state as it was.
            if (pair.first != "房主") {
                mRoomTypeChooseList.clear()
                mRoomTypeChooseList.add(-1)

                mRoomType = ""
                tv_room_type.text = "非房主不需选择这一选项"
            }

            adapter.notifyDataSetChanged()

            tv_relation.text = pair.first

            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 房间性质的弹窗
     */
    fun showRoomTypeBottomSheet() {
        // Blocks the room-type sheet until the relationship is "房主" and shows a two-second
        // snackbar instead.
        if (mRelation != "房主") {
            SnackbarUtils.with(multi_state_view)
                    .setMessage("只有房主才需要选择房屋性质")
                    .setMessageColor(resources.getColor(R.color.white))
                    .setBgColor(resources.getColor(R.color.blue))
                    .setDuration(2000).show()
            return
        }
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val list = ArrayList<Pair<String,String>>()
        list.add("自住" to "1")
        list.add("出租" to "2")
        list.add("空置" to "3")
        val adapter = AccessSecondStepListAdapter(list,mRoomTypeChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val pair = list[position]

            mRoomType = pair.second

            mRoomTypeChooseList.clear()
            mRoomTypeChooseList.add(position)
            adapter.notifyDataSetChanged()

            tv_room_type.text = pair.first

            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    /**
     * 用户类型的弹窗
     */
    fun showUserTypeBottomSheet() {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.lock_bottom_sheet_access_second_step, null)
        dialog.setContentView(view)
        val rvList = view.findViewById(R.id.rv_list) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val list = ArrayList<Pair<String,String>>()
        list.add("房屋产权人" to "1")
        list.add("房屋产权人家属" to "2")
        list.add("房屋租客" to "3")
        val adapter = AccessSecondStepListAdapter(list,mUserTypeChooseList)
        adapter.setOnItemClickListener { adapter, view, position ->
            val pair = list[position]

            mUserTypeChooseList.clear()
            mUserTypeChooseList.add(position)
            adapter.notifyDataSetChanged()

            tv_choose_user_type.text = pair.first
            mUserType = pair.second
            // Shows upload instructions that match the chosen code, which also decides the type
            // sent to PicturePageActivity.
            when(pair.second) {
                "1" -> {
                    tv_type_info.text = "产权人上传不动产权证书（或房产证）。照片需清晰显示房屋地址、产权人姓名等关键信息。"
                }
                "2" -> {
                    tv_type_info.text = "产权人家属上传不动产权证书（或房产证）、产权人身份证。照片需清晰显示房屋地址、产权人姓名等关键信息。"
                }
                "3" -> {
                    tv_type_info.text = "租客上传有效租赁合同。照片需清晰显示房屋地址、相关人员姓名、合同有效期等关键信息。"
                }
            }
            dialog.dismiss()
        }
        rvList.adapter = adapter
        dialog.show()
    }

    private fun pickImage() {
        // Opens the selector in single-image mode with the camera enabled. The result arrives in
        // onActivityResult under REQUEST_IMAGE.
        MultiImageSelector.create(this)
                .showCamera(true) // show camera
                .single() // single mode
                .start(this, REQUEST_IMAGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores cancelled picks, other request codes and missing data.
        if (data != null && requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            //返回已选择的图片数据
            val path = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT)
            for (i in 0 until path.size) {
                // Decodes the file, compresses it toward IMAGE_MAX_SIZE, then rotates it by the
                // file's recorded rotation angle so it displays upright.
                var bitmap = ImageUtils.compressByQuality(BitmapFactory.decodeFile(path[i]),IMAGE_MAX_SIZE)
                var degree = ImageUtils.getRotateDegree(path[i])//获取旋转角度

                bitmap = ImageUtils.rotate(bitmap,degree,0f,0f)
                // Saves under filesDir using the source's last path segment, for example
                // ".../DCIM/a.jpg" becomes filesDir/a.jpg. Two sources with the same file name
                // therefore map to the same stored file.
                val absolutePath = File(this.filesDir,path[i].split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().let { it[it.size - 1] }).absolutePath

                BitmapUtil.saveImage(bitmap,absolutePath)

                // Applies the mode set before the picker opened: append for 0, or overwrite an
                // existing slot for 100 to 102.
                when(mCurrentImagePosition) {
                    0 -> {
                        mImageList.add(absolutePath)
                    }
                    100 -> {
                        mImageList[if (mImageList.size > 0) 0 else mImageList.size - 1] = absolutePath
                    }
                    101 -> {
                        // Clamps like the delete handlers. If the list holds only one path, slot
                        // 101 overwrites index 0.
                        mImageList[if (1 >= mImageList.size) mImageList.size - 1 else 1] = absolutePath
                    }
                    102 -> {
                        mImageList[if (2 >= mImageList.size) mImageList.size - 1 else 2] = absolutePath
                    }
                }
            }

            showImages()
            // The add tile is hidden once three photos are held and shown again while fewer
            // remain.
            if (mImageList.size < 3) {
                rl_add_image.visibility = View.VISIBLE
            } else {
                rl_add_image.visibility = View.GONE
            }
        }
    }
}
