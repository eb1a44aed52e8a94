/*
 * Wraps one date string, given at construction.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class DateTitle implements Serializable {

    public DateTitle(String date) {
        this.date = date;
    }

    public String date;

}
