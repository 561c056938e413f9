package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import net.minecraftforge.common.config.Configuration;

/** Starts the game as the README does, in a fresh folder, with the mods' download settings on the local file server. */
public final class Play {
    public static FileServer files;

    private Play() {
    }

    public static Launcher start(boolean server) throws Exception {
        return start(Files.createTempDirectory("game").toFile(), server);
    }

    /** As start(server), in the given game folder (settings may be written there first). */
    public static Launcher start(File dir, boolean server) throws Exception {
        files = FileServer.start(new File("stubs/files"));
        String base = "http://127.0.0.1:" + files.port() + "/";
        setting(new File(dir, "config/GuffCore/main.cfg"), Configuration.CATEGORY_GENERAL, "Download Base URL", base);
        setting(new File(dir, "config/RSMC/RSMC.cfg"), "general", "skillVideoListURL", base + "RSMC/SkillVideos.txt");
        return Launcher.start(dir, server);
    }

    public static void setting(File file, String category, String key, String value) {
        file.getParentFile().mkdirs();
        Configuration config = new Configuration(file);
        config.load();
        config.get(category, key, value).set(value);
        config.save();
    }

    /** What the game printed (chat included) while r ran. */
    public static String output(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        String s = buf.toString();
        old.print(s);
        return s;
    }
}
