/*
 * Pairs an unread message count with a community list, both set once by the constructor, with the
 * list reference stored exactly as passed.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.util.List;

public class UserCenterHttpBean {

    public int unreadMessageCount;
    public List<CommunityEntity> communityList;

    public UserCenterHttpBean(int unreadMessageCount, List<CommunityEntity> communityList) {
        this.unreadMessageCount = unreadMessageCount;
        this.communityList = communityList;
    }
}
