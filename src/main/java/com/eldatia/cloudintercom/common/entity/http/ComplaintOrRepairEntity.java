package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A complaint or repair record. type 1 is a complaint and 2 a repair; status 0 is unaccepted and 1
 * accepted.
 */
public class ComplaintOrRepairEntity implements MultiItemEntity, Serializable {

    /**
     * id : 39
     * type : 1 投诉 2 报修
     * snapshot : 0
     * content : test
     * gmtCreated : 1511518360000
     * status :0 未受理 1 已受理
     */

    public int id;
    public int type;
    public String snapshot;
    public String content;
    /**
     * Creation time in epoch milliseconds.
     */
    public long gmtCreated;
    public int status;

    @Override
    public int getItemType() {
        // Row type 0 in a list that also holds date headers of row type 1.
        return 0;
    }
}
