// Stand-in for kotlin.jvm.internal.FunctionAdapter under the name the files use: the wrapped
// function is a BaseFunction.
package internal;

import base.BaseFunction;
import kotlin.jvm.internal.FunctionAdapter;

public interface FunctionWrapper extends FunctionAdapter {
    @Override
    BaseFunction getFunctionDelegate();
}
