/*
 * Stand-in for the app's servers: its back end, its object storage with the token service and its
 * log FTP server, written from the app's calls (a test source root). This class starts them.
 */
package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Stand-in servers: stands in for the app's back end (account, textbook, booking, course and
 * message services), its object storage with the token service, and its log FTP server, all on
 * one loopback address ({@link #ADDRESS}). The code names its servers by fixed URLs, so the ports are the ones those URLs
 * need: https 443 and 882, http 80 (object storage), FTP 2000. The JVM setting
 * -Djdk.net.hosts.file=target/standin/hosts points every host the code names here, and
 * -Djavax.net.ssl.trustStore=target/standin/truststore.p12 trusts the certificate the build made
 * (see pom.xml, execution standin-setting).
 *
 * Tests call {@link #start()}; by itself: mvn -B test-compile exec:java
 */
public final class StandInServers {

    /** Loopback address to serve on: property standin.address, else the one the build's hosts file maps every host to. */
    public static final String ADDRESS = address();

    private static String address() {
        String address = System.getProperty("standin.address", "");
        if (!address.isEmpty()) {
            return address;
        }
        try {
            java.nio.file.Path hosts = java.nio.file.Paths.get(System.getProperty("standin.dir", "target/standin"), "hosts");
            return new String(java.nio.file.Files.readAllBytes(hosts), java.nio.charset.StandardCharsets.UTF_8).trim().split("\\s+")[0];
        } catch (java.io.IOException e) {
            return "127.0.0.1";
        }
    }

    private static StandInServers running;
    /** Kept so the quieter level stays set (java.util.logging holds loggers weakly). */
    private static final Logger WEB_LOG = Logger.getLogger(MockWebServer.class.getName());

    private final Store store;
    private final OssStandIn oss;
    private final List<MockWebServer> web = new ArrayList<>();
    private final FtpStandIn ftp;

    private StandInServers(File dir, String password) throws Exception {
        WEB_LOG.setLevel(Level.WARNING);
        store = Store.fromResource();
        oss = new OssStandIn(store);
        oss.seedResource("oss");
        oss.seed(Paths.get(dir.getPath(), "oss"));
        ApiDispatcher dispatcher = new ApiDispatcher(store, oss);
        SSLContext tls = tls(new File(dir, "server.p12"), password);
        InetAddress local = InetAddress.getByName(ADDRESS);
        try {
            for (int port : new int[]{443, 882, 80}) {
                MockWebServer server = new MockWebServer();
                server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
                server.setDispatcher(dispatcher);
                if (port != 80) {
                    server.useHttps(tls.getSocketFactory(), false);
                }
                server.start(local, port);
                web.add(server);
            }
            ftp = new FtpStandIn(store.data.getAsJsonObject("ftp"), new File(dir, "ftp"));
        } catch (Exception e) {
            closeWeb();
            throw e;
        }
    }

    private static SSLContext tls(File keystore, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Starts the stand-in servers once per JVM (later calls return the running ones). The files
     * the build made are read from the folder in -Dstandin.dir (default target/standin). The JVM's
     * default HTTPS hostname verifier (the JDK's refuses every host) becomes one that checks the
     * certificate's names as Android's does, which clients built with
     * HttpsURLConnection.getDefaultHostnameVerifier() use.
     */
    public static synchronized StandInServers start() {
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        if (running == null) {
            try {
                running = new StandInServers(new File(System.getProperty("standin.dir", "target/standin")),
                        System.getProperty("standin.password", "standin"));
            } catch (Exception e) {
                throw new IllegalStateException("stand-in servers did not start", e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.closeWeb();
            running.ftp.stop();
            running = null;
        }
    }

    private void closeWeb() {
        for (MockWebServer server : web) {
            try {
                server.shutdown();
            } catch (Exception e) {
                // already closed
            }
        }
        web.clear();
    }

    /** The last verification code sent to the number by SMS, or null. */
    public String lastVerificationCode(String phone) {
        return store.lastSms(phone, "code");
    }

    /** The password sent to the number by SMS when it registered, or null. */
    public String registeredPassword(String phone) {
        return store.lastSms(phone, "password");
    }

    /** Gives the account a package from data.json (as bought elsewhere); returns the order id. */
    public String grantPackage(String phone, String packageKey) {
        return store.grant(phone, packageKey).id;
    }

    /**
     * Posts a notice to every account: app_getNoticeList lists it until the expiry (servers'
     * clock). Type 4 is urgent, 5 ordinary (the app's AliyunPushReceiver types).
     */
    public void postNotice(String title, String text, int type, LocalDateTime expiry) {
        store.postNotice(title, text, type, expiry);
    }

    /** Moves the servers' clock forward (lessons start and end, days pass) for the rest of the run. */
    public void advanceClock(long millis) {
        store.advanceClock(millis);
    }

    /** An object in the stand-in object storage, or null. */
    public byte[] ossObject(String bucket, String key) {
        return oss.get(bucket, key);
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServers::stop));
        System.out.println("[stand-in] serving on " + ADDRESS + ": https 443 and 882, http 80, ftp " + FtpStandIn.PORT
                + "; stop with Ctrl-C");
        Thread.currentThread().join();
    }
}
