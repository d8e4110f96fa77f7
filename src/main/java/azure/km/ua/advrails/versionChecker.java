package azure.km.ua.advrails;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Try to load last available version from remote host
 */
public class versionChecker {

    /**
     * Get last plugin version from remote host
     * @param  check_url
     * @return version (double)
     * @throws Exception 
     */ 
    public static double getLastVersion(String check_url) throws Exception {
        
        // Create url connection
        URL url = new URL(check_url);
        URLConnection connection = url.openConnection();
        // Both values are in milliseconds.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        
        // Read input stream
        BufferedReader in = new BufferedReader(new InputStreamReader( connection.getInputStream() ));
        
        // Only the first line counts. An empty response gives null, and a non-numeric line makes
        // parseDouble throw.
        String latest_version = in.readLine();
        
        in.close();
        
        return Double.parseDouble( latest_version );
    }
}
