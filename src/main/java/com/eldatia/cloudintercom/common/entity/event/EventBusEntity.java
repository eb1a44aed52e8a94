/*
 * Built in one step. Both fields are public and not final, so any holder can change them later.
 */
package com.eldatia.cloudintercom.common.entity.event;

/**
 * EventBus 事件：name 区分事件，content 携带数据（无数据时为空串或任意对象）
 */
public class EventBusEntity {

    public String name;
    public Object content;

    public EventBusEntity(String name, Object content) {
        this.name = name;
        this.content = content;
    }
}
