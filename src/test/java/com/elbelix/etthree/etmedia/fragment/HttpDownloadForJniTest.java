package com.elbelix.etthree.etmedia.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The core's resource download: it asks HttpDownloadForJni for a file and polls the status.
 */
public class HttpDownloadForJniTest {

    private static final byte[] PAGE = "page-1 bytes".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/book/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                int code = path.endsWith("broken.png") ? 500 : path.endsWith("missing.png") ? 404 : 200;
                byte[] body = code == 200 ? PAGE : new byte[0];
                exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                OutputStream os = exchange.getResponseBody();
                os.write(body);
                os.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/book/";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private int waitForResult(HttpDownloadForJni download) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        int status = download.download_ET_Check();
        while (status == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            status = download.download_ET_Check();
        }
        return status;
    }

    @Test
    public void downloadsPageUnderItsNameWithoutLeavingTheTempFile() throws Exception {
        HttpDownloadForJni download = new HttpDownloadForJni(null, null);
        File target = new File(tmp.getRoot(), "lesson/page1.png");

        download.download_ET_Request(target.getAbsolutePath(), base + "page1.png");

        assertEquals(1, waitForResult(download));
        assertArrayEquals(PAGE, Files.readAllBytes(target.toPath()));
        assertFalse(new File(target.getPath() + ".tmp").exists());
        assertEquals(target.getAbsolutePath(), download.getResult());
    }

    @Test
    public void missingFileIsMinusOneAndServerErrorMinusTwo() throws Exception {
        HttpDownloadForJni missing = new HttpDownloadForJni(null, null);
        missing.download_ET_Request(new File(tmp.getRoot(), "missing.png").getAbsolutePath(), base + "missing.png");
        assertEquals(-1, waitForResult(missing));

        HttpDownloadForJni broken = new HttpDownloadForJni(null, null);
        broken.download_ET_Request(new File(tmp.getRoot(), "broken.png").getAbsolutePath(), base + "broken.png");
        assertEquals(-2, waitForResult(broken));
        assertEquals("download error", broken.download_ET_GetError());
        assertTrue(tmp.getRoot().list().length == 0);
    }
}
