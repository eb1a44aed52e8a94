/*
 * Gathers the data shown on the main page: unread count, communities, banners, notices, entrances,
 * open-door records and property info.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.util.ArrayList;
import java.util.List;

public class MainHttpBean {
    /**
     * Starts at -1 rather than 0 until a count is assigned.
     */
    public int unreadMessageCount = -1;
    /**
     * Every list and the property info are non-null from construction, so readers can iterate them
     * before any data arrives.
     */
    public List<CommunityEntity> communityList = new ArrayList<>();
    public List<BannerEntity> mainBanner = new ArrayList<>();
    public List<BannerEntity> serveBanner = new ArrayList<>();
    public List<ProclaimEntity.ListEntity> proclaimList = new ArrayList<>();
    public List<EntranceEntity> entranceList = new ArrayList<>();
    public List<OpenLockRecordEntity> openDoorRecordBeanList = new ArrayList<>();
    public PropertyInfoEntity propertyInfoBean = new PropertyInfoEntity();

}
