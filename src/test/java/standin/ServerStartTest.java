package standin;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mods start on a dedicated server, and a console line is a command. */
public class ServerStartTest {
    @Test
    public void modsStartOnADedicatedServer() throws Exception {
        Launcher game = Play.start(true);
        assertTrue(game.player == null);
        assertTrue(Play.output(() -> game.input("guffcore reloadValues")).contains("Reloaded values!"));
        assertTrue(Play.output(() -> game.input("rsmcmod")).contains("Player only command"));
        game.stop();
    }
}
