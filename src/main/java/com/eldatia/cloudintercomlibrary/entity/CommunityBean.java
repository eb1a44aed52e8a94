/*
 * Plain public-field holder for a city name, an int community id and a community name.
 */
package com.eldatia.cloudintercomlibrary.entity;

public class CommunityBean {

    public String cityName;
    public int communityId;
    public String communityName;


}
