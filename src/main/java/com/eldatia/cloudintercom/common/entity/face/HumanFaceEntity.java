/*
 * Mirrors a face-detection JSON reply as plain public fields: a ret code and a list of faces,
 * where each face carries a bounding box and twenty-one named landmark points. Each landmark has
 * its own two-int class, so points are read by field name rather than by index. Field names copy
 * the JSON keys exactly, underscores included, so a name-matching JSON mapper can fill them, and
 * renaming a field breaks that match.
 */
package com.eldatia.cloudintercom.common.entity.face;

import java.util.List;

public class HumanFaceEntity {
    /**
     * ret : 0
     * face : [{"position":{"left":0,"top":0,"right":300,"bottom":639},"landmark":{"left_eye_center":{"x":32,"y":34},"right_eye_center":{"x":34,"y":34},"left_eye_left_corner":{"x":786,"y":625},"left_eye_right_corner":{"x":44,"y":43},"right_eye_left_corner":{"x":45,"y":43},"right_eye_right_corner":{"x":46,"y":43},"left_eyebrow_left_corner":{"x":910,"y":622},"left_eyebrow_middle":{"x":929,"y":619},"left_eyebrow_right_corner":{"x":951,"y":631},"right_eyebrow_left_corner":{"x":957,"y":629},"right_eyebrow_middle":{"x":965,"y":614},"right_eyebrow_right_corner":{"x":968,"y":611},"mouth_upper_lip_top":{"x":943,"y":486},"mouth_lower_lip_bottom":{"x":944,"y":489},"mouth_left_corner":{"x":951,"y":486},"mouth_right_corner":{"x":947,"y":486},"mouth_middle":{"x":950,"y":487},"nose_bottom":{"x":419,"y":966},"nose_left":{"x":428,"y":927},"nose_right":{"x":441,"y":923},"nose_top":{"x":424,"y":920}}}]
     */

    public int ret;
    /**
     * Holds one entry per detected face; nothing here creates it, so it stays null until a parser
     * or caller sets it.
     */
    public List<FaceEntity> face;

    /**
     * Prints only ret and the face list, and FaceEntity does not override toString, so each face
     * prints as a class name and hash.
     */
    @Override
    public String toString() {
        return "HumanFaceEntity{" +
                "ret=" + ret +
                ", face=" + face +
                '}';
    }

    /**
     * One detected face: position is its bounding box and landmark its feature points, and either
     * stays null when its key is absent.
     */
    public static class FaceEntity {
        /**
         * position : {"left":0,"top":0,"right":300,"bottom":639}
         * landmark : {"left_eye_center":{"x":32,"y":34},"right_eye_center":{"x":34,"y":34},"left_eye_left_corner":{"x":786,"y":625},"left_eye_right_corner":{"x":44,"y":43},"right_eye_left_corner":{"x":45,"y":43},"right_eye_right_corner":{"x":46,"y":43},"left_eyebrow_left_corner":{"x":910,"y":622},"left_eyebrow_middle":{"x":929,"y":619},"left_eyebrow_right_corner":{"x":951,"y":631},"right_eyebrow_left_corner":{"x":957,"y":629},"right_eyebrow_middle":{"x":965,"y":614},"right_eyebrow_right_corner":{"x":968,"y":611},"mouth_upper_lip_top":{"x":943,"y":486},"mouth_lower_lip_bottom":{"x":944,"y":489},"mouth_left_corner":{"x":951,"y":486},"mouth_right_corner":{"x":947,"y":486},"mouth_middle":{"x":950,"y":487},"nose_bottom":{"x":419,"y":966},"nose_left":{"x":428,"y":927},"nose_right":{"x":441,"y":923},"nose_top":{"x":424,"y":920}}
         */

        public PositionEntity position;
        public LandmarkEntity landmark;

        /**
         * Box edges as four ints; width is right minus left and height is bottom minus top, so the
         * sample gives 300 − 0 = 300 by 639 − 0 = 639.
         */
        public static class PositionEntity {
            /**
             * left : 0
             * top : 0
             * right : 300
             * bottom : 639
             */

