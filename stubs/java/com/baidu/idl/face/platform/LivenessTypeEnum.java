// Stands in for the liveness actions of Baidu's offline face SDK (com.baidu.idl.face.platform): the moves a user is
// asked to make. Here they are only recorded in FaceConfig; no camera checks them.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadLeft,
    HeadRight,
    HeadUp,
    HeadDown
}
