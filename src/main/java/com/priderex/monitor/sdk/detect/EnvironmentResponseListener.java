/*
 * Turns the server's reply to an environment check into a scored verdict sent to the task's
 * handler. On status "0" it combines local root, emulator and cheat-app checks with the server's
 * virus, piracy and existence flags. From these it builds a 0 to 100 score, a bit flag, a risk
 * level from 1 to 4 and a message. Any other status is forwarded as the result code with a fixed
 * text. Exceptions, including a non-numeric status, go to the task's handleException.
 */
package com.priderex.monitor.sdk.detect;

import android.os.Build;
import android.os.Message;

import com.priderex.monitor.sdk.net.SuccessCallback;

import java.util.Date;

import org.json.JSONObject;

final class EnvironmentResponseListener implements SuccessCallback {

    private EnvironmentCheckTask task;

    EnvironmentResponseListener(EnvironmentCheckTask t) {
        task = t;
    }

    @Override
    public final void onResponse(Object result) {
        JSONObject r = (JSONObject) result;
        try {
            new StringBuilder("server response: ").append(r.toString()).append(" ").append(new Date().toString());

            if ("0".equals(r.optString("status"))) {
                StringBuffer sb = new StringBuffer();

                // check installedApp
                boolean isAppMonitorTriggered = false;

                // 环境检测
                boolean isAppRooted = EnvironmentChecker.isRooted();
                EnvironmentChecker.setContext(task.context);
                boolean isAppEmulator = EnvironmentChecker.isEmulator();
                boolean isAppCheat = false;

                // 作弊应用检测
                if (!(task.apps == null || task.apps.size() <= 0)) {
                    for (AppRecord appItem : task.apps) {
                        isAppMonitorTriggered = EnvironmentChecker.isCheatApp(appItem.getPackageName(), appItem.getAppName());
                        if (isAppMonitorTriggered) {
                            isAppCheat = true;
                            break;
                        }
                    }
                }

                // 解析威胁监测结果
                boolean isAppTrojan = false, isAppSimulate = false, isAppCorrupt = false;
                // A data value of "OK" means no server findings. Otherwise getJSONObject throws if
                // data is not an object, and that ends in handleException.
                if (r.has("data") && !"OK".equals(r.optString("data"))) {
                    JSONObject data = r.getJSONObject("data");
                    if (null != data) {
                        isAppTrojan = (data.has("isVirus") && data.optString("isVirus").equals("Y"));
                        isAppCorrupt = (data.has("isExist") && data.optString("isExist").equals("N"));
                        isAppSimulate = (data.has("isPiracy") && data.optString("isPiracy").equals("Y"));

                    }
                }

                // 风险等级
                int level = 1;
                // 评估标识
                int flag = 0;
                // 分数
                int score = 100;

                // The score starts at 100. A virus sets it to 70 instead of subtracting, so this
                // step must stay first; every later finding subtracts. Flag bits are 1 virus, 2
                // piracy, 4 missing, 8 root, 0x10 cheat, 0x20 emulator and 0x40 SDK below 24.
                if (isAppTrojan) {
                    sb.append("恶意、");
                    score = 70;
                    flag |= 1;
                }
                if (isAppSimulate) {
                    score -= 20;
                    sb.append("仿冒、");
                    flag |= 2;
                }

                // A missing app (isExist "N") lowers the score but adds no text to the message.
                if (isAppCorrupt) {
                    score -= 5;
                    flag |= 4;
                }

                String isRootStr = "", isAppEmulatorStr = "";

                if (isAppRooted) {
                    isRootStr = "设备已ROOT，";
                    score -= 25;
                    flag |= 8;
                }

                if (isAppCheat) {
                    sb.append("作弊、");
                    score -= 20;
                    flag |= 0x10;
                }

                if (isAppEmulator) {
                    isAppEmulatorStr = "设备是模拟器，";
                    score -= 20;
                    flag |= 0x20;
                }

                if (Build.VERSION.SDK_INT < 24) {
                    score -= 5;
                    flag |= 0x40;
                }

                // Root together with cheat costs an extra 10. For example, root and cheat on SDK
                // 24 or later give 100-25-20-10 = 45, level 4, flag 0x18.
                if (isAppRooted && isAppCheat) {
                    score -= 10;
                }

                // The score is clamped at 0. For example, virus, piracy, root, cheat and emulator
                // give 70-20-25-20-20-10 = -25, which becomes 0.
                if (score < 0) score = 0;

                String msg = "";
                // Only SDK below 24 gives 95, level 2. Only emulator gives 80, level 3, yet still
                // the safe message, because that text uses score >= 80.
                if (score > 95){
                    level = 1;
                }else if(score <=95 && score > 80){
                    level = 2;
                }else if(score <=80 && score > 60){
                    level = 3;
                }else{
                    level = 4;
                }

                if (score >= 80) {
                    msg = "尊敬的用户您好！环境检测结果显示，您的设备当前环境安全，请放心使用！";
                } else {
                    StringBuffer info = new StringBuffer("尊敬的用户您好！环境检测结果显示，您的设备当前环境存在风险，");
                    // sb ends with a trailing 、, so substring drops that last character before 应用
                    // is added; virus plus cheat yields 恶意、作弊.
                    if (sb.length() > 0) {
                        info.append("设备存在");
                        info.append(sb.substring(0, sb.length() - 1)).append("应用，");
                    }
                    if (isRootStr != null) {
                        info.append(isRootStr);
                    }
                    if (isAppEmulatorStr != null) {
                        info.append(isAppEmulatorStr);
                    }
                    info.append("请谨慎使用！");
                    msg = info.toString();
                }

                if (task.handler != null) {
                    // Success always uses result code 1000.
                    Message m = EnvironmentCheckTask.buildResultMessage(task.callbackKey, 1000, msg, null, level, flag);
                    task.handler.sendMessage(m);
                }

            } else {
                if (task.handler != null) {
                    // A non-numeric status makes parseInt throw, which lands in handleException.
                    // Statuses 1001 and 1002 get specific texts, others keep 系统异常, and the status
                    // itself becomes the code.
                    int status = Integer.parseInt(r.optString("status"));
                    String msg = "系统异常";

                    if (status == 1001) {
                        // 签名不合法
                        msg = "签名不合法";
                    } else if (status == 1002) {
                        // 参数不合法
                        msg = "参数不合法";
                    }

                    task.handler.sendMessage(EnvironmentCheckTask.buildResultMessage(task.callbackKey,
                            Integer.parseInt(r.optString("status")), msg, null, 0, 0));
                }
            }

        } catch (Exception e) {
            task.handleException(e);
        }
    }
}