            public int left;
            public int top;
            public int right;
            public int bottom;
        }

        /**
         * Twenty-one points in fixed groups: six for the eyes, six for the eyebrows, five for the
         * mouth and four for the nose. Every point has a separate class with identical x and y
         * fields, so code that treats them alike must read each field by name.
         */
        public static class LandmarkEntity {
            /**
             * left_eye_center : {"x":32,"y":34}
             * right_eye_center : {"x":34,"y":34}
             * left_eye_left_corner : {"x":786,"y":625}
             * left_eye_right_corner : {"x":44,"y":43}
             * right_eye_left_corner : {"x":45,"y":43}
             * right_eye_right_corner : {"x":46,"y":43}
             * left_eyebrow_left_corner : {"x":910,"y":622}
             * left_eyebrow_middle : {"x":929,"y":619}
             * left_eyebrow_right_corner : {"x":951,"y":631}
             * right_eyebrow_left_corner : {"x":957,"y":629}
             * right_eyebrow_middle : {"x":965,"y":614}
             * right_eyebrow_right_corner : {"x":968,"y":611}
             * mouth_upper_lip_top : {"x":943,"y":486}
             * mouth_lower_lip_bottom : {"x":944,"y":489}
             * mouth_left_corner : {"x":951,"y":486}
             * mouth_right_corner : {"x":947,"y":486}
             * mouth_middle : {"x":950,"y":487}
             * nose_bottom : {"x":419,"y":966}
             * nose_left : {"x":428,"y":927}
             * nose_right : {"x":441,"y":923}
             * nose_top : {"x":424,"y":920}
             */

            public LeftEyeCenterEntity left_eye_center;
            public RightEyeCenterEntity right_eye_center;
            public LeftEyeLeftCornerEntity left_eye_left_corner;
            public LeftEyeRightCornerEntity left_eye_right_corner;
            public RightEyeLeftCornerEntity right_eye_left_corner;
            public RightEyeRightCornerEntity right_eye_right_corner;
            public LeftEyebrowLeftCornerEntity left_eyebrow_left_corner;
            public LeftEyebrowMiddleEntity left_eyebrow_middle;
            public LeftEyebrowRightCornerEntity left_eyebrow_right_corner;
            public RightEyebrowLeftCornerEntity right_eyebrow_left_corner;
            public RightEyebrowMiddleEntity right_eyebrow_middle;
            public RightEyebrowRightCornerEntity right_eyebrow_right_corner;
            public MouthUpperLipTopEntity mouth_upper_lip_top;
            public MouthLowerLipBottomEntity mouth_lower_lip_bottom;
            public MouthLeftCornerEntity mouth_left_corner;
            public MouthRightCornerEntity mouth_right_corner;
            public MouthMiddleEntity mouth_middle;
            public NoseBottomEntity nose_bottom;
            public NoseLeftEntity nose_left;
            public NoseRightEntity nose_right;
            public NoseTopEntity nose_top;

            /**
             * Read from left_eye_center; with right_eye_center it gives the eye spacing, 34 − 32 =
             * 2 in the sample.
             */
            public static class LeftEyeCenterEntity {
                /**
                 * x : 32
                 * y : 34
                 */

                public int x;
                public int y;
            }

            /**
             * Both sample eye centers have y 34, so the line joining them is level.
             */
            public static class RightEyeCenterEntity {
                /**
                 * x : 34
                 * y : 34
                 */

                public int x;
                public int y;
            }

            /**
             * Pairs with left_eye_right_corner; the x difference between the two gives the left
             * eye's width.
             */
            public static class LeftEyeLeftCornerEntity {
                /**
                 * x : 786
                 * y : 625
                 */

                public int x;
                public int y;
            }

