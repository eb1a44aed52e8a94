/*
 * Bundles a banner list, an unread message count and a community list, all set by one constructor
 * call; the lists are stored as passed in, not copied.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.util.List;

public class ServeHttpBean {
    public List<BannerEntity> bannerList;
    public int unreadMessageCount;
    public List<CommunityEntity> communityList;

    public ServeHttpBean(List<BannerEntity> bannerList, int unreadMessageCount, List<CommunityEntity> communityList) {
        this.bannerList = bannerList;
        this.unreadMessageCount = unreadMessageCount;
        this.communityList = communityList;
    }
}
