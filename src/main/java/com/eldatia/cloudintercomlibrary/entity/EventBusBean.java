/*
 * Carries an int type, a name and an untyped payload as one event object. The fields are public
 * and writable, so the getters are not the only way to reach them.
 */
package com.eldatia.cloudintercomlibrary.entity;

/**
 * EventBus 事件：name 区分事件，content 携带内容
 */
public class EventBusBean {

    public int type;
    public String name;
    public Object content;

    public EventBusBean(int type, String name, Object content) {
        this.type = type;
        this.name = name;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Object getContent() {
        return content;
    }
}
