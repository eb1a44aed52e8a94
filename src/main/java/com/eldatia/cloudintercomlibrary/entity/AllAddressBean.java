/*
 * Serializable holder for one community's name and id plus its partitions, each with a name, an id
 * and an int isDefault. Both toString methods print the fields; the outer one prints the list
 * through each partition's toString.
 */
package com.eldatia.cloudintercomlibrary.entity;

import java.io.Serializable;
import java.util.List;

public class AllAddressBean implements Serializable {

    public String communityName;
    public String communityId;
    /**
     * Java serialization of this bean also needs the list instance itself to be serializable, as
     * ArrayList is.
     */
    public List<PartitionListEntity> partitionList;

    @Override
    public String toString() {
        return "AllAddressEntity{" +
                "communityName='" + communityName + '\'' +
                ", communityId='" + communityId + '\'' +
                ", partitionList=" + partitionList +
                '}';
    }

    public static class PartitionListEntity implements Serializable{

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
