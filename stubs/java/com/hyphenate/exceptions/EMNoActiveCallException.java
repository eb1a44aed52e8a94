// Stands in for Easemob's com.hyphenate.exceptions.EMNoActiveCallException: no call to answer or end.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {

    public EMNoActiveCallException(String message) {
        super(message);
    }
}