            /**
             * Like every point class, x and y stay 0 when the JSON object omits them.
             */
            public static class LeftEyeRightCornerEntity {
                /**
                 * x : 44
                 * y : 43
                 */

                public int x;
                public int y;
            }

            /**
             * Pairs with right_eye_right_corner; in the sample, 46 − 45 = 1 gives the right eye's
             * width.
             */
            public static class RightEyeLeftCornerEntity {
                /**
                 * x : 45
                 * y : 43
                 */

                public int x;
                public int y;
            }

            public static class RightEyeRightCornerEntity {
                /**
                 * x : 46
                 * y : 43
                 */

                public int x;
                public int y;
            }

            /**
             * First of three left-eyebrow points, declared in the order left corner, middle, right
             * corner.
             */
            public static class LeftEyebrowLeftCornerEntity {
                /**
                 * x : 910
                 * y : 622
                 */

                public int x;
                public int y;
            }

            public static class LeftEyebrowMiddleEntity {
                /**
                 * x : 929
                 * y : 619
                 */

                public int x;
                public int y;
            }

            /**
             * Left-eyebrow right corner; the sample eyebrow spans x 910 to 951, a width of 41.
             */
            public static class LeftEyebrowRightCornerEntity {
                /**
                 * x : 951
                 * y : 631
                 */

                public int x;
                public int y;
            }

            /**
             * First of three right-eyebrow points, laid out like the left-eyebrow classes.
             */
            public static class RightEyebrowLeftCornerEntity {
                /**
                 * x : 957
                 * y : 629
                 */

                public int x;
                public int y;
            }

            /**
             * In the sample this middle point lies between the corners in x, 957 < 965 < 968.
             */
            public static class RightEyebrowMiddleEntity {
                /**
                 * x : 965
                 * y : 614
                 */

                public int x;
                public int y;
            }

            /**
             * Right-eyebrow right corner; the sample eyebrow spans 968 − 957 = 11 in x.
             */
            public static class RightEyebrowRightCornerEntity {
                /**
                 * x : 968
                 * y : 611
                 */

                public int x;
                public int y;
            }

            /**
             * With mouth_lower_lip_bottom it gives the mouth's opening height, 489 − 486 = 3 in
             * the sample.
             */
            public static class MouthUpperLipTopEntity {
                /**
                 * x : 943
                 * y : 486
                 */

                public int x;
                public int y;
            }

            public static class MouthLowerLipBottomEntity {
                /**
                 * x : 944
                 * y : 489
                 */

                public int x;
                public int y;
            }

            /**
             * Its x difference from mouth_right_corner gives the mouth width, 951 − 947 = 4 in the
             * sample.
             */
            public static class MouthLeftCornerEntity {
                /**
                 * x : 951
                 * y : 486
                 */

                public int x;
                public int y;
            }

            public static class MouthRightCornerEntity {
                /**
                 * x : 947
                 * y : 486
                 */

                public int x;
                public int y;
            }

            /**
             * Mouth centre point; the sample y 487 lies between the lip top 486 and bottom 489.
             */
            public static class MouthMiddleEntity {
                /**
                 * x : 950
                 * y : 487
                 */

                public int x;
                public int y;
            }

            /**
             * With nose_top it gives the nose length, 966 − 920 = 46 in the sample.
             */
            public static class NoseBottomEntity {
                /**
                 * x : 419
                 * y : 966
                 */

                public int x;
                public int y;
            }

            /**
             * With nose_right it gives the nose width, 441 − 428 = 13 in the sample.
             */
            public static class NoseLeftEntity {
                /**
                 * x : 428
                 * y : 927
                 */

                public int x;
                public int y;
            }

            public static class NoseRightEntity {
                /**
                 * x : 441
                 * y : 923
                 */

                public int x;
                public int y;
            }

            /**
             * Read from nose_top; it is the last of the twenty-one landmarks.
             */
            public static class NoseTopEntity {
                /**
                 * x : 424
                 * y : 920
                 */

                public int x;
                public int y;
            }
        }
    }
}
