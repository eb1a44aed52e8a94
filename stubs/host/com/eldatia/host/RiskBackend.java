package com.eldatia.host;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the ID-card SDK's device-risk server (threat perception, com.priderex.monitor.sdk) on a
 * {@link BackendServer}, under appbase/threatPerception/: environmentalSafetyInspection (the risk check),
 * programRunningInfo (app started/stopped), threatReport (the app's own record) and crashLog, all POST and open (no
 * app token). {@link #install} adds the routes. The body's form field "data" is RSA ciphertext for a private key the
 * stand-in does not have, so it checks only what it can read: the headers userId, timestamp and a 64-hex signature,
 * and a non-empty "data"; without them it answers {"status":"1002"} (参数不合法). Otherwise the inspection answers
 * {"status":"0","data":"OK"} (no threat found, or what {@link #answerThreats} set, once) and the others
 * {"status":"0"}. Answers are the SDK's raw JSON, not the backend's envelope. Every call is kept ({@link #calls}).
 */
public final class RiskBackend {
    private static final String R = "appbase/threatPerception/";
    private static final Map<BackendServer, RiskBackend> INSTANCES = new WeakHashMap<>();

    /** One call to the risk server: its path (e.g. /appbase/threatPerception/threatReport), the userId header, whether it was accepted. */
    public static final class Report {
        public final String path, userId;
        public final boolean accepted;

        Report(String path, String userId, boolean accepted) {
            this.path = path;
            this.userId = userId;
            this.accepted = accepted;
        }

        @Override
        public String toString() {
            return path + " userId=" + userId + (accepted ? "" : " (refused)");
        }
    }

    private final List<Report> calls = new ArrayList<>();
    private JsonObject threats;

    private RiskBackend() {
    }

    /** Adds the risk server's routes to the server (call once, before start). */
    public static synchronized RiskBackend install(BackendServer server) {
        RiskBackend b = new RiskBackend();
        INSTANCES.put(server, b);
        server.route("POST", R + "environmentalSafetyInspection", true, c -> b.answer(c, true));
        for (String name : new String[]{"programRunningInfo", "threatReport", "crashLog"})
            server.route("POST", R + name, true, c -> b.answer(c, false));
        return b;
    }

    /** The risk routes installed on this server. */
    public static synchronized RiskBackend of(BackendServer server) {
        return INSTANCES.get(server);
    }

    /** Every call received, oldest first. */
    public synchronized List<Report> calls() {
        return new ArrayList<>(calls);
    }

    /** Makes the next accepted inspection answer these findings ("Y"/"N" each) instead of "OK", once. */
    public synchronized void answerThreats(String isVirus, String isPiracy, String isExist) {
        threats = new JsonObject();
        threats.addProperty("isVirus", isVirus);
        threats.addProperty("isPiracy", isPiracy);
        threats.addProperty("isExist", isExist);
    }

    private synchronized BackendServer.Raw answer(BackendServer.Call c, boolean inspection) {
        String userId = c.headers.get("userid"), timestamp = c.headers.get("timestamp"), signature = c.headers.get("signature");
        boolean ok = filled(userId) && filled(timestamp) && signature != null && signature.matches("[0-9a-fA-F]{64}") && filled(c.p("data"));
        calls.add(new Report(c.path, userId, ok));
        JsonObject o = new JsonObject();
        if (!ok) {
            o.addProperty("status", "1002");
        } else {
            o.addProperty("status", "0");
            if (inspection && threats != null) {
                o.add("data", threats);
                threats = null;
            } else if (inspection) {
                o.addProperty("data", "OK");
            }
        }
        return BackendServer.raw(o);
    }

    private static boolean filled(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
