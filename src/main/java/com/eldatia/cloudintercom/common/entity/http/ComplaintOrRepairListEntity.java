/*
 * One page of complaint or repair records: a total count plus the entries, each Serializable, so
 * the whole page is Serializable too.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class ComplaintOrRepairListEntity implements Serializable{

    /**
     * total : 1
     * list : [{"id":39,"type":1,"snapshot":"0","content":"test","gmtCreated":1511518360000,"propertyId":19}]
     */

    public int total;
    public List<ComplaintOrRepairEntity> list;
}
