/*
 * Serializable scrolling advert entry with a string id, content, an integer type code, a title and
 * a link.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class ScrollAdvertEntity implements Serializable {

    /**
     * id : 72dfe96464c343e49b6e05368985b785
     * content : 广告
     * type : 1
     */

    public String id;
    public String content;
    public int type;


    public String title;
    public String link;
}
