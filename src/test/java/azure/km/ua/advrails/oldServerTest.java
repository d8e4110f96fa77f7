package azure.km.ua.advrails;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Runs in a JVM of its own: advancedRails reads the server version when its class loads
 */
public class oldServerTest {

    @Test
    public void oldServerRegistersNothing() throws Exception {
        // Set before advancedRailsTest loads, and its static block keeps this value; a server
        // below 1.2 gets only the warning and no boost.
        System.setProperty("bukkit.version", "1.1-R6");
        advancedRailsTest.enable(advancedRailsTest.all, "0.3");
        assertEquals("You are runnig old craftbukkit vesion ( < 1.2 ). advancedRails must be used with server version 1.2 or higher\n",
                     advancedRailsTest.log);
        assertEquals("0.5,0.0,0.0 ", advancedRailsTest.moves("Minecart POWERED_RAIL 8 0.5 0 0"));
    }
}
