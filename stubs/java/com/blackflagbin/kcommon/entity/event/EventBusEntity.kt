// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): an EventBus message, a name and its content.
package com.blackflagbin.kcommon.entity.event

class EventBusEntity(val name: String, val content: Any)
