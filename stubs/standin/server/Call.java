/*
 * Stand-in for the game's server (REST and websockets outside the app): one HTTP request as the
 * route handlers read it.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/** The method, path, query, form or JSON body of a request, and the user its token names. */
final class Call {
    final String method;
    final String path;
    final HttpUrl url;
    final byte[] body;
    final String contentType;
    /** The signed-in user named by the token query parameter, or null. */
    final State.User user;
    private final Map<String, String> vars = new HashMap<>();
    private HttpUrl form;

    Call(RecordedRequest request, State state) {
        this.method = request.getMethod();
        this.url = request.getRequestUrl();
        this.path = url.encodedPath();
        this.body = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        this.contentType = type == null ? "" : type;
        this.user = state.userByToken(url.queryParameter("token"));
    }

    /** True when the method and the path match; "{name}" segments are kept for var(name). */
    boolean is(String method, String pattern) {
        if (!this.method.equals(method)) {
            return false;
        }
        String[] want = pattern.substring(1).split("/", -1);
        List<String> have = url.pathSegments();
        if (want.length != have.size()) {
            return false;
        }
        Map<String, String> found = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{")) {
                found.put(want[i].substring(1, want[i].length() - 1), have.get(i));
            } else if (!want[i].equals(have.get(i))) {
                return false;
            }
        }
        vars.clear();
        vars.putAll(found);
        return true;
    }

    String var(String name) {
        return vars.get(name);
    }

    long varLong(String name) {
        try {
            return Long.parseLong(vars.get(name));
        } catch (NumberFormatException e) {
            throw new ApiFail(10002, "bad " + name);
        }
    }

    String query(String name) {
        return url.queryParameter(name);
    }

    List<String> queries(String name) {
        return url.queryParameterValues(name);
    }

    int queryInt(String name, int fallback) {
        String value = query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    /** A field of a form-encoded body, decoded, or null. */
    String field(String name) {
        if (form == null) {
            form = HttpUrl.parse("http://h/?" + new String(body, StandardCharsets.UTF_8));
        }
        return form.queryParameter(name);
    }

    String requiredField(String name) {
        String value = field(name);
        if (value == null || value.isEmpty()) {
            throw new ApiFail(10001, name + " is required");
        }
        return value;
    }

    long longField(String name) {
        try {
            return Long.parseLong(requiredField(name));
        } catch (NumberFormatException e) {
            throw new ApiFail(10002, "bad " + name);
        }
    }

    double numberField(String name) {
        try {
            return Double.parseDouble(requiredField(name));
        } catch (NumberFormatException e) {
            throw new ApiFail(10002, "bad " + name);
        }
    }

    JsonObject jsonBody() {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
    }

    /** The bytes of the multipart part with this name, or null. */
    byte[] part(String name) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        List<Integer> starts = new ArrayList<>();
        for (int i = indexOf(body, boundary, 0); i >= 0; i = indexOf(body, boundary, i + boundary.length)) {
            starts.add(i);
        }
        for (int k = 0; k + 1 < starts.size(); k++) {
            int from = starts.get(k) + boundary.length;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), from);
            if (headersEnd < 0 || headersEnd > starts.get(k + 1)) {
                continue;
            }
            String headers = new String(body, from, headersEnd - from, StandardCharsets.UTF_8);
            if (headers.contains("name=\"" + name + "\"")) {
                int end = starts.get(k + 1) - 2; // the CRLF before the next boundary
                byte[] part = new byte[end - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, part, 0, part.length);
                return part;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The signed-in user; a request without a known token is refused. */
    State.User me() {
        if (user == null) {
            throw new ApiFail(ApiFail.TOKEN_INVALID, "token invalid, sign in again");
        }
        return user;
    }

    static List<String> nonNull(List<String> values) {
        return values == null ? Collections.<String>emptyList() : values;
    }

    /** A refusal the app reads as ApiError: HTTP 200 with {"errcode","errmsg"}. */
    static final class ApiFail extends RuntimeException {
        static final int TOKEN_INVALID = 20101;
        static final int WRONG_CODE = 20103;
        static final int PHONE_TAKEN = 20104;
        static final int NOT_FOUND = 20201;
        static final int NOT_ALLOWED = 20202;
        static final int ALREADY_RECEIVED = 20214;
        static final int NO_PRIVILEGED_CARD = 20601;
        static final int CASH_INSUFFICIENT = 20602;
        static final int NOT_WINNER = 20604;
        static final int JOY_INSUFFICIENT = 20702;
        static final int INVITE_CODE_WRONG = 20801;
        static final int INVITE_CODE_OWN = 20802;
        static final int INVITE_CODE_USED = 20803;
        static final int CHAMPION_PERIOD = 21601;
        static final int CHALLENGE_OVER = 21701;
        static final int QUIZ_NOT_JOINED = 22203;
        static final int QUIZ_OVER = 22204;
        static final int QUIZ_NO_REVIVE = 22205;
        static final int QUIZ_REWARD_TAKEN = 22209;

        final int code;

        ApiFail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
