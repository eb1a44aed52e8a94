// Stands in for the detection settings of Baidu's offline face SDK (com.baidu.idl.face.platform). The stand-in keeps
// the values it is given; with no camera or native tracker here, nothing reads them.
package com.baidu.idl.face.platform;

import java.util.ArrayList;
import java.util.List;

public class FaceConfig {
    private List<LivenessTypeEnum> livenessTypeList = new ArrayList<>();
    private float blurnessValue;
    private float brightnessValue;
    private int cropFaceValue;
    private int headPitchValue;
    private int headRollValue;
    private int headYawValue;
    private int minFaceSize;
    private float notFaceValue;
    private float occlusionValue;
    private boolean checkFaceQuality;
    private boolean livenessRandom;
    private int faceDecodeNumberOfThreads;
    private boolean sound;

    /** The actions the user is asked to make, in order (unless random order is on). */
    public void setLivenessTypeList(List<LivenessTypeEnum> list) {
        this.livenessTypeList = list;
    }

    public void setBlurnessValue(float value) {
        this.blurnessValue = value;
    }

    public void setBrightnessValue(float value) {
        this.brightnessValue = value;
    }

    public void setCropFaceValue(int value) {
        this.cropFaceValue = value;
    }

    public void setHeadPitchValue(int value) {
        this.headPitchValue = value;
    }

    public void setHeadRollValue(int value) {
        this.headRollValue = value;
    }

    public void setHeadYawValue(int value) {
        this.headYawValue = value;
    }

    public void setMinFaceSize(int size) {
        this.minFaceSize = size;
    }

    public void setNotFaceValue(float value) {
        this.notFaceValue = value;
    }

    public void setOcclusionValue(float value) {
        this.occlusionValue = value;
    }

    public void setCheckFaceQuality(boolean check) {
        this.checkFaceQuality = check;
    }

    public void setLivenessRandom(boolean random) {
        this.livenessRandom = random;
    }

    public void setFaceDecodeNumberOfThreads(int threads) {
        this.faceDecodeNumberOfThreads = threads;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }
}
