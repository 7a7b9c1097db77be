/*
 * Stand-in for the game's server (REST and websockets outside the app): the files it hosts, made
 * in memory: a placeholder game (index.html and game.js, also as a zip), plain one-colour PNG
 * images for icons, avatars and banners, and the app's package of a published version.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Content {
    private Content() {
    }

    /**
     * The game page. It reads the app's query (userId, serverUrl …), counts taps as its score,
     * sends the score to its room and ends with prompt("hideGame", score), which the app's
     * JsWebView turns into the end of the game.
     */
    static String indexHtml(State.Game game) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + game.name + "</title></head>\n"
                + "<body style=\"background:#20304a;color:#fff;font-family:sans-serif;text-align:center\">\n"
                + "<h1>" + game.name + "</h1>\n<p>Score: <span id=\"score\">0</span></p>\n"
                + "<button id=\"tap\">Tap</button> <button id=\"finish\">Finish</button>\n"
                + "<p id=\"opponent\"></p>\n<script src=\"game.js\"></script>\n</body></html>\n";
    }

    static final String GAME_JS = "var query = new URLSearchParams(location.search);\n"
            + "var score = 0, room = null;\n"
            + "window.TzGame = {setMusicVolume: function (v) {}, resume: function () {}, pause: function () {},\n"
            + "  showedRewardVideoAd: function (shown) {}};\n"
            + "if (query.get('serverUrl')) {\n"
            + "  room = new WebSocket(query.get('serverUrl') + '?uid=' + encodeURIComponent(query.get('userId')));\n"
            + "  room.onmessage = function (e) {\n"
            + "    var m = JSON.parse(e.data);\n"
            + "    if (m.type === 'score') { document.getElementById('opponent').textContent = 'Opponent: ' + m.score; }\n"
            + "  };\n"
            + "}\n"
            + "document.getElementById('tap').onclick = function () {\n"
            + "  score++; document.getElementById('score').textContent = score;\n"
            + "};\n"
            + "document.getElementById('finish').onclick = function () {\n"
            + "  if (room && room.readyState === 1) { room.send(JSON.stringify({type: 'score', score: score})); }\n"
            + "  prompt('hideGame', String(score));\n"
            + "};\n"
            + "if (window.TzNative && TzNative.startLoading) { TzNative.startLoading(); }\n";

    /** The zip the app downloads and unpacks: index.html and game.js at its root. */
    static byte[] gameZip(State.Game game) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("index.html"));
            zip.write(indexHtml(game).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("game.js"));
            zip.write(GAME_JS.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** The package of a published app version (GameServer.publishVersion): a zip naming its version. */
    static byte[] apk(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A file's size as the version answer gives it (app_size): "143 B", "2.5 KB". */
    static String size(byte[] file) {
        return file.length < 1024 ? file.length + " B" : String.format(Locale.US, "%.1f KB", file.length / 1024.0);
    }

    /** A 48×48 PNG of one colour picked from the name, so different images look different. */
    static byte[] png(String name) {
        int[] palette = {0xd9534f, 0xf0ad4e, 0x5cb85c, 0x5bc0de, 0x337ab7, 0x9b59b6, 0xe67e22, 0x1abc9c};
        int rgb = palette[(name.hashCode() & 0x7fffffff) % palette.length];
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0); // no filter
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream compressed = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(compressed)) {
                raw.writeTo(deflate);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(png, "IHDR", header.toByteArray());
            chunk(png, "IDAT", compressed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt(data.length);
        d.write(typeBytes);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
