/*
 * One banner item; link and title keep their placeholder defaults unless they are set.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    public int id;
    public String link = "https://www.baidu.com";
    public String title = "标题";
    public String content;
    public int type;
}
