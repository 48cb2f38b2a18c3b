package app.coroutine

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

// Library code merged in by the shrinker; the served library runs it.
/*
/**
 * The newest element sits here and older ones to the left, and the far left end is a plain
 * Element.
 */
class CombinedContext(
    private val element: Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override operator fun <E : Element> get(key: Key<E>): E? {
        var combinedContext = this
        while (true) {
            // The newest element is checked first, so it shadows older ones with the same key.
            combinedContext.element[key]?.let {
                return it
            }
            val left = combinedContext.left
            if (left !is CombinedContext) {
                return left[key]
            }
            combinedContext = left
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CombinedContext) {
                // a chain with a single CombinedContext holds two elements
                var otherSize = 2
                var otherCursor: CombinedContext? = other
                while (true) {
                    otherCursor = otherCursor?.left as? CombinedContext
                    if (otherCursor == null) {
                        break
                    }
                    otherSize++
                }
                var size = 2
                var cursor: CombinedContext? = this
                while (true) {
                    cursor = cursor?.left as? CombinedContext
                    if (cursor == null) {
                        break
                    }
                    size++
                }
                // With equal sizes, finding every element in the other chain counts as equality,
                // and order is not compared.
                if (otherSize != size) {
                    return false
                }
                // every element of this chain must be found in the other one
                var current = this
                while (true) {
                    val currentElement = current.element
                    if (other[currentElement.key] != currentElement) {
                        return false
                    }
                    val currentLeft = current.left
                    if (currentLeft !is CombinedContext) {
                        val leftElement = currentLeft as Element
                        return other[leftElement.key] == leftElement
                    }
                    current = currentLeft
                }
            } else {
                return false
            }
        } else {
            return true
        }
    }

    /**
     * The left side is folded first, so elements are visited oldest to newest.
     */
    override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R = operation.invoke(
        left.fold(initial, operation),
        element
    )

    /**
     * A sum ignores order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun minusKey(key: Key<*>): CoroutineContext {
        if (element[key] != null) {
            return left
        }
        val minusKey = left.minusKey(key)
        return when {
            // Nothing was removed on the left, so this chain is reused unchanged.
            minusKey === left -> {
                this
            }

            // Only this element is left.
            minusKey === EmptyCoroutineContext -> {
                element
            }

            else -> {
                CombinedContext(element, minusKey)
            }
        }
    }

    override fun toString(): String {
        // Two elements A and B render as "[A, B]".
        return "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString()
            else "$acc, $element"
        } + "]"
    }

    override fun plus(context: CoroutineContext): CoroutineContext = super.plus(context)
}
*/
