// Stand-in for Forge's Property (the host): only what this project calls.
package net.minecraftforge.common.config;

/** One config value, kept as text with its type letter (I, B, D, S). */
public class Property {
    private final String name;
    final char type;
    private String value;
    public String comment;
    boolean changed;

    public Property(String name, String value, char type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getString() {
        return value;
    }

    public int getInt(int _default) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return _default;
        }
    }

    public boolean getBoolean(boolean _default) {
        String v = value.trim();
        return v.equalsIgnoreCase("true") ? true : v.equalsIgnoreCase("false") ? false : _default;
    }

    public double getDouble(double _default) {
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return _default;
        }
    }

    public void set(String v) {
        value = v;
        changed = true;
    }
}
