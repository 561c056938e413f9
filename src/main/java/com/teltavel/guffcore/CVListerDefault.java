package com.teltavel.guffcore;

import com.teltavel.guffcore.api.GuffCoreAPI;
import com.teltavel.guffcore.main.GuffCoreProxy;
import com.teltavel.guffcore.value.CVManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;

/**
 * Lists the values in the value files (*.cvl) of config/GuffCore/Value and records those files in
 * GuffCoreProxy.cvlFiles. A line is "name=value" for every metadata or "name@meta=value", e.g.
 * "minecraft:diamond=4096" or "minecraft:dye@4=512"; blank lines and lines starting with # are
 * skipped, and a malformed line is reported and skipped.
 */
public class CVListerDefault implements GuffCoreAPI.CVLister {
    @Override
    public void listValues(CVManager manager) {
        GuffCoreProxy.cvlFiles.clear();
        File[] files = manager.getDir().listFiles();
        for (File file : files) {
            if (!file.getName().endsWith(".cvl")) {
                continue;
            }
            GuffCoreProxy.cvlFiles.add(file);
            try {
                for (String line : FileUtils.readLines(file, StandardCharsets.UTF_8)) {
                    line = line.trim();
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    try {
                        String[] nameValue = line.split("=");
                        String[] nameMeta = nameValue[0].trim().split("@");
                        int meta = nameMeta.length == 2 ? Integer.parseInt(nameMeta[1].trim()) : -1;
                        manager.setValue(nameMeta[0], meta, Integer.parseInt(nameValue[1].trim()));
                    } catch (Exception e) {
                        System.err.println("Check this line in file " + file.getName() + ":");
                        System.err.println(line);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
