// Stands in for com.blackflagbin.common (the Java MVP framework, not served by any registry): told when the server
// answers with a session-expired code.
package com.blackflagbin.common.listener;

public interface OnTokenExpiredListener {
    void onTokenExpired();
}
