/*
 * Opens the repair list by its route from home, checks which entries it holds, adds a repair and
 * sees the list refresh, then opens the price list. entries() reads the adapter's data rather than
 * its views, so the checks do not depend on which rows are on screen.
 */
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

/** Repairs and their prices, screens no menu of this version opens, by their routes. */
public class RepairsTest extends AppTestCase {

    private static List<String> entries(Activity list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = view(list, "rv_list");
        // Only ComplaintOrRepairEntity items count, each by its content text, and any other
        // adapter item is skipped.
        for (Object o : ((BaseQuickAdapter) rv.getAdapter()).getData()) {
            if (o instanceof ComplaintOrRepairEntity) out.add(((ComplaintOrRepairEntity) o).content);
        }
        return out;
    }

    @Test
    public void repairsListAddAndPrices() throws Exception {
        atHome();
        Activity list = route("/cloudintercom/RepairActivity");
        assertEquals(RepairActivity.class, list.getClass());
        waitUntil("the repairs", () -> entries(list).contains("厨房水管漏水"));
        // Once loaded, the list must not hold this entry.
        assertFalse(entries(list).contains("夜间装修噪音"));

        tap(list, "ll_add_repair");
        Activity add = next();
        assertEquals(AddRepairActivity.class, add.getClass());
        // A send with no text is refused before anything is typed.
        tap(add, "tv_send");
        assertEquals("报修内容不能为空", toast());
        Thread.sleep(600); // a second tap on the same button within 0.5 s is dropped
        type(add, "et_callback", "电梯按钮失灵");
        tap(add, "tv_send");
        waitUntil("the repair sent", () -> "报修提交成功".equals(toast()));
        // After the success toast, the list screen below must show the new entry without being
        // reopened.
        waitUntil("the list refreshed", () -> entries(list).contains("电梯按钮失灵"));
        JsonArray rows = server.table("complaints");
        // The newest row in the complaints table is the repair, stored with type 1, where
        // MineTest's feedback gets 2.
        assertEquals(1, rows.get(rows.size() - 1).getAsJsonObject().get("type").getAsInt());

        Activity prices = route("/cloudintercom/RepairPriceActivity");
        waitUntil("the prices", () -> texts(prices).contains("水管疏通"));
        // The price list shows each item with its price text.
        assertTrue(texts(prices).contains("￥50元/次"));
    }
}
