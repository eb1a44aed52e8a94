/*
 * Bridges to the native cloudintercom library, which is loaded when this class is first
 * initialised, and defines the message kinds whose names come from native code.
 */
package com.eldatia.cloudintercomlibrary.jni;

/**
 * JNI接口类
 */
public class JNI {
    static{
        System.loadLibrary("cloudintercom");
    }

    /**
     * 根据枚举类型从native代码获取字符串类型的消息名称
     * @param msg 枚举类型
     * @return 字符串类型消息
     */
    public static native String getMsgName(Msg msg);

    public enum Msg{
        TAKE_PICTURE(0),
        OPEN_DOOR(1),
        OPEN_SUCCESS(2), // 开门成功
        OPEN_FAILED(3), // 开门失败
        VIDEO_BEGIN(4),
        VIDEO_END(5), // 通话结束
        ANSWER_CALL(6), // 应答来电（主动ACK）
        VIDEO_CANCEL(7),  // 主动取消通话
        VIDEO_REFUSE(8);  //拒绝呼叫

        /**
         * Equals the constant's declaration position, 0 through 8.
         */
        private int value;

        Msg(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }

}
