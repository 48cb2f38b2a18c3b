// Stand-in for kotlin's Function2 under the name the files use: the project implements invoke.
package functions;

import kotlin.jvm.functions.Function2;

public interface ItemCallback extends Function2 {
}
