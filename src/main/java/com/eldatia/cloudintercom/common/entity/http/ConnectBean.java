/*
 * Pairs an entrance id with a Cell_Information string; the public fields and the getters and
 * setters reach the same values.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class ConnectBean implements Serializable {
    public String entranceId;
    public String Cell_Information;
    public String getCell_Information() {
        return Cell_Information;
    }

    public void setCell_Information(String cell_Information) {
        Cell_Information = cell_Information;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(String id) {
        this.entranceId = id;
    }

}
