/*
 * Stand-in for the app's object storage (OSS) and its security token service (STS), part of
 * stubs.server.
 */
package stubs.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in servers: stands in for the object storage service (OSS) and its security token
 * service (STS) as aliyun/oss/OssUtil and utils/UpdateManager use them. STS hands out temporary
 * keys to a signed-in user; the object store keeps objects per bucket, checks the token and the
 * request signature on writes and on reads of private buckets, and serves public-read buckets to
 * anyone. It starts with the objects under resources/stubs/server/oss and target/standin/oss.
 */
final class OssStandIn {

    static final String DOMAIN = "oss-cn-shenzhen.aliyuncs.com";
    /** Buckets anyone may read (head pictures, update files). */
    private static final String PUBLIC_READ = "web-resources-sz";
    private static final long STS_SECONDS = 3600;

    private static final class Credential {
        String secret;
        String securityToken;
        long expires;
    }

    private static final class StoredObject {
        byte[] bytes;
        String contentType;
        String etag;
        String lastModified;
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Credential> credentials = new HashMap<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    OssStandIn(Store store) {
        this.store = store;
    }

    /** Loads bucket/key files from a directory laid out as oss/BUCKET/KEY. */
    void seed(Path root) throws IOException {
        if (root == null || !Files.isDirectory(root)) {
            return;
        }
        try (Stream<Path> files = Files.walk(root)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                Path rel = root.relativize(f);
                String bucket = rel.getName(0).toString();
                String key = rel.subpath(1, rel.getNameCount()).toString().replace('\\', '/');
                put(bucket, key, Files.readAllBytes(f), key.endsWith(".xml") ? "application/xml"
                        : "application/octet-stream");
            }
        }
    }

    void seedResource(String resource) throws IOException {
        URL url = OssStandIn.class.getResource(resource);
        if (url != null && "file".equals(url.getProtocol())) {
            try {
                seed(Paths.get(url.toURI()));
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
    }

    synchronized byte[] get(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.bytes;
    }

    private synchronized StoredObject put(String bucket, String key, byte[] bytes, String contentType) {
        StoredObject o = new StoredObject();
        o.bytes = bytes;
        o.contentType = contentType == null ? "application/octet-stream" : contentType;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : md5) {
                sb.append(String.format("%02X", b));
            }
            o.etag = "\"" + sb + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        o.lastModified = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.now().atZone(ZoneOffset.UTC));
        objects.put(bucket + "/" + key, o);
        return o;
    }

    /** interface/app_getSecurityToken.action: data is the credential as a JSON string. */
    synchronized String issueToken(String tokenString) {
        store.auth(tokenString);
        Credential c = new Credential();
        String keyId = "STS." + hex(8);
        c.secret = hex(16);
        c.securityToken = hex(24);
        c.expires = System.currentTimeMillis() + STS_SECONDS * 1000;
        credentials.put(keyId, c);
        JsonObject j = new JsonObject();
        j.addProperty("keyId", keyId);
        j.addProperty("keySecret", c.secret);
        j.addProperty("securityToken", c.securityToken);
        j.addProperty("expiration", DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(c.expires).truncatedTo(java.time.temporal.ChronoUnit.SECONDS)));
        return j.toString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A request to BUCKET.DOMAIN (the SDK and the app name buckets in the host): GET or PUT. */
    MockResponse dispatch(String host, RecordedRequest request) {
        String bucket = host.substring(0, host.length() - DOMAIN.length() - 1);
        String path = request.getPath();
        int q = path.indexOf('?');
        String key;
        try {
            key = URLDecoder.decode((q < 0 ? path : path.substring(0, q)).substring(1).replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return error(400, "InvalidObjectName", "bad object name");
        }
        String method = request.getMethod();
        boolean read = "GET".equals(method);
        if (!read || !PUBLIC_READ.equals(bucket) || request.getHeader("Authorization") != null) {
            MockResponse denied = checkSignature(request, bucket, key);
            if (denied != null) {
                return denied;
            }
        }
        if ("PUT".equals(method)) {
            byte[] body = request.getBody().readByteArray();
            StoredObject o = put(bucket, key, body, request.getHeader("Content-Type"));
            System.out.println("[stand-in] OSS put " + bucket + "/" + key + " (" + body.length + " bytes)");
            return new MockResponse().setResponseCode(200).setHeader("ETag", o.etag)
                    .setHeader("x-oss-request-id", hex(12));
        }
        if (read) {
            StoredObject o;
            synchronized (this) {
                o = objects.get(bucket + "/" + key);
            }
            if (o == null) {
                return error(404, "NoSuchKey", "The specified key does not exist.");
            }
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", o.contentType)
                    .setHeader("ETag", o.etag)
                    .setHeader("Last-Modified", o.lastModified)
                    .setHeader("x-oss-request-id", hex(12))
                    .setBody(new Buffer().write(o.bytes));
        }
        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
    }

    /** OSS header signature: "OSS keyId:base64(hmac-sha1(secret, string to sign))". */
    private synchronized MockResponse checkSignature(RecordedRequest request, String bucket, String key) {
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return error(403, "AccessDenied", "You have no right to access this object.");
        }
        String keyId = auth.substring(4, auth.lastIndexOf(':'));
        String signature = auth.substring(auth.lastIndexOf(':') + 1);
        Credential c = credentials.get(keyId);
        if (c == null) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        if (System.currentTimeMillis() > c.expires) {
            return error(403, "SecurityTokenExpired", "The security token you provided has expired.");
        }
        if (!c.securityToken.equals(request.getHeader("x-oss-security-token"))) {
            return error(403, "InvalidSecurityToken", "The security token you provided is invalid.");
        }
        Headers headers = request.getHeaders();
        TreeMap<String, String> oss = new TreeMap<>();
        for (String name : headers.names()) {
            String lower = name.toLowerCase();
            if (lower.startsWith("x-oss-")) {
                oss.put(lower, headers.get(name).trim());
            }
        }
        StringBuilder toSign = new StringBuilder();
        toSign.append(request.getMethod()).append('\n')
                .append(orEmpty(request.getHeader("Content-MD5"))).append('\n')
                .append(orEmpty(request.getHeader("Content-Type"))).append('\n')
                .append(orEmpty(request.getHeader("Date"))).append('\n');
        for (Map.Entry<String, String> e : oss.entrySet()) {
            toSign.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        toSign.append('/').append(bucket).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(c.secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(signature)) {
                return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private MockResponse error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + hex(12) + "</RequestId>\n  <HostId>" + DOMAIN
                + "</HostId>\n</Error>\n";
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/xml")
                .setHeader("x-oss-request-id", hex(12)).setBody(xml);
    }
}
