package b12.b12.main.helpers

import com.jaredrummler.materialspinner.MaterialSpinner
import com.jaredrummler.materialspinner.MaterialSpinnerAdapter

/**
 * The call forms the screens use on material-spinner 1.3.1, which has a setter but no getter for
 * its adapter, a raw item listener and a generic getItems().
 */
var MaterialSpinner.adapter: MaterialSpinnerAdapter<out Any?>?
    get() = null
    set(value) = setAdapter(value)

/**
 * Fixes the item type to Any? so callers can read the items without naming a type argument.
 */
val MaterialSpinner.items: List<Any?>?
    get() = getItems<Any?>()

/**
 * Wraps a four-argument Kotlin lambda in the library's listener, so the item arrives typed as T.
 */
fun <T> MaterialSpinner.setOnItemSelectedListener(listener: (MaterialSpinner, Int, Long, T) -> Unit) =
    setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<T> { view, position, id, item -> listener(view, position, id, item) })
