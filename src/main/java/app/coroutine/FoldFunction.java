/*
 * Packs many two-argument functions into one class, chosen by kind when constructed. Several serve
 * context folds: joining element texts, merging an element into a context, counting elements or
 * thread elements, finding a thread element and applying thread values. Others read characters,
 * test for spaces, filter headers, or build serializers for a class and its type arguments.
 * Callers must pass arguments of the types each kind casts to, or a ClassCastException follows.
 */
package app.coroutine;

import builders.SerializersModuleKt;

import core.Pair;

import coroutinestate.ThreadState;

import functions.Function2;

import jvm.Intrinsics;

import lookup.SerializersKt;

import modules.SerializersModule;

import reflect.KClass;

import serialization.KSerializer;
import serialization.TypeArgumentsLambda;

import threadcontext.ThreadContextElement;

import web.HeaderSet;
import web.TextMatch;

import java.util.ArrayList;
import java.util.List;

public final class FoldFunction implements Function2 {
    /**
     * Fixed at construction; values above 16 fall to the last branch.
     */
    public final int kind;

    public FoldFunction(int kind) {
        this.kind = kind;
    }

    // Each kind selects a separate two-argument function.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SerializersModule module = SerializersModuleKt.EmptySerializersModule;
        Integer count = null;
        Object found = null;
        switch (this.kind) {
            // Joins element texts with ", ": "" and A give "A", then "A" and B give "A, B".
            case 0: {
                String acc = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            }
            // Adds element to acc, replacing any element with the same key; if nothing else
            // remains, the element alone is the result.
            case 1: {
                CoroutineContext acc = (CoroutineContext) obj;
                Element element = (Element) obj2;
                CoroutineContext result = element;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(result, "element");
                CoroutineContext coroutineContextMinusKey = acc.minusKey(element.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (coroutineContextMinusKey != emptyCoroutineContext) {
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) coroutineContextMinusKey.get(interceptorKey);
                    if (continuationInterceptor == null) {
                        // With no interceptor the new element goes first, e.g. acc [A] plus B
                        // gives Combined(B, A).
                        result = new CombinedContext(element, coroutineContextMinusKey);
                    } else {
                        // Keep the interceptor outermost so it is found quickly.
                        CoroutineContext elementMinusKey = coroutineContextMinusKey.minusKey(interceptorKey);
                        if (elementMinusKey == emptyCoroutineContext) {
                            result = new CombinedContext(continuationInterceptor, result);
                        } else {
                            // e.g. acc [A, interceptor I] plus B gives Combined(I, Combined(B,
                            // A)).
                            result = new CombinedContext(continuationInterceptor, new CombinedContext(element, elementMinusKey));
                        }
                    }
                }
                return result;
            }
            // Returns the char at index in the pair's first value, which must be a String; an
            // index outside it throws.
            case 2: {
                Pair pair = (Pair) obj;
                int index = (Integer) obj2;
                Intrinsics.checkNotNullParameter(pair, "t");
                return ((String) pair.first).charAt(index);
            }
            // Casts both arguments to check their types and always answers false.
            case 3:
                ((Character) obj).getClass();
                ((Integer) obj2).getClass();
                return Boolean.FALSE;
            // This and the next kind answer true only for a space, ignoring the index.
            case 4: {
                char charValue = (Character) obj;
                ((Integer) obj2).intValue();
                return Boolean.valueOf(charValue == ' ');
            }
            case 5: {
                char charValue = (Character) obj;
                ((Integer) obj2).intValue();
                return Boolean.valueOf(charValue == ' ');
            }
            // Char at index of any CharSequence; kind 7 does the same on a match's text.
            case 6: {
                CharSequence sequence = (CharSequence) obj;
                int index = (Integer) obj2;
                Intrinsics.checkNotNullParameter(sequence, "s");
                return sequence.charAt(index);
            }
            case 7: {
                TextMatch match = (TextMatch) obj;
                int index = (Integer) obj2;
                Intrinsics.checkNotNullParameter(match, "m");
                return match.text.charAt(index);
            }
            // Keeps any header except Content-Length, compared ignoring case; the value is not
            // consulted.
            case 8: {
                String header = (String) obj;
                String headerValue = (String) obj2;
                Intrinsics.checkNotNullParameter(header, "name");
                Intrinsics.checkNotNullParameter(headerValue, "<unused var>");
                String[] strArr = HeaderSet.names;
                return Boolean.valueOf(!header.equalsIgnoreCase("Content-Length"));
            }
            // Passes the boolean accumulator through unchanged whatever the element.
            case 9: {
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                Element element3 = (Element) obj2;
                return bool;
            }
            // Both kinds add the element to the accumulated context with plus.
            case 10:
                return ((CoroutineContext) obj).plus((Element) obj2);
            case 11:
                return ((CoroutineContext) obj).plus((Element) obj2);
            // Counts elements: each call adds one to the running total.
            case 12: {
                int intValue = (Integer) obj;
                Element element = (Element) obj2;
                return intValue + 1;
            }
            // Counts thread context elements; other elements pass the accumulator through.
            case 13: {
                Element element = (Element) obj2;
                if (element instanceof ThreadContextElement) {
                    // A non-Integer accumulator counts as 1, so it becomes 2; a count of 0 is
                    // replaced by the element itself, and any other count n becomes n + 1.
                    if (obj instanceof Integer) {
                        count = (Integer) obj;
                        found = count;
                    }
                    int intValue;
                    if (found != null) {
                        intValue = count;
                    } else {
                        intValue = 1;
                    }
                    if (intValue == 0) {
                        obj = element;
                    } else {
                        obj = intValue + 1;
                    }
                }
                return obj;
            }
            // Keeps the first thread context element seen: a non-null accumulator wins, otherwise
            // the element is taken if it is one, else null.
            case 14: {
                ThreadContextElement current = (ThreadContextElement) obj;
                Element element = (Element) obj2;
                if (current != null) {
                    found = current;
                } else if (element instanceof ThreadContextElement) {
                    found = (ThreadContextElement) element;
                }
                return found;
            }
            // For each thread context element, calls updateThreadContext with state.context and
            // saves the returned value and the element in the same slot before advancing index;
            // the arrays must have room for every such element.
            case 15: {
                ThreadState state = (ThreadState) obj;
                Element element = (Element) obj2;
                if (element instanceof ThreadContextElement) {
                    ThreadContextElement threadElement = (ThreadContextElement) element;
                    Object oldValue = threadElement.updateThreadContext(state.context);
                    int index = state.index;
                    state.values[index] = oldValue;
                    state.index = 1 + index;
                    state.elements[index] = threadElement;
                }
                return state;
            }
            // Gets serializers for the type arguments using the empty module, then asks for a
            // parametrized serializer of the class, which may be null.
            case 16: {
                KClass type2 = (KClass) obj;
                List arguments = (List) obj2;
                Intrinsics.checkNotNullParameter(type2, "clazz");
                Intrinsics.checkNotNullParameter(arguments, "types");
                ArrayList listH = SerializersKt.serializersForParameters(module, arguments, true);
                Intrinsics.checkNotNull(listH);
                return SerializersKt.parametrizedSerializerOrNull(type2, listH, new TypeArgumentsLambda(0, arguments));
            }
            // Same lookup with another argument lambda, but wraps a found serializer as nullable;
            // found is still null here, so a miss returns null.
            default: {
                KClass type3 = (KClass) obj;
                List arguments2 = (List) obj2;
                Intrinsics.checkNotNullParameter(type3, "clazz");
                Intrinsics.checkNotNullParameter(arguments2, "types");
                ArrayList listH2 = SerializersKt.serializersForParameters(module, arguments2, true);
                Intrinsics.checkNotNull(listH2);
                KSerializer serializer = SerializersKt.parametrizedSerializerOrNull(type3, listH2, new TypeArgumentsLambda(1, arguments2));
                return serializer != null ? SerializersKt.getNullable(serializer) : found;
            }
        }
    }
}
