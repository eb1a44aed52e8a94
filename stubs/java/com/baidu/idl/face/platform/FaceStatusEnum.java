// Stands in for the tracker states of Baidu's offline face SDK (com.baidu.idl.face.platform), as reported to the
// liveness screen's onLivenessCompletion. Here they come from the setting the stand-in base screen plays
// (com.priderex.idl.face.platform.ui.FaceLivenessActivity), not from a camera.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    /** The whole check has passed; the best face image comes with it. */
    OK,
    Detect_NoFace,
    /** One action has passed. */
    Liveness_OK,
    Liveness_Eye,
    Liveness_Mouth,
    Liveness_HeadUp,
    Liveness_HeadDown,
    Liveness_HeadLeft,
    Liveness_HeadRight,
    Liveness_HeadLeftRight
}
