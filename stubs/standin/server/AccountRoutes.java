/*
 * Stand-in for the game's server (REST and websockets outside the app): sign-in, tokens and user
 * profiles (TokenApi, UserInfoApi, CommonApi's verification code and phone check).
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import io.rong.imlib.StandInIMServer;
import standin.server.Call.ApiFail;
import standin.server.State.User;

/**
 * Users are found or made by what they sign in with: a phone with the SMS code the server sent,
 * a Google id token (its "sub", or the whole token when it is not a JWT), a Facebook token or an
 * Account Kit token (taken as the Facebook id and the phone).
 */
final class AccountRoutes implements GameServer.Routes {
    private final State state;
    private final Shapes shapes;

    AccountRoutes(State state, Shapes shapes) {
        this.state = state;
        this.shapes = shapes;
    }

    @Override
    public JsonElement handle(Call c) {
        if (c.is("POST", "/common/verification_code")) {
            String phone = c.requiredField("phone");
            state.smsCodes.put(phone, String.format("%04d", state.random.nextInt(10000)));
            return Json.success(true);
        } else if (c.is("GET", "/common/phone_exists")) {
            return Json.obj("exist", state.userBy("phone", c.query("phone")) != null);
        } else if (c.is("POST", "/tokens/phone")) {
            String phone = checkedPhone(c);
            return signIn(state.userBy("phone", phone), u -> u.phone = phone);
        } else if (c.is("POST", "/tokens/google")) {
            String googleId = googleId(c.requiredField("google_id_token"));
            return signIn(state.userBy("google", googleId), u -> u.googleId = googleId);
        } else if (c.is("POST", "/tokens/facebook")) {
            String facebookId = c.requiredField("fb_token");
            return signIn(state.userBy("facebook", facebookId), u -> u.facebookId = facebookId);
        } else if (c.is("POST", "/tokens/account_kit")) {
            String phone = c.requiredField("ak_token");
            return signIn(state.userBy("phone", phone), u -> u.phone = phone);
        } else if (c.is("DELETE", "/tokens/{token}")) {
            User u = state.tokens.remove(c.var("token"));
            if (u != null) {
                u.token = null;
            }
            return Json.success(u != null);
        } else if (c.is("POST", "/im/tokens")) {
            // the IM provider's stand-in issues the token it will accept for this user
            return Json.obj("token", StandInIMServer.issueToken(String.valueOf(c.me().uid)));
        } else if (c.is("GET", "/users/info_by_id/{id}")) {
            User u = state.userBy("id", c.var("id"));
            if (u == null || u.bot) {
                throw new ApiFail(ApiFail.NOT_FOUND, "user not found");
            }
            return shapes.apiUser(u, c.me());
        } else if (c.is("GET", "/users/batch_info_by_phones")) {
            return batch(c, "phone", Call.nonNull(c.queries("phones[]")));
        } else if (c.is("GET", "/users/batch_info_by_fb_ids")) {
            return batch(c, "facebook", Call.nonNull(c.queries("fb_ids[]")));
        } else if (c.is("GET", "/users/batch_info")) {
            List<JsonElement> list = new ArrayList<>();
            for (String uid : Call.nonNull(c.queries("uids[]"))) {
                User u = state.users.get(Long.parseLong(uid));
                if (u != null) {
                    list.add(shapes.apiUser(u, c.me()));
                }
            }
            return Json.arr(list);
        } else if (c.is("GET", "/users/{uid}")) {
            return shapes.apiUser(state.user(c.varLong("uid")), c.me());
        } else if (c.is("PATCH", "/users/{uid}")) {
            User u = ownAccount(c);
            JsonObject p = c.jsonBody();
            u.username = text(p, "username", u.username);
            u.country = text(p, "country", u.country);
            u.province = text(p, "province", u.province);
            u.city = text(p, "city", u.city);
            u.avatarUrl = text(p, "avatar_url", u.avatarUrl);
            u.birthday = birthday(text(p, "birthday", null), u.birthday);
            if (p.has("gender") && !p.get("gender").isJsonNull()) {
                u.gender = p.get("gender").getAsInt();
            }
            u.isNew = false;
            u.updatedAt = state.now();
            return shapes.self(u);
        } else if (c.is("POST", "/users/{uid}/bind_phone")) {
            User u = ownAccount(c);
            u.phone = unused("phone", checkedPhone(c), u);
            return shapes.self(u);
        } else if (c.is("POST", "/users/{uid}/bind_phone_by_account_kit")) {
            User u = ownAccount(c);
            u.phone = unused("phone", c.requiredField("ak_token"), u);
            return shapes.self(u);
        } else if (c.is("POST", "/users/{uid}/bind_facebook")) {
            User u = ownAccount(c);
            u.facebookId = unused("facebook", c.requiredField("fb_token"), u);
            return shapes.self(u);
        }
        return null;
    }

