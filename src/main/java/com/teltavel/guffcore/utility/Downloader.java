package com.teltavel.guffcore.utility;

import com.teltavel.guffcore.api.scripts.MasterHandler;
import com.teltavel.guffcore.api.scripts.MasterManager;
import com.teltavel.guffcore.main.GuffCore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Fills a content folder with the default files from GuffCore.downloadBase (main.cfg). The
 * folder is <master dir>/<type> for a registered script master of that base name, otherwise
 * <config>/<base name>/<type>. On the server the files lie in a folder named like the local
 * folder's parent and then the type, e.g. <url>GuffCore/Drops/: its index.txt lists one file
 * name a line, and each file is fetched from the same folder.
 */
public class Downloader {
    private final String baseName;
    private final String typeName;

    public Downloader(String baseName, String typeName) {
        this.baseName = baseName;
        this.typeName = typeName;
    }

    public File getDir() {
        MasterManager<?> master = MasterHandler.managers.get(baseName);
        return master != null ? new File(master.getDir(), typeName)
                : new File(GuffCore.guffCoreProxy.getConfigDirectory(), baseName + "/" + typeName);
    }

    /**
     * Failures are logged; files fetched before one fails are kept.
     */
    public void download() {
        File dir = getDir();
        String folder = GuffCore.downloadBase + encode(dir.getParentFile().getName()) + "/" + encode(typeName) + "/";
        try {
            List<String> names;
            try (InputStream index = new URL(folder + "index.txt").openStream()) {
                names = IOUtils.readLines(index, StandardCharsets.UTF_8);
            }
            for (String name : names) {
                name = name.trim();
                if (!name.isEmpty()) {
                    File file = new File(dir, name);
                    if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                        GuffCore.logger.warn("Skipped the file " + name + " outside " + dir);
                    } else {
                        FileUtils.copyURLToFile(new URL(folder + encode(name)), file, 10000, 10000);
                    }
                }
            }
            GuffCore.logger.info("Downloaded the default " + typeName + " files of " + baseName);
        } catch (IOException e) {
            GuffCore.logger.warn("Could not download the default " + typeName + " files of " + baseName + ": " + e);
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
