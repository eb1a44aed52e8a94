// Stands in for iFlytek's face tracker com.iflytek.cloud.FaceDetector. The stand-in cannot see faces: what it reports
// for each camera frame is set by the host (setResults, or the JVM system property "iflytek.face.results").
package com.iflytek.cloud;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FaceDetector {

    private static final String NO_FACE = "{\"ret\":0,\"face\":[]}";
    private static List<String> sResults;

    private final List<String> mResults;
    private int mFrame;

    private FaceDetector(List<String> results) {
        mResults = results;
    }

    /**
     * Stand-in's own: the results for the frames a new detector is given, in turn, the last one for every later
     * frame; each is the tracker's JSON (ret, and face[] with position {left, top, right, bottom} and landmark).
     * With none set here, the lines of the file named by the JVM system property "iflytek.face.results"; with
     * neither, no face is found.
     */
    public static void setResults(String... results) {
        sResults = results == null ? null : Arrays.asList(results);
    }

    public static FaceDetector createDetector(Context context, String params) {
        List<String> results = sResults;
        String file = System.getProperty("iflytek.face.results");
        if (results == null && file != null) {
            results = new ArrayList<>();
            try {
                for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
                    if (!line.trim().isEmpty()) {
                        results.add(line);
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("iflytek.face.results: " + file, e);
            }
        }
        return new FaceDetector(results == null || results.isEmpty() ? Arrays.asList(NO_FACE) : results);
    }

    /**
     * Tracks the faces in one NV21 frame.
     *
     * @return the tracker's JSON result
     */
    public synchronized String trackNV21(byte[] nv21, int width, int height, int isAlign, int direction) {
        // The frame, its size, alignment and direction are ignored; iFlytek's tracker finds the
        // faces in nv21 itself.
        String result = mResults.get(Math.min(mFrame, mResults.size() - 1));
        mFrame++;
        return result;
    }

    public void destroy() {
    }
}
