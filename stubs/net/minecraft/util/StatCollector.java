// Stand-in for Minecraft 1.7.10's StatCollector (the host): only what this project calls.
package net.minecraft.util;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;

import org.apache.commons.io.IOUtils;

/** Translates through every /assets/<domain>/lang/en_US.lang on the classpath; an unknown key stays as it is. */
public class StatCollector {
    private static final Pattern LANG = Pattern.compile("assets/[^/]+/lang/en_US\\.lang");
    private static Map<String, String> table;

    /** translateToLocal */
    public static String func_74838_a(String key) {
        String v = table().get(key);
        return v == null ? key : v;
    }

    private static synchronized Map<String, String> table() {
        if (table == null) {
            table = new HashMap<String, String>();
            try {
                for (Enumeration<URL> roots = StatCollector.class.getClassLoader().getResources("assets"); roots.hasMoreElements(); ) {
                    URL root = roots.nextElement();
                    if ("file".equals(root.getProtocol())) {
                        File[] domains = new File(root.toURI()).listFiles();
                        if (domains != null) for (File d : domains) {
                            File lang = new File(d, "lang/en_US.lang");
                            if (lang.isFile()) read(lang.toURI().toURL());
                        }
                    } else if (root.openConnection() instanceof JarURLConnection) {
                        JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            JarEntry je = e.nextElement();
                            if (LANG.matcher(je.getName()).matches()) read(jar.getInputStream(je));
                        }
                    }
                }
            } catch (Exception e) {
                // unreadable assets hold no translations
            }
        }
        return table;
    }

    private static void read(URL url) throws Exception {
        read(url.openStream());
    }

    private static void read(InputStream in) throws Exception {
        try {
            for (String line : IOUtils.readLines(in, "UTF-8")) {
                int eq = line.indexOf('=');
                // Values are stored as written, unlike Minecraft's StringTranslate, which rewrites
                // numeric format codes such as %d to %s when loading.
                if (eq > 0 && !line.startsWith("#")) table.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } finally {
            in.close();
        }
    }
}
