/*
 * Adapts a MaxValueFilter to java.util.function.Predicate so Java collection APIs can use it,
 * unboxing its Boolean result.
 */
package app.background;

import com.galsatro.transfer.server.FileServerService;

import java.util.function.Predicate;

public final class MaxValueFilterPredicate implements Predicate {
    public final MaxValueFilter filter;

    public MaxValueFilterPredicate(MaxValueFilter filter) {
        this.filter = filter;
    }

    public final boolean test(Object obj) {
        I4.b_2 logger = FileServerService.logger;
        MaxValueFilter predicate = this.filter;
        return ((Boolean) predicate.invoke(obj)).booleanValue();
    }
}