    private JsonElement signIn(User existing, java.util.function.Consumer<User> identity) {
        User u = existing;
        if (u == null) {
            u = state.newUser();
            identity.accept(u);
        } else {
            u.isNew = false;
        }
        state.signIn(u);
        return shapes.self(u);
    }

    /** The phone of the form, once its code matches the last one sent to it (used up then). */
    private String checkedPhone(Call c) {
        String phone = c.requiredField("phone");
        String sent = state.smsCodes.get(phone);
        if (sent == null || !sent.equals(c.field("code"))) {
            throw new ApiFail(ApiFail.WRONG_CODE, "wrong verification code");
        }
        state.smsCodes.remove(phone);
        return phone;
    }

    private String unused(String field, String value, User owner) {
        User other = state.userBy(field, value);
        if (other != null && other != owner) {
            throw new ApiFail(ApiFail.PHONE_TAKEN, field + " is bound to another account");
        }
        return value;
    }

    private User ownAccount(Call c) {
        User me = c.me();
        if (c.varLong("uid") != me.uid) {
            throw new ApiFail(ApiFail.NOT_ALLOWED, "not your account");
        }
        return me;
    }

    private JsonElement batch(Call c, String field, List<String> values) {
        List<JsonElement> list = new ArrayList<>();
        for (String value : values) {
            User u = field.equals("phone") ? byPhone(value) : state.userBy(field, value);
            if (u != null) {
                JsonObject user = shapes.apiUser(u, c.me());
                if (field.equals("phone")) {
                    user.addProperty("phone", value); // the number as the asker wrote it
                }
                list.add(user);
            }
        }
        return Json.arr(list);
    }

    /**
     * The user of a phone number written with or without its country code (a contact's number in
     * E.164, "+91" and the number the user signed in with).
     */
    private User byPhone(String phone) {
        String digits = phone.replaceAll("[^0-9]", "");
        for (User u : state.users.values()) {
            String own = u.phone == null ? "" : u.phone.replaceAll("[^0-9]", "");
            if (!u.bot && own.length() >= 7 && digits.endsWith(own)) {
                return u;
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    /**
     * The app sends the birthday as yyyy-MM-dd and reads it back as an ISO offset date-time
     * (TimeUtils.parseIsoDateTime): kept as that day's midnight UTC, e.g. 1990-05-20T00:00:00Z.
     */
    private static String birthday(String day, String fallback) {
        if (day == null) {
            return fallback;
        }
        try {
            return LocalDate.parse(day) + "T00:00:00Z";
        } catch (DateTimeParseException e) {
            throw new ApiFail(10002, "bad birthday");
        }
    }

    /** The "sub" of a JWT-shaped id token; any other token is taken as the account id itself. */
    static String googleId(String idToken) {
        String[] parts = idToken.split("\\.", -1);
        if (parts.length == 3) {
            try {
                String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
                JsonObject claims = Json.GSON.fromJson(payload, JsonObject.class);
                if (claims != null && claims.has("sub")) {
                    return claims.get("sub").getAsString();
                }
            } catch (RuntimeException ignored) {
                // not a JWT
            }
        }
        return idToken;
    }
}
