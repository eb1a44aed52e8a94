/*
 * Result holder with a success flag and a message text.
 */
package com.eldatia.cloudintercom.common.entity.http;

public class MakeCardEntity {
    public String message;
    public boolean success;
}
