/*
 * A community record whose flag comes from the JSON key default, a Java keyword, through
 * SerializedName; equality and hashing use all three fields.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityEntity implements Serializable {
    //是否默认
    @SerializedName("default")
    public boolean defaultCommunity;
    public String communityName;
    /** 房号id*/
    public String id;

    /**
     * Two entities are equal only when the default flag, communityName and id all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CommunityEntity)) return false;

        CommunityEntity entity = (CommunityEntity) o;

        if (defaultCommunity != entity.defaultCommunity) return false;
        if (!communityName.equals(entity.communityName)) return false;
        return id.equals(entity.id);
    }

    /**
     * Uses the same fields as equals, so equal objects hash alike; the flag adds 1 or 0 after
     * multiplying by 31.
     */
    @Override
    public int hashCode() {
        int result = communityName.hashCode();
        result = 31 * result + (defaultCommunity ? 1 : 0);
        result = 31 * result + id.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "CommunityEntity{" +
                "communityName='" + communityName + '\'' +
                ", defaultCommunity=" + defaultCommunity +
                ", roomNoId='" + id + '\'' +
                '}';
    }
}
