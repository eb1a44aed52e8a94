/*
 * Bundles several server results into one Serializable object: two unread flags, the app version
 * record, the latest notice, and the address, room, property and entrance lists, plus a mixed list
 * of multi-item entries. Its fields are public and nothing here fills or checks them, so any
 * reference may be null until a caller assigns it.
 */
package com.eldatia.cloudintercom.common.entity.datacapsule;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.http.AllAddressEntity;
import com.eldatia.cloudintercom.common.entity.http.AppVersionEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.entity.http.PropertyInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;

import java.io.Serializable;
import java.util.List;

public class MainDataEntity implements Serializable {
    /**
     * Prints every field through each nested object's own toString, so the output is only as
     * detailed as those classes make it.
     */
    @Override
    public String toString() {
        return "MainDataEntity{" +
                "unreadMessage=" + unreadMessage +
                ", unreadProclaim=" + unreadProclaim +
                ", appVersionEntity=" + appVersionEntity +
                ", latestProclaimEntity=" + latestProclaimEntity +
                ", multiItemList=" + multiItemList +
                ", allAddressEntityList=" + allAddressEntityList +
                ", roomInfoEntityList=" + roomInfoEntityList +
                ", propertyInfoBean=" + propertyInfoBean +
                ", entranceEntityList=" + entranceEntityList +
                '}';
    }

    /**
     * Both unread flags start at 1 (nothing unread) until the server's answers are assigned; 0
     * means there is something unread.
     */
    public int unreadMessage = 1;
    public int unreadProclaim = 1;
    public AppVersionEntity appVersionEntity;
    public ProclaimEntity.ListEntity latestProclaimEntity;
    /**
     * Entries are told apart by their getItemType codes, such as 3 for adverts and 1 for complaint
     * date titles, so a multi-item adapter can choose a layout for each entry.
     */
    public List<MultiItemEntity> multiItemList;
    public List<AllAddressEntity> allAddressEntityList;
    public List<RoomInfoEntity> roomInfoEntityList;
    //物业电话
    public PropertyInfoEntity propertyInfoBean;
    public List<EntranceEntity> entranceEntityList;

}
