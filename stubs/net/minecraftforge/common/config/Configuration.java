// Stand-in for Forge's Configuration (the host): only what this project calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * A config file of categories holding typed values:
 * <pre>general {
 *     # comment
 *     B:"Enable Mob Drops"=true
 * }</pre>
 * Category names are kept lowercased.
 */
public class Configuration {
    public static final String CATEGORY_GENERAL = "general";
    private static final Pattern PLAIN = Pattern.compile("[A-Za-z0-9._-]+");

    private final File file;
    private final Map<String, ConfigCategory> categories = new TreeMap<String, ConfigCategory>();
    private boolean changed;

    public Configuration(File file) {
        // This stub reads nothing here, unlike Forge, whose constructor loads the file, so no file
        // values are seen until load runs.
        this.file = file;
    }

    public void load() {
        categories.clear();
        // This stub leaves a missing file absent, unlike Forge, which creates it and its folders.
        if (!file.exists())
            return;
        try {
            ConfigCategory cat = null;
            for (String raw : FileUtils.readLines(file, StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                if (line.endsWith("{")) {
                    cat = getCategory(unquote(line.substring(0, line.length() - 1).trim()));
                } else if (line.equals("}")) {
                    cat = null;
                } else if (cat != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    String key = unquote(line.substring(2, eq));
                    cat.properties.put(key, new Property(key, line.substring(eq + 1), line.charAt(0)));
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot read config " + file, e);
        }
        changed = false;
    }

    public void save() {
        StringBuilder out = new StringBuilder("# Configuration file\n\n");
        for (ConfigCategory cat : categories.values()) {
            out.append(quote(cat.getName())).append(" {\n");
            for (Property p : cat.properties.values()) {
                if (p.comment != null)
                    for (String c : p.comment.split("\n"))
                        out.append("    # ").append(c).append('\n');
                out.append("    ").append(p.type).append(':').append(quote(p.getName())).append('=').append(p.getString()).append('\n');
                p.changed = false;
            }
            out.append("}\n\n");
        }
        try {
            FileUtils.writeStringToFile(file, out.toString(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config " + file, e);
        }
        changed = false;
    }

    private static String quote(String s) {
        return PLAIN.matcher(s).matches() ? s : "\"" + s + "\"";
    }

    private static String unquote(String s) {
        s = s.trim();
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    public boolean hasChanged() {
        if (changed)
            return true;
        for (ConfigCategory cat : categories.values())
            for (Property p : cat.properties.values())
                if (p.changed)
                    return true;
        return false;
    }

    public ConfigCategory getCategory(String category) {
        category = category.toLowerCase(Locale.ENGLISH);
        ConfigCategory cat = categories.get(category);
        if (cat == null) {
            categories.put(category, cat = new ConfigCategory(category));
            changed = true;
        }
        return cat;
    }

    /** The property, created with the default when the file lacks it. */
    private Property get(String category, String key, String _default, String comment, char type) {
        ConfigCategory cat = getCategory(category);
        Property p = cat.get(key);
        if (p == null) {
            cat.properties.put(key, p = new Property(key, _default, type));
            changed = true;
        }
        if (comment != null)
            p.comment = comment;
        return p;
    }

    public Property get(String category, String key, int _default) {
        return get(category, key, _default, null);
    }

    public Property get(String category, String key, int _default, String comment) {
        return get(category, key, Integer.toString(_default), comment, 'I');
    }

    public Property get(String category, String key, boolean _default, String comment) {
        return get(category, key, Boolean.toString(_default), comment, 'B');
    }

    public Property get(String category, String key, double _default, String comment) {
        return get(category, key, Double.toString(_default), comment, 'D');
    }

    public Property get(String category, String key, String _default) {
        return get(category, key, _default, null);
    }

    public Property get(String category, String key, String _default, String comment) {
        return get(category, key, _default, comment, 'S');
    }

    public boolean getBoolean(String name, String category, boolean _default, String comment) {
        return get(category, name, _default, comment + " [default: " + _default + "]").getBoolean(_default);
    }

    /** The value, held to min..max. */
    public int getInt(String name, String category, int _default, int min, int max, String comment) {
        Property p = get(category, name, _default, comment + " [range: " + min + " ~ " + max + ", default: " + _default + "]");
        return Math.max(min, Math.min(max, p.getInt(_default)));
    }

    public float getFloat(String name, String category, float _default, float min, float max, String comment) {
        Property p = get(category, name, (double) _default, comment + " [range: " + min + " ~ " + max + ", default: " + _default + "]");
        return (float) Math.max(min, Math.min(max, p.getDouble(_default)));
    }

    /** The file's path, as the config GUI shows it. */
    @Override
    public String toString() {
        return file.getAbsolutePath();
    }
}
