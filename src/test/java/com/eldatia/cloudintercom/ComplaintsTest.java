package com.eldatia.cloudintercom;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.ui.activity.main.AddComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.GatewayLoginActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.InputSmartLockPwdActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.LockListActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.OpenSmartLockActivity;
import com.eldatia.cloudintercom.ui.activity.smartlock.SmartALockActivity;
import com.eltezo.zllctl.DeviceInfo;
import com.eltezo.zllctl.Serial;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvevia.android.RenveViaView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complaints, a screen no menu of this version opens, by its route. */
public class ComplaintsTest extends AppTestCase {

    /**
     * Reads the adapter's data rather than the drawn rows, so items not yet laid out still count;
     * data items of any other type are skipped.
     */
    private static List<String> entries(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = view(list, "rv_list");
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            if (o instanceof ComplaintOrRepairEntity) out.add(((ComplaintOrRepairEntity) o).content);
        }
        return out;
    }

    @Test
    public void complaintsPageByPageAndANewOneWithAPicture() throws Exception {
        atHome();
        JsonArray complaints = server.table("complaints");
        // Ids 101 to 111, all of user 1 in community 1, each created one minute after the one
        // before, so they sort in a fixed order.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 100 + i);
            c.addProperty("userId", 1);
            c.addProperty("communityId", 1);
            c.addProperty("type", 0);
            c.addProperty("content", "投诉" + i);
            c.addProperty("snapshot", "");
            c.addProperty("gmtCreated", 1710000000000L + i * 60000L);
            c.addProperty("status", 0);
            complaints.add(c);
        }
        Activity list = route("/cloudintercom/ComplaintActivity");
        assertEquals(ComplaintActivity.class, list.getClass());
        // Exactly ten means only the first page was loaded, although more than ten complaints
        // exist.
        waitUntil("page 1", () -> entries(list).size() == 10);
        RecyclerView rv = view(list, "rv_list");
        // Scrolling to the last row is what asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Twelve is the eleven added plus the entry from the backend's seed that is asserted next.
        waitUntil("page 2", () -> entries(list).size() == 12);
        assertTrue(entries(list).contains("夜间装修噪音"));

        tap(list, "ll_add_complaint");
        Activity add = next();
        assertEquals(AddComplaintActivity.class, add.getClass());
        // The storage permission is granted before the image tap, which starts the picker that is
        // read next.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(add, "rl_add_image");
        Intent pick = nextStarted();
        // A real 40 x 30 PNG in the cache directory, so the app has a file it can upload.
        File picture = new File(app().getCacheDir(), "wall.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // Hands the path back as the picker's result under the selector's EXTRA_RESULT key, as a
        // list of chosen paths.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_RESULT, paths));
        type(add, "et_callback", "楼道堆放杂物");
        tap(add, "tv_send");
        // The send runs on worker threads; the toast is the sign that the backend answered.
        waitUntil("the complaint sent", () -> "投诉提交成功".equals(toast()));
        JsonObject sent = complaints.get(complaints.size() - 1).getAsJsonObject();
        assertEquals("楼道堆放杂物", sent.get("content").getAsString());
        assertEquals(0, sent.get("type").getAsInt());
        // The snapshot holds an upload path, which shows the picture was uploaded and its address
        // stored with the complaint.
        assertTrue(sent.get("snapshot").getAsString().contains("/files/upload-"));
        waitUntil("the list refreshed", () -> entries(list).contains("楼道堆放杂物"));
    }
}
