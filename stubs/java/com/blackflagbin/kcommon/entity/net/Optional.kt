// Stands in for com.blackflagbin.kcommon (the Kotlin MVP framework): a result as DefaultTransformer hands it on; data
// may be null when the server sent none.
package com.blackflagbin.kcommon.entity.net

class Optional<T>(val data: T)
