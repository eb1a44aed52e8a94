/*
 * Stores and reads single string values in named Android SharedPreferences files, where the caller
 * passes both the file name and the column key. save writes with a blocking commit, and get
 * returns null when that column was never written. Two private helpers turn an object into Base64
 * text through Java serialization and back, and return null when that fails.
 */
package com.eltezo.zllctl.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPreferenceUtil {


    /**
     * 对象序列化成String字符串
     */
    @Nullable
    private static String Object2String(Object o) {
        ObjectOutputStream oos;
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(o);
            // Flag 0 is Base64.DEFAULT, so String2Object must decode with the same flag.
            String saveString= new String(Base64.encode(baos.toByteArray(),0));
            oos.close();
            return saveString;
        } catch (IOException e) {
            e.printStackTrace();
            // Writing an object that is not Serializable throws NotSerializableException, an
            // IOException, and ends here.
            return null;
        }
    }

    /**
     * 从String字符串反序列化成对象
     */
    @Nullable
    private static Object String2Object(String string) {
        // This call sits outside the try, so a null string fails here and the catch below does not
        // handle it.
        byte [] mobileBytes= Base64.decode(string.getBytes(),0);
        ByteArrayInputStream bais=new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois;
        try {
            ois = new ObjectInputStream(bais);
            Object o = ois.readObject();
            ois.close();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * key names the preferences file and mode 0 is MODE_PRIVATE; commit writes to disk before
     * returning, and its boolean result is dropped.
     */
    public static void save(Context context, String key, String column, String val) {
        //获取SharedPreference
        SharedPreferences mPref = context.getSharedPreferences(key, 0);
        //改变preference，需要生成editor
        SharedPreferences.Editor editor = mPref.edit();
        //存入数据，put(key-value)为一条
        editor.putString(column, val);
        //提交数据，执行单元操作，如果失败就返回false
        editor.commit();
    }

    @Nullable
    public static String get(Context context, String sp, String column) {
        // sp must be the same file name that was passed as key to save, or the value is not found.
        SharedPreferences mPref = context.getSharedPreferences(sp, 0);
        //得到存入的数据，有put进就有get出，第二个参数是默认值，即如果之前不存在这样一个column就返回默认值
        String val = mPref.getString(column, null);
        return val;
    }

}
