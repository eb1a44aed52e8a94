/*
 * Sends a lock-open command for a gateway device, first passing the password bytes through a
 * six-byte XOR in encrypt and then handing them to App.mSerial. A helper that formats byte arrays
 * as lowercase hex sits alongside.
 */
package com.eldatia.cloudintercom.mvp.model.smartlock;

import com.blackflagbin.common.base.BaseModel;
import com.eltezo.zllctl.DeviceInfo;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.InputSmartLockPwdContract;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InputSmartLockPwdModel extends BaseModel<ApiService> implements InputSmartLockPwdContract.IInputSmartLockPwdModel {
    @Override
    public void openLock(final DeviceInfo deviceInfo, String pwd) {
        // getBytes uses the platform default charset, so a non-ASCII character can take several
        // bytes.
        final byte[] bytes = pwd.getBytes();
        // The serial call runs on the io scheduler and nothing is returned, so the caller gets no
        // success or failure signal.
        Observable.just(1).observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        App.mSerial.setGatedoorState(deviceInfo, 1, encrypt(bytes));

                    }
                });

    }

    /**
     * content needs at least key.length bytes, or the loop throws ArrayIndexOutOfBoundsException.
     * Any bytes past that length are dropped, so the result is always six bytes long.
     */
    public static byte[] encrypt(byte[] content) {
        // placeholder for the gateway's 6-byte XOR key
        byte[] key = new byte[]{0, 0, 0, 0, 0, 0};
        byte[] b = new byte[key.length];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (key[i] ^ content[i]);
        }
        return b;
    }

    public static String fromBytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps negative bytes into 0..255 before formatting, e.g. (byte) -1
            // gives "ff", and 10 gives "a", which is padded to "0a".
            String temp = Integer.toHexString(bytes[i] & 0xff);
            if (temp.length() == 1) {
                temp = "0" + Integer.toHexString(bytes[i] & 0xff);
            } else {
                temp = Integer.toHexString(bytes[i] & 0xff);
            }
            stringBuilder.append(temp);
        }
        return stringBuilder.toString();

    }
}
