/*
 * Stand-in for the app's log FTP server, part of stubs.server.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in servers: stands in for the log FTP server that utils/log/FtpUtil uploads to (port
 * 2000, files under /home/USER/DATE). It is Apache FtpServer on StandInServers.ADDRESS with the
 * one account named in data.json, rooted in a local folder that each start empties.
 */
final class FtpStandIn {

    static final int PORT = 2000;

    private final FtpServer server;

    FtpStandIn(JsonObject ftp, File root) throws FtpException {
        // what the last run uploaded is gone, like the rest of the stand-in's state
        clear(root);
        String user = ftp.get("user").getAsString();
        new File(root, "home/" + user).mkdirs();

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress(StandInServers.ADDRESS);
        listener.setPort(PORT);
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress(StandInServers.ADDRESS);
        data.setPassiveExternalAddress(StandInServers.ADDRESS);
        data.setActiveEnabled(false);
        listener.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new PropertiesUserManagerFactory().createUserManager());

        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(ftp.get("password").getAsString());
        account.setHomeDirectory(root.getAbsolutePath());
        List<Authority> authorities = new ArrayList<>();
        authorities.add(new WritePermission());
        account.setAuthorities(authorities);
        factory.getUserManager().save(account);

        server = factory.createServer();
        server.start();
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                clear(f);
                f.delete();
            }
        }
    }

    void stop() {
        server.stop();
    }
}
