/*
 * Walks a logged-in resident through applying for door access. A location set on LocationClient
 * leads step one, opened from the mine tab, to list the communities near that city. A community
 * row opens step two, where building, unit, room, residence type, relation and room type are
 * picked from bottom sheets, a picture comes back from the image picker, and the form is
 * submitted. The tests check the record in the server's accessApplications table, the toast for
 * each missing field, and the cases of an empty list and a failed fix. freshProcess empties the
 * static fragment cache first, so each test builds the tabs against its own App.
 */
package com.eldatia.locklibrary;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.eldatia.cloudintercom.AppTestCase;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;
import com.eldatia.locklibrary.ui.activity.ApplyAccessStepFirstActivity;
import com.eldatia.locklibrary.ui.activity.ApplyAccessStepSecondActivity;
import com.eldatia.locklibrary.ui.activity.ApplySuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying for door access, from the mine tab of a logged-in resident. */
public class ApplyAccessTest extends AppTestCase {

    /** A new process: the tab fragments are cached in a static map, which outlives one test's App. */
    @Before
    public void freshProcess() throws Exception {
        // Reached by reflection. clear() empties the map in place and leaves the field's reference
        // as it is.
        Field cache = MainFragmentFactory.class.getDeclaredField("mFragmentMap");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private static void locateIn(String city) {
        // A GPS fix in the given city of Zhejiang, set as the device location that LocationClient
        // reports.
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setProvince("浙江省");
        here.setCity(city);
        LocationClient.setDeviceLocation(here);
    }

    /** The mine tab's "apply for access" entry: the first step, once located. */
    private static Activity firstStep() throws Exception {
        tap(launch(), "bt_ok");
        next();
        logIn(PHONE, PASSWORD);
        launch();
        Activity main = next();
        // The mine tab loads asynchronously. Its member-management text marks it ready before the
        // apply row is tapped.
        tap(main, "ll_mine");
        waitUntil("the mine tab", () -> texts(main).contains("成员管理"));
        tap(main, "rl_apply_access");
        Activity first = next();
        assertEquals(ApplyAccessStepFirstActivity.class, first.getClass());
        return first;
    }

    /** The second step, from the community row of the first. */
    private static Activity secondStep() throws Exception {
        // Set before launch, so step one searches Hangzhou. It must then list 云溪花园 and show the
        // header 浙江省杭州市.
        locateIn("杭州市");
        Activity first = firstStep();
        waitUntil("the communities", () -> texts(first).contains("云溪花园"));
        assertTrue(texts(first).contains("浙江省杭州市"));
        RecyclerView list = view(first, "rv_list");
        // Clicks the item view of the first community row.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity second = next();
        assertEquals(ApplyAccessStepSecondActivity.class, second.getClass());
        return second;
    }

    /** Taps a row, then the entry of the bottom sheet it opens that shows the text. */
    private static void choose(Activity screen, String row, String text) throws Exception {
        // Remembers the latest dialog, so a sheet left from an earlier choice is not mistaken for
        // the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(screen, row);
        waitUntil("the sheet of " + row, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);   // not the request's progress dialog
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Scrolls each position into view before asking for its holder, because RecyclerView binds
        // only the rows it lays out. The first row showing the exact text is clicked.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(item, text)) {
                item.performClick();
                idle();
                return;
            }
        }
        // Reached only when no row shows the text.
        throw new AssertionError("no " + text + " in the sheet of " + row);
    }

    private static boolean shows(View v, String text) {
        // Depth-first search for a TextView whose characters equal the text exactly. contentEquals
        // compares any CharSequence, so styled text still matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static void addPicture(Activity screen) throws Exception {
        // Storage and camera permissions are granted before the tap that starts the picker.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(screen, "rl_add_image");
        Intent pick = nextStarted();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File picture = new File(app().getCacheDir(), "deed.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 40x30 PNG into the cache dir, so the path handed back points at a
            // readable image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Delivers the picker's result to the screen as if the user chose the file. The first
        // thumbnail row rl_1 then shows.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, paths));
        assertTrue(view(screen, "rl_1").isShown());
    }

    @Test
    public void applyForARoomOfACommunityNearby() throws Exception {
        Activity second = secondStep();
        assertTrue(texts(second).contains("云溪花园"));
        // Each sheet is chosen in form order. The unit sheet needs a building, as the refusal test
        // shows.
        choose(second, "ll_choose_building", "东区1幢");
        choose(second, "ll_choose_apartment", "1单元");
        choose(second, "ll_choose_room", "101");
        choose(second, "ll_choose_live_type", "常住");
        choose(second, "ll_choose_relation", "房主");
        choose(second, "ll_choose_room_type", "出租");
        addPicture(second);
        type(second, "et_memo", "新搬来");
        tap(second, "tv_next_step");
        Activity done = next();
        assertEquals(ApplySuccessActivity.class, done.getClass());
        assertTrue(texts(done).contains("申请提交成功"));
        assertTrue(second.isFinishing());

        // Exactly one application is stored. The choices map to codes: 常住 to residenceType 1, 出租
        // to roomType 2, and room 101 of 东区1幢1单元 to roomNoId 10001 with that joined address.
        assertEquals(1, server.table("accessApplications").size());
        JsonObject a = server.table("accessApplications").get(0).getAsJsonObject();
        assertEquals("1", a.get("communityId").getAsString());
        assertEquals("10001", a.get("roomNoId").getAsString());
        assertEquals("房主", a.get("relationship").getAsString());
        assertEquals("1", a.get("residenceType").getAsString());
        assertEquals("2", a.get("roomType").getAsString());
        assertEquals("东区1幢1单元101", a.get("roomAddress").getAsString());
        assertEquals(server.user(PHONE).get("id").getAsString(), a.get("userId").getAsString());
        // The picture was uploaded, and the stored path lies under lock/files/.
        assertTrue(a.get("residenceQualification").getAsString().contains("lock/files/"));
    }

    @Test
    public void anApplicationWithoutRelationRoomTypeOrPictureIsRefused() throws Exception {
        Activity second = secondStep();
        // Submitting with nothing chosen names the first missing field, the building. The unit row
        // refuses to open before a building is picked.
        tap(second, "tv_next_step");
        assertEquals("楼幢为空", toast());
        tap(second, "ll_choose_apartment");
        assertEquals("请先选择楼幢", toast());
        choose(second, "ll_choose_building", "东区1幢");
        choose(second, "ll_choose_apartment", "1单元");
        choose(second, "ll_choose_room", "101");
        tap(second, "tv_next_step");
        assertEquals("与房主关系为空", toast());
        choose(second, "ll_choose_relation", "房主");
        tap(second, "tv_next_step");
        assertEquals("房屋性质为空", toast());
        // A non-owner relation makes the room type unneeded, which leaves the picture as the last
        // missing field.
        choose(second, "ll_choose_relation", "之儿子");
        assertTrue(texts(second).contains("非房主不需选择这一选项"));
        tap(second, "tv_next_step");
        assertEquals("居住资质为空", toast());
        // No apply request reached the server, and nothing was stored.
        assertEquals(null, server.lastRequest("access/apply"));
        assertEquals(0, server.table("accessApplications").size());
    }

    @Test
    public void noCommunityNearOrNoFixShowsNoList() throws Exception {
        // No communities are listed for Ningbo. The request's city parameter carries the located
        // city.
        locateIn("宁波市");
        Activity first = firstStep();
        waitUntil("the empty list", () -> texts(first).contains("暂无数据"));
        assertEquals("宁波市", server.lastRequest("access/community/list/1/10").p("city"));

        // With no device location, relocating fails and both failure texts show.
        LocationClient.setDeviceLocation(null);
        tap(first, "tv_relocation");
        waitUntil("the failure", () -> texts(first).contains("定位失败，请尝试重新定位"));
        assertTrue(texts(first).contains("定位失败，可能是未开启GPS定位"));
    }
}
