/*
 * Handles the "short_cut_open_lock" broadcast. It reads the entrance address, section address,
 * entrance id and user id from the intent extras. It then compares that user id with the "user_id"
 * stored in the "spUtils" preferences. Only when the two ids match does it ask
 * CloudIntercomLibrary to open the lock; a mismatch shows a short toast saying the account was
 * switched and returns.
 */
package com.eldatia.cloudintercom.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;
import com.eldatia.cloudintercomlibrary.entity.EasemobBean;

public class ShortcutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action=intent.getAction();
        // Any other action is ignored by this receiver.
        if(action.equals("short_cut_open_lock")){
            String entranceAddressStr=intent.getStringExtra("entrance_address");
            String sectionAddressStr=intent.getStringExtra("section_address");
            String entranceIdStr=intent.getStringExtra("entrance_Id");
            // -1 is what this reads when the intent carries no user_id extra.
            int id=intent.getIntExtra("user_id",-1);
            int userId= SPUtils.getInstance("spUtils").getInt("user_id");
            // A shortcut whose user id differs from the stored one is rejected here, before any
            // lock request is made.
            if(id!=userId){
                Toast.makeText(context,"账户被切换",Toast.LENGTH_SHORT).show();
                return;
            }
            // The arguments go in the order entrance id, section address, entrance address, not
            // the order the extras were read. Success does nothing and an error only prints a
            // stack trace, so the user sees no result either way.
            CloudIntercomLibrary.getInstance().openLock(entranceIdStr, sectionAddressStr, entranceAddressStr, context, new CloudIntercomLibrary.getDataCallBack<EasemobBean>() {
                @Override
                public void onSuccess(EasemobBean data) {

                }
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }
}
