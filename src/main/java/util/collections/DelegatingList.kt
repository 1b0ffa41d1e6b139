/*
 * Routes AbstractList's size and removeAt to the abstract count and removeElementAt that
 * subclasses provide.
 */
package util.collections

import java.util.AbstractList

abstract class DelegatingList<E>() : AbstractList<E>() {

  final override fun removeAt(index: Int): E = removeElementAt(index)

  final override val size: Int
    get() = count()

  abstract fun count(): Int

  abstract fun removeElementAt(index: Int): E

}
