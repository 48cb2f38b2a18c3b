/*
 * Function that keeps map entries whose numeric value is at most maxValue.
 */
package app.background;

import kotlin.jvm.functions.Function1;

import com.galsatro.transfer.server.FileServerService;

import java.util.Map;

public final class MaxValueFilter implements Function1 {
    public final long maxValue;

    public MaxValueFilter(long maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        I4.b_2 logger = FileServerService.logger;
        N2.k_2.e(entry, "<destruct>");
        // The bound is inclusive: with maxValue 100, an entry valued 100 passes and one valued 101
        // fails.
        return Boolean.valueOf(((Number) entry.getValue()).longValue() <= this.maxValue);
    }
}
