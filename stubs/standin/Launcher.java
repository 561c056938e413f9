// Stand-in for FML's loader and the game's start (the host): only what this project needs.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.gameevent.PlayerEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

/**
 * Plays FML and the game in one JVM: loads the @Mod classes once (pre-init, init, post-init), then
 * each start() opens a server world, runs the server-starting events and, on the client side, logs
 * one player in. tick(n) advances the game, input(line) is a chat line or a command.
 */
public class Launcher {
    /** The running game (null when stopped). */
    public static Launcher current;
    private static Map<String, Object> mods; // mod id -> instance, in load order

    public final File gameDir;
    public final boolean server;
    public World world;
    public EntityPlayerMP player;
    public MinecraftServer mcServer;
    private final List<ICommand> commands = new ArrayList<ICommand>();
    private final FMLCommonHandler fml = FMLCommonHandler.instance();

    private Launcher(File gameDir, boolean server) {
        this.gameDir = gameDir;
        this.server = server;
    }

    public static Launcher start(File gameDir, boolean server) {
        Launcher l = new Launcher(gameDir, server);
        current = l;
        l.fml.setSide(server ? Side.SERVER : Side.CLIENT);
        if (mods == null) {
            Configurator.setRootLevel(Level.INFO); // show the mods' logs and warnings, as the game does
            loadMods(gameDir, server);
        }
        l.fml.setEffectiveSide(Side.SERVER);
        l.mcServer = new MinecraftServer(gameDir);
        l.world = new World();
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(l.world));
        FMLServerStartingEvent starting = new FMLServerStartingEvent();
        callAll(starting);
        l.commands.addAll(starting.commands);
        callAll(new FMLServerStartedEvent());
        if (!server)
            l.login();
        l.fml.setEffectiveSide(l.fml.getSide());
        return l;
    }

    private void login() {
        player = new EntityPlayerMP(world, "Player");
        world.func_72838_d(player);
        mcServer.func_71203_ab().field_72404_b.add(player);
        fml.setEffectiveSide(Side.CLIENT);
        Minecraft mc = Minecraft.func_71410_x(); // the game keeps one for its life
        World clientWorld = new World(world);
        mc.field_71441_e = clientWorld;
        mc.field_71439_g = new EntityClientPlayerMP(clientWorld, "Player");
        mc.field_71451_h = mc.field_71439_g;
        mc.field_71439_g.func_70096_w().syncFrom(player.func_70096_w());
        clientWorld.func_72838_d(mc.field_71439_g);
        GuiContainer.serverPlayer = player;
        fml.setEffectiveSide(Side.SERVER);
        fml.bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** The player clicks Respawn: the server and the client each get a new player entity, then FML posts PlayerRespawnEvent. */
    public void respawn() {
        fml.setEffectiveSide(Side.SERVER);
        world.func_72900_e(player);
        mcServer.func_71203_ab().field_72404_b.remove(player);
        player = new EntityPlayerMP(world, player.func_70005_c_());
        world.func_72838_d(player);
        mcServer.func_71203_ab().field_72404_b.add(player);
        GuiContainer.serverPlayer = player;
        fml.setEffectiveSide(Side.CLIENT);
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e.func_72900_e(mc.field_71439_g);
        mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e, player.func_70005_c_());
        mc.field_71451_h = mc.field_71439_g;
        mc.field_71439_g.func_70096_w().syncFrom(player.func_70096_w());
        mc.field_71441_e.func_72838_d(mc.field_71439_g);
        fml.setEffectiveSide(Side.SERVER);
        fml.bus().post(new PlayerEvent.PlayerRespawnEvent(player));
        fml.setEffectiveSide(fml.getSide());
    }

    // ---- FML's loader ----

    private static void loadMods(File gameDir, boolean server) {
        Map<String, Class<?>> found = new TreeMap<String, Class<?>>();
        ClassLoader loader = Launcher.class.getClassLoader();
        try { // the vanilla blocks and items register themselves as their classes load
            Class.forName("net.minecraft.init.Blocks", true, loader);
            Class.forName("net.minecraft.init.Items", true, loader);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        // Unlike FML, which also loads mods from the mods folder of the game directory, this
        // searches only class-path entries, and within them only classes under com/ and io/.
        List<File> entries = new ArrayList<File>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            entries.add(new File(entry));
        if (loader instanceof URLClassLoader) // e.g. under mvn exec:java
            for (URL url : ((URLClassLoader) loader).getURLs())
                if (url.getProtocol().equals("file"))
                    entries.add(new File(url.getPath()));
        for (File entry : entries) {
            for (String name : modClassNames(entry)) {
                try {
                    Class<?> c = Class.forName(name, false, loader);
                    // A second class with an already seen mod id replaces the first here, where
                    // FML stops with a duplicate-mods error.
                    if (c.isAnnotationPresent(Mod.class))
                        found.put(c.getAnnotation(Mod.class).modid(), c);
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable here: not a mod
                }
            }
        }
        mods = new LinkedHashMap<String, Object>();
        List<String> left = new ArrayList<String>(found.keySet());
        // Each round takes the first remaining id, in mod-id order, whose required-after mods are
        // already made; FML also orders mods by after, before and required-before entries.
        while (!left.isEmpty()) {
            String next = null;
            for (String id : left)
                if (mods.keySet().containsAll(requiredAfter(found.get(id)))) {
                    next = id;
                    break;
                }
            if (next == null)
                throw new IllegalStateException("Missing or circular mod dependencies among " + left);
            left.remove(next);
            try {
                mods.put(next, found.get(next).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create mod " + next, e);
            }
        }
        for (Object mod : mods.values())
            fillFields(mod, server);
        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        for (Map.Entry<String, Object> e : mods.entrySet())
            call(e.getKey(), e.getValue(), new FMLPreInitializationEvent(configDir, e.getKey()));
        callAll(new FMLInitializationEvent());
        callAll(new FMLPostInitializationEvent());
    }

    /** Class names under com/ and io/ whose bytes mention the @Mod annotation. */
    private static List<String> modClassNames(File entry) {
        List<String> names = new ArrayList<String>();
        try {
            if (entry.isDirectory()) {
                for (String top : new String[] {"com", "io"})
                    if (new File(entry, top).isDirectory())
                        for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) Files.walk(new File(entry, top).toPath())::iterator) {
                            String rel = entry.toPath().relativize(p).toString().replace(File.separatorChar, '/');
                            if (rel.endsWith(".class") && mentionsMod(Files.readAllBytes(p)))
                                names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
                        }
            } else if (entry.getName().endsWith(".jar") && entry.isFile()) {
                try (JarFile jar = new JarFile(entry)) {
                    for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                        String n = en.nextElement().getName();
                        if ((n.startsWith("com/") || n.startsWith("io/")) && n.endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(jar.getEntry(n))) {
                                if (mentionsMod(IOUtils.toByteArray(in)))
                                    names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Cannot scan " + entry, e);
        }
        return names;
    }

    private static boolean mentionsMod(byte[] bytes) {
        // A plain byte search for the annotation's descriptor, where FML reads class files with
        // ASM; a class that only mentions the annotation is loaded too and then dropped at the
        // isAnnotationPresent check.
        return new String(bytes, StandardCharsets.ISO_8859_1).contains("Lcpw/mods/fml/common/Mod;");
    }

    /**
     * Only required-after entries count, and any version range after @ is dropped unchecked, while
     * FML also refuses a mod whose dependency has the wrong version.
     */
    private static List<String> requiredAfter(Class<?> c) {
        List<String> deps = new ArrayList<String>();
        for (String d : c.getAnnotation(Mod.class).dependencies().split(";")) {
            d = d.trim();
            if (d.startsWith("required-after:"))
                deps.add(d.substring("required-after:".length()).split("@")[0].trim());
        }
        return deps;
    }

    /** Fills @Mod.Instance fields with the named (or own) mod and @SidedProxy fields with the side's proxy. */
    private static void fillFields(Object mod, boolean server) {
        for (Field f : mod.getClass().getDeclaredFields()) {
            try {
                f.setAccessible(true);
                Object target = Modifier.isStatic(f.getModifiers()) ? null : mod;
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                if (inst != null)
                    f.set(target, inst.value().isEmpty() ? mod : mods.get(inst.value()));
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null)
                    f.set(target, Class.forName(server ? proxy.serverSide() : proxy.clientSide()).newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot fill " + f, e);
            }
        }
    }

    private static void callAll(Object event) {
        for (Map.Entry<String, Object> e : mods.entrySet())
            call(e.getKey(), e.getValue(), event);
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event, with the mod active. */
    private static void call(String modId, Object mod, Object event) {
        GameData.activeModId = modId;
        try {
            for (Method m : mod.getClass().getMethods())
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes().length == 1
                        && m.getParameterTypes()[0].isInstance(event))
                    m.invoke(mod, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            GameData.activeModId = "minecraft";
        }
    }

    // ---- the running game ----

    /** n game ticks: the server side (world, entities, tile entities), then the client side. */
    public void tick(int n) {
        EventBus bus = fml.bus();
        // Server and client tick one after the other on the calling thread, whereas the game runs
        // its integrated server on a thread of its own.
        for (int i = 0; i < n; i++) {
            fml.setEffectiveSide(Side.SERVER);
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                bus.post(new TickEvent.ServerTickEvent(phase));
                bus.post(new TickEvent.WorldTickEvent(Side.SERVER, phase, world));
                for (Object p : new ArrayList<Object>(world.field_73010_i))
                    bus.post(new TickEvent.PlayerTickEvent(phase, (EntityPlayer) p));
                if (phase == TickEvent.Phase.START) {
                    world.func_72835_b();
                    world.func_72939_s();
                }
            }
            if (!server) {
                fml.setEffectiveSide(Side.CLIENT);
                Minecraft mc = Minecraft.func_71410_x();
                for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                    bus.post(new TickEvent.ClientTickEvent(phase));
                    bus.post(new TickEvent.PlayerTickEvent(phase, mc.field_71439_g));
                    if (phase == TickEvent.Phase.START)
                        mc.field_71441_e.func_72939_s();
                }
            }
            fml.setEffectiveSide(fml.getSide());
        }
    }

    /** A chat line of the player, or a command ("/name args"; on a dedicated server the slash is optional). */
    public void input(String line) {
        ICommandSender sender = server ? mcServer : player;
        if (!server && !line.startsWith("/")) {
            player.func_145747_a(new ChatComponentText("<" + player.func_70005_c_() + "> " + line));
            return;
        }
        String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
        ICommand cmd = findCommand(words[0]);
        fml.setEffectiveSide(Side.SERVER);
        try {
            if (cmd == null)
                sender.func_145747_a(new ChatComponentText("Unknown command. Try /help for a list of commands"));
            else if (!cmd.func_71519_b(sender))
                sender.func_145747_a(new ChatComponentText("You do not have permission to use this command."));
            else
                cmd.func_71515_b(sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (WrongUsageException e) {
            sender.func_145747_a(new ChatComponentText("Usage: " + e.getMessage()));
        } catch (CommandException e) {
            sender.func_145747_a(new ChatComponentText(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.func_145747_a(new ChatComponentText("An unknown error occurred while attempting to perform this command"));
        } finally {
            fml.setEffectiveSide(fml.getSide());
        }
    }

    private ICommand findCommand(String name) {
        for (ICommand c : commands)
            if (c.func_71517_b().equals(name) || (c.func_71514_a() != null && c.func_71514_a().contains(name)))
                return c;
        return null;
    }

    /** Logs the player out (saving its data), saves the world and stops the server. */
    public void stop() {
        fml.setEffectiveSide(Side.SERVER);
        if (player != null) {
            fml.bus().post(new PlayerEvent.PlayerLoggedOutEvent(player));
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerEvent.SaveToFile(player));
            world.func_72900_e(player);
            mcServer.func_71203_ab().field_72404_b.remove(player);
        }
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Save(world));
        callAll(new FMLServerStoppedEvent());
        fml.setEffectiveSide(fml.getSide());
        if (current == this)
            current = null;
    }

    /** Args: [--server] [--dir DIR] (default "run"). Reads standard input; "stop" on a server, or end of input, quits. */
    public static void main(String[] args) throws Exception {
        boolean server = false;
        File dir = new File("run");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--server"))
                server = true;
            else if (args[i].equals("--dir") && i + 1 < args.length)
                dir = new File(args[++i]);
        }
        Launcher l = start(dir, server);
        final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                try {
                    for (String s; (s = in.readLine()) != null;)
                        lines.add(s);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                lines.add("\0");
            }
        }, "stdin");
        reader.setDaemon(true);
        reader.start();
        while (true) {
            long next = System.currentTimeMillis() + 50;
            for (String s; (s = lines.poll()) != null;) {
                if (s.equals("\0") || (server && s.trim().matches("/?stop"))) {
                    l.stop();
                    return;
                }
                if (!s.trim().isEmpty())
                    l.input(s);
            }
            l.tick(1);
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }
}
