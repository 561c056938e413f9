// Stand-in for FML's FMLPreInitializationEvent (the host): only what this project calls.
package cpw.mods.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final String modId;

    public FMLPreInitializationEvent(File configDir, String modId) {
        this.configDir = configDir;
        this.modId = modId;
    }

    public File getModConfigurationDirectory() {
        return configDir;
    }

    /** A log4j logger named after the mod id. */
    public Logger getModLog() {
        return LogManager.getLogger(modId);
    }
}
