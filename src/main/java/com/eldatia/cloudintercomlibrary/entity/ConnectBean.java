/*
 * Holds a cell information string and an entrance id as public fields, with getters and setters
 * that read and write those same fields directly.
 */
package com.eldatia.cloudintercomlibrary.entity;

public class ConnectBean {
    /**
     * 小区地址
     */
    public String Cell_Information;
    /**
     * 门口id
     */
    public String entranceId;

    public String getCell_Information() {
        return Cell_Information;
    }

    public void setCell_Information(String cell_Information) {
        Cell_Information = cell_Information;
    }

    public String getEntranceId() {
        return entranceId;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }
}
