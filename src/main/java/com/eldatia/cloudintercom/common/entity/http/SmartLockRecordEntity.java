/*
 * Lock record response held column-wise as separate lists of attribute data, operation codes, time
 * strings, user ids and values, rather than one object per record, plus an error message.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.util.List;

public class SmartLockRecordEntity {
    /**
     * AttData : [0,0,9,9]
     * Operation : [32,32,32,30]
     * Time : ["2017-10-31 12:01:20","2017-10-31 12:04:31","2017-10-31 12:10:18","2017-10-31 12:33:10"]
     * UserID : [0,0,10,11]
     * Value : [0,0,0,0]
     */

    public String ErrorMsg;
    public List<Integer> AttData;
    public List<Integer> Operation;
    public List<String> Time;
    public List<Integer> UserID;
    public List<Integer> Value;
}
