/*
 * Groups entrance entries under a name and unit id, with an isTop value that sets sort order;
 * sorting a collection of these orders it by isTop ascending, so 0 comes before 1.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class EntranceCloudListEntity implements Serializable, Comparable {

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
    private String unitId;
    public EntranceCloudListEntity(String name, int isTop, String unitId, List<EntranceCloudEntity> entranceCloudEntities) {

        this.name = name;
        this.isTop = isTop;
        this.unitId = unitId;
        this.entranceCloudEntities = entranceCloudEntities;
    }

    private String name;
    /**
     * Boxed, yet only int parameters assign it, so it is never null and the unboxing in getIsTop
     * cannot fail.
     */
    private Integer isTop;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public List<EntranceCloudEntity> getEntranceCloudEntities() {
        return entranceCloudEntities;
    }

    public void setEntranceCloudEntities(List<EntranceCloudEntity> entranceCloudEntities) {
        this.entranceCloudEntities = entranceCloudEntities;
    }

    private List<EntranceCloudEntity> entranceCloudEntities;

    /**
     * Raw Comparable, so the argument is cast and any other type throws ClassCastException; isTop
     * 1 against 0 returns a positive value, placing this item after the other.
     */
    @Override
    public int compareTo(Object o) {
        return isTop.compareTo(((EntranceCloudListEntity) o).getIsTop());
    }
}
