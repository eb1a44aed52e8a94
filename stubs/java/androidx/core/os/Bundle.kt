// Stands in for androidx core-ktx bundleOf (androidx.core.os), the same as Anko's.
package androidx.core.os

import android.os.Bundle

fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = org.jetbrains.anko.bundleOf(*pairs)
