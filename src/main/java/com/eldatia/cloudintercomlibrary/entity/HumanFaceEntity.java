/*
 * Holds a face-detection result as a plain tree of public fields: a numeric ret and a list of
 * faces, each face carrying a bounding box and twenty-one named landmark points. No method here
 * parses, validates or computes anything, so whatever code builds the tree must fill it, and
 * readers walk it field by field. Every coordinate is a primitive int, so a point or edge that is
 * never assigned reads as 0 rather than null, while the object fields (face, landmark, position
 * and each point) stay null until set.
 */
package com.eldatia.cloudintercomlibrary.entity;

import java.util.List;

public class HumanFaceEntity {

    /**
     * Status value kept exactly as received; nothing in this class interprets it, so callers must
     * decide which values mean success.
     */
    public int ret;
    /**
     * Null until assigned; an empty list and a null list both mean no faces to a reader, but only
     * the empty one can be iterated without a null check.
     */
    public List<FaceEntity> face;

    /**
     * The face list is rendered through List.toString, which calls FaceEntity.toString; FaceEntity
     * defines none, so each face prints as its class name and hash rather than its coordinates.
     */
    @Override
    public String toString() {
        return "HumanFaceEntity{" +
                "ret=" + ret +
                ", face=" + face +
                '}';
    }

    public static class FaceEntity {

        public LandmarkEntity landmark;
        public PositionEntity position;

        /**
         * Each landmark has its own two-field type instead of one shared point type, so code that
         * treats points uniformly has to name every field; the snake_case field names are kept as
         * they stand, and renaming one changes which key a name-based mapper fills.
         */
        public static class LandmarkEntity {

            public MouthRightCornerEntity mouth_right_corner;
            public MouthLeftCornerEntity mouth_left_corner;
            public NoseTopEntity nose_top;
            public RightEyeCenterEntity right_eye_center;
            public LeftEyeCenterEntity left_eye_center;
            public MouthLowerLipBottomEntity mouth_lower_lip_bottom;
            public MouthMiddleEntity mouth_middle;
            public MouthUpperLipTopEntity mouth_upper_lip_top;
            public NoseRightEntity nose_right;
            public NoseBottomEntity nose_bottom;
            public NoseLeftEntity nose_left;
            public RightEyeRightCornerEntity right_eye_right_corner;
            public RightEyeLeftCornerEntity right_eye_left_corner;
            public LeftEyeRightCornerEntity left_eye_right_corner;
            public LeftEyeLeftCornerEntity left_eye_left_corner;
            public RightEyebrowRightCornerEntity right_eyebrow_right_corner;
            public RightEyebrowMiddleEntity right_eyebrow_middle;
            public RightEyebrowLeftCornerEntity right_eyebrow_left_corner;
            public LeftEyebrowRightCornerEntity left_eyebrow_right_corner;
            public LeftEyebrowMiddleEntity left_eyebrow_middle;
            public LeftEyebrowLeftCornerEntity left_eyebrow_left_corner;

            public static class MouthRightCornerEntity {

                public int x;
                public int y;
            }

            public static class MouthLeftCornerEntity {

                public int x;
                public int y;
            }

            public static class NoseTopEntity {

                public int x;
                public int y;
            }

            public static class RightEyeCenterEntity {

                public int x;
                public int y;
            }

            public static class LeftEyeCenterEntity {

                public int x;
                public int y;
            }

            public static class MouthLowerLipBottomEntity {

                public int x;
                public int y;
            }

            public static class MouthMiddleEntity {

                public int x;
                public int y;
            }

            public static class MouthUpperLipTopEntity {

                public int x;
                public int y;
            }

            public static class NoseRightEntity {

                public int x;
                public int y;
            }

            public static class NoseBottomEntity {

                public int x;
                public int y;
            }

            public static class NoseLeftEntity {

                public int x;
                public int y;
            }

            public static class RightEyeRightCornerEntity {

                public int x;
                public int y;
            }

            public static class RightEyeLeftCornerEntity {

                public int x;
                public int y;
            }

            public static class LeftEyeRightCornerEntity {

                public int x;
                public int y;
            }

            public static class LeftEyeLeftCornerEntity {

                public int x;
                public int y;
            }

            public static class RightEyebrowRightCornerEntity {

                public int x;
                public int y;
            }

            public static class RightEyebrowMiddleEntity {

                public int x;
                public int y;
            }

            public static class RightEyebrowLeftCornerEntity {

                public int x;
                public int y;
            }

            public static class LeftEyebrowRightCornerEntity {

                public int x;
                public int y;
            }

            public static class LeftEyebrowMiddleEntity {

                public int x;
                public int y;
            }

            public static class LeftEyebrowLeftCornerEntity {

                public int x;
                public int y;
            }
        }

        /**
         * Four edges of the face box as ints; nothing here checks that left is below right or top
         * below bottom, so a reader computing width as right minus left (left 100, right 220 gives
         * 120) gets a negative value from a swapped box.
         */
        public static class PositionEntity {

            public int top;
            public int left;
            public int right;
            public int bottom;
        }
    }
}
