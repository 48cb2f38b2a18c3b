// Stand-in for kotlinx.serialization's PluginGeneratedSerialDescriptor under its shrunk name: m is
// addElement.
package x4;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public class d0_2 extends PluginGeneratedSerialDescriptor {
    public d0_2(String serialName, GeneratedSerializer serializer, int elementsCount) {
        super(serialName, serializer, elementsCount);
    }

    public final void m(String name) {
        addElement(name, false);
    }
}
