// Stands in for com.blackflagbin.common (the Java MVP framework): an error that carries the server's result code.
package com.blackflagbin.common.base;

public interface IApiException {
    int getResultCode();
}
