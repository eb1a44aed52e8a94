/*
 * Holds the output buffer and the count of valid bytes that an encoder subclass writes.
 */
package com.priderex.monitor.sdk.detect;

abstract class Coder
{
    public byte[] output;
    public int outputLength;
}
