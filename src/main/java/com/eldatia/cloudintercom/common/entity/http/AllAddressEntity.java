/*
 * Describes one community and its partitions, and both classes print all their fields in toString.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class AllAddressEntity implements Serializable {

    /**
     * communityType : 1
     * id : 69
     * partitionList : []
     */

    public String communityName;
    /**
     * Starts at 1, so a record never given a communityType still reads 1 rather than 0.
     */
    public int communityType = 1;
    public String id;
    /**
     * May be empty, as the sample's [] shows.
     */
    public List<PartitionListEntity> partitionList;

    @Override
    public String toString() {
        return "AllAddressEntity{" +
                "communityName='" + communityName + '\'' +
                ", communityType=" + communityType +
                ", id='" + id + '\'' +
                ", partitionList=" + partitionList +
                '}';
    }

    /**
     * One partition of the community; isDefault is an int flag, 1 in the sample, not a boolean.
     */
    public static class PartitionListEntity implements Serializable {

        /**
         * partitionName : DEFAULT
         * partitionId : 79
         * isDefault : 1
         */

        public String partitionName;
        public String partitionId;
        public int isDefault;

        @Override
        public String toString() {
            return "PartitionListEntity{" +
                    "partitionName='" + partitionName + '\'' +
                    ", partitionId='" + partitionId + '\'' +
                    ", isDefault=" + isDefault +
                    '}';
        }
    }
}
