/*
 * Supplies the reflection both base screens use: typeArgument reads a class out of a subclass's
 * generic supertype, and bindingOf uses it to call a binding class's static bind.
 */
package com.jallenia.base.base

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * View model whose repository R is created on first use from the type argument of the subclass.
 * BaseViewModel<*> itself serves screens that load nothing.
 */
open class BaseViewModel<R : Any> : ViewModel() {

    private var repository: R? = null

    /**
     * The first call builds R through its no-argument constructor, which must exist and be
     * reachable; later calls return that same instance.
     */
    fun getRepository(): R =
        repository ?: typeArgument<R>(javaClass, 0).getDeclaredConstructor().newInstance()
            .also { repository = it }
}

/** The class given as type argument [index] of the nearest generic superclass of [cls]. */
@Suppress("UNCHECKED_CAST")
internal fun <T> typeArgument(cls: Class<*>, index: Int): Class<T> {
    var c: Class<*> = cls
    // Climbs past subclasses that add no type arguments: for class C : A() with class A :
    // BaseActivity<X, Y>(), it stops at A and reads X or Y.
    while (c.genericSuperclass !is ParameterizedType) c = c.superclass
    val type = (c.genericSuperclass as ParameterizedType).actualTypeArguments[index]
    // A generic argument such as List<String> becomes its raw class List.
    return (if (type is ParameterizedType) type.rawType else type) as Class<T>
}

/** Calls the static bind(View) of the binding class named by type argument 1 of [owner]. */
@Suppress("UNCHECKED_CAST")
internal fun <DB> bindingOf(owner: Any, root: android.view.View): DB =
    typeArgument<DB>(owner.javaClass, 1).getMethod("bind", android.view.View::class.java)
        .invoke(null, root) as DB
