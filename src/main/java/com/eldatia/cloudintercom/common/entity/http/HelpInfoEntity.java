/*
 * Plain holder for an address and a name, with no parcelling or equality logic.
 */
package com.eldatia.cloudintercom.common.entity.http;

public class HelpInfoEntity {
    public String address;
    public String name;
}
