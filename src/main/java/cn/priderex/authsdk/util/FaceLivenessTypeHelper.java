package cn.priderex.authsdk.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The liveness actions for OfflineFaceLivenessActivity, passed to it as the Intent extra "data". The actions are
 * codes: 1 blink, 2 open the mouth, 3 turn left, 4 turn right, 5 look up, 6 look down.
 */
public class FaceLivenessTypeHelper implements Serializable {

    /**
     * Fixed, as the class is Serializable and travels in an Intent.
     */
    private static final long serialVersionUID = 1L;
    private static final int ACTION_COUNT = 6;

    /**
     * Stored and returned as the same array, not a copy; changes made through either side show in
     * the other.
     */
    private int[] faceLiveness;

    public void setFaceLiveness(int[] faceLiveness) {
        this.faceLiveness = faceLiveness;
    }

    /**
     * The action codes in the order the user is asked for them, or null when none were set.
     */
    public int[] getFaceLiveness() {
        return faceLiveness;
    }

    /**
     * count distinct action codes from 1 to 6, in random order.
     *
     * @throws IllegalArgumentException if count is not between 0 and 6
     */
    public static int[] getRandomLiveness(int count) {
        // 0 gives an empty array; more than 6 would need more distinct codes than exist.
        if (count < 0 || count > ACTION_COUNT) {
            throw new IllegalArgumentException("count must be 0 to " + ACTION_COUNT + ": " + count);
        }
        List<Integer> codes = new ArrayList<>();
        for (int code = 1; code <= ACTION_COUNT; code++) {
            codes.add(code);
        }
        // Shuffle, then take the first count, so the codes are distinct: count 2 may give {4, 1}.
        Collections.shuffle(codes);
        int[] picked = new int[count];
        for (int i = 0; i < count; i++) {
            picked[i] = codes.get(i);
        }
        return picked;
    }
}
