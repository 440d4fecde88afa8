/*
 * Part of the stand-in for the app's servers (stubs.server): the textbook pages of files.example,
 * plain placeholder images made when asked for.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * Stand-in servers: http://files.example/ADDRESS/pN.EXT, page N of the textbook in data.json whose
 * address is ADDRESS (1 to its maxpage), as the app names the files. Each page is a pale sheet with
 * its number in large seven-segment digits, encoded as EXT (jpg, png and the other formats ImageIO
 * writes).
 */
final class PageImages {

    private static final Pattern PAGE = Pattern.compile("/(.+)/p(\\d{1,6})\\.(\\w+)");
    /** Lit segments of each digit: bit 0 the top one, then clockwise, bit 6 the middle one. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int WIDTH = 480;
    private static final int HEIGHT = 640;

    private PageImages() {
    }

    /** The page at the path, or null when no textbook has it. */
    static MockResponse page(JsonObject data, String path) {
        Matcher m = PAGE.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int number = Integer.parseInt(m.group(2));
        for (JsonElement e : data.getAsJsonArray("textbooks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("address").getAsString().equals(m.group(1)) && number >= 1
                    && number <= t.get("maxpage").getAsInt()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    if (!ImageIO.write(draw(number), m.group(3).toLowerCase(), out)) {
                        return null;
                    }
                } catch (IOException x) {
                    throw new UncheckedIOException(x);
                }
                return new MockResponse().setHeader("Content-Type", "image/" + m.group(3).toLowerCase())
                        .setBody(new Buffer().write(out.toByteArray()));
            }
        }
        return null;
    }

    private static BufferedImage draw(int number) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xFFF3E0));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(new Color(0x37474F));
        String digits = String.valueOf(number);
        int w = 80;
        int h = 160;
        int t = 16;
        int gap = 24;
        int x = (WIDTH - digits.length() * (w + gap) + gap) / 2;
        int y = (HEIGHT - h) / 2;
        for (char c : digits.toCharArray()) {
            int lit = DIGITS[c - '0'];
            int[][] segments = {
                {x, y, w, t}, {x + w - t, y, t, h / 2}, {x + w - t, y + h / 2, t, h / 2}, {x, y + h - t, w, t},
                {x, y + h / 2, t, h / 2}, {x, y, t, h / 2}, {x, y + (h - t) / 2, w, t}};
            for (int s = 0; s < segments.length; s++) {
                if ((lit & (1 << s)) != 0) {
                    g.fillRect(segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
            x += w + gap;
        }
        g.dispose();
        return image;
    }
}
