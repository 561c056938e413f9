// Stand-in for FML's DummyConfigElement (the host): only what this project calls.
package cpw.mods.fml.client.config;

import java.util.List;

/** A config screen entry not backed by a Configuration property. */
public class DummyConfigElement implements IConfigElement {
    protected final String name;

    public DummyConfigElement(String name, String langKey) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A category entry holding child elements. */
    public static class DummyCategoryElement extends DummyConfigElement {
        protected final List<IConfigElement> childElements;

        public DummyCategoryElement(String name, String langKey, List<IConfigElement> childElements) {
            super(name, langKey);
            this.childElements = childElements;
        }

        public List<IConfigElement> getChildElements() {
            return childElements;
        }
    }
}
