/*
 * Serializable holder for one property record: a numeric id, an owner name, a type code, two phone
 * numbers, and an address kept both split into province, city, district and street and as one full
 * string.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * Every field is public and set directly; nothing checks for null or keeps the split address parts
 * in step with fullAddress.
 */
public class PropertyInfoEntity implements Serializable {

    /**
     * 楼栋id
     */
    public int id;


    /**
     * 业主名称
     */
    public String name;
    /**
     * 类型
     */
    public int type;
    /**
     * 电话
     */
    public String tel;
    /**
     * 办公电话
     */
    public String operationTel;

    /**
     * 省
     */
    public String province;
    /**
     * 市
     */
    public String city;
    /**
     * 区
     */
    public String district;
    /**
     * 街道
     */
    public String street;
    /**
     * 地址
     */
    public String address;
    /**
     * 完整地址
     */
    public String fullAddress;
}
