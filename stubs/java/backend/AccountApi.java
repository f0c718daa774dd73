// Stand-in for the app's backend and CDN (see BackendServer): accounts, captcha codes, login tokens,
// profiles, avatars, social/phone binding and feedback.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The /api/v1/mixed/captcha..., /member/... and /exmember/... endpoints and avatar images. */
final class AccountApi {

    /** Captcha types the app sends: 1 register, 3 reset password, 4 bind phone. */
    static final int REGISTER = 1, RESET = 3, BIND = 4;

    private final Store store;

    AccountApi(BackendServer server) {
        store = server.store;
        server.route("/api/v1/mixed/captcha", true, this::captcha);
        server.route("/api/v1/mixed/check_captcha", true, this::checkCaptcha);
        server.route("/api/v1/member/register", true, this::register);
        server.route("/api/v1/member/forgetpwd", true, this::forgetPassword);
        server.route("/api/v1/member/nickname", true, this::nickname);
        server.route("/api/v1/exmember/login", true, this::login);
        server.route("/api/v1/exmember/spl_login", true, this::socialLogin);
        server.route("/api/v1/member/wxlogin", false, this::wechatCodeLogin);
        server.route("/api/v1/exmember/userinfo", true, this::userInfo);
        server.route("/api/v1/home/avatar", true, this::avatar);
        server.route("/api/v1/home/avatar_upload", false, this::avatarUpload);
        server.route("/api/v1/member/spl_bind", true, this::socialBind);
        server.route("/api/v1/member/spl_unbind", true, this::socialUnbind);
        server.route("/api/v1/member/spl_bind_username", true, this::bindPhone);
        server.route("/api/v1/member/check_token", true, this::checkToken);
        server.route("/api/v1/member/feedback", true, this::feedback);
        server.prefix("/avatar/", this::avatarFile);
    }

    /** The login reply the app stores (LoginBaseActivity.saveUserInfo reads every key). */
    static Map<String, Object> userBlob(Store store, User u, String token) {
        List<Object> social = new ArrayList<>();
        for (Map.Entry<String, String[]> e : u.social.entrySet()) {
            social.add(Json.obj("platform", e.getKey(), "nickname", e.getValue()[1]));
        }
        Map<String, Object> info = Json.obj("uid", String.valueOf(u.uid), "email", u.email,
                "username", u.username, "status", "0", "emailstatus", "0",
                "avatarstatus", u.avatar == null ? "0" : "1", "adminid", "0", "groupid", "10",
                "groupexpiry", "0", "extgroupids", "", "secques", "", "timeoffset", "9999",
                "regip", u.regip, "regdate", u.regdate, "grouptitle", "Member", "nickname", u.nickname,
                "motto", u.motto, "fans", String.valueOf(store.fansOf(u.uid)),
                "subs", String.valueOf(u.follows.size()), "favorites", String.valueOf(u.favorites.size()),
                "permission", Json.obj("allowinvite", "0", "allowlogin", "1", "allowaccess", u.allowaccess),
                "sharesdk", social);
        return Json.obj("token", token, "userInfo", info);
    }

    private Reply captcha(Req r) {
        String username = r.p("username").trim();
        int type = r.i("type", 0);
        synchronized (store) {
            if (username.isEmpty()) return Reply.refuse("phone number is empty");
            User existing = store.userByName(username);
            if (type == REGISTER && existing != null) return Reply.refuse("account already exists");
            if (type == RESET && existing == null) return Reply.refuse("account does not exist");
            if (type == BIND && existing != null) return Reply.refuse("phone already bound to an account");
            if (type != REGISTER && type != RESET && type != BIND) return Reply.refuse("unknown captcha type");
            store.issueCaptcha(username, type);
            return Reply.ok(Json.obj("username", username, "nationCode", r.p("nationCode")));
        }
    }

    private Reply checkCaptcha(Req r) {
        synchronized (store) {
            if (!store.captchaMatches(r.p("username").trim(), r.i("type", 0), r.p("code").trim())) {
                return Reply.refuse("wrong verification code");
            }
            return Reply.ok("");
        }
    }

    private Reply register(Req r) {
        String username = r.p("username").trim();
        synchronized (store) {
            if (!store.captchaMatches(username, REGISTER, r.p("code").trim())) return Reply.refuse("wrong verification code");
            if (store.userByName(username) != null) return Reply.refuse("account already exists");
            if (r.p("password").isEmpty()) return Reply.refuse("password is empty");
            store.captchas.remove(username + "#" + REGISTER);
            User u = store.addUser(username, null, "");
            u.password = r.p("password");
            u.regip = "127.0.0.1";
            return Reply.ok(Json.obj("token", store.newToken(u), "uid", String.valueOf(u.uid)));
        }
    }

    private Reply forgetPassword(Req r) {
        String username = r.p("username").trim();
        synchronized (store) {
            if (!store.captchaMatches(username, RESET, r.p("code").trim())) return Reply.refuse("wrong verification code");
            User u = store.userByName(username);
            if (u == null) return Reply.refuse("account does not exist");
            if (r.p("password").isEmpty()) return Reply.refuse("password is empty");
            store.captchas.remove(username + "#" + RESET);
            u.password = r.p("password");
            store.revokeTokens(u.uid);
            return Reply.ok("");
        }
    }

    private Reply nickname(Req r) {
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            String nickname = r.p("nickname").trim();
            if (nickname.isEmpty()) return Reply.refuse("nickname is empty");
            u.nickname = nickname;
            return Reply.ok(Json.obj("nickname", nickname));
        }
    }

    private Reply login(Req r) {
        synchronized (store) {
            User u = store.userByName(r.p("username").trim());
            if (u == null || !u.password.equalsIgnoreCase(r.p("password"))) {
                return Reply.refuse("wrong username or password");
            }
            u.udid = r.p("udid");
            u.mode = r.p("mode");
            return Reply.ok(userBlob(store, u, store.newToken(u)));
        }
    }

    private Reply socialLogin(Req r) {
        String platform = r.p("platform");
        String openid = r.p("openid");
        synchronized (store) {
            if (openid.isEmpty() || !("weixin".equals(platform) || "facebook".equals(platform))) {
                return Reply.refuse("unknown platform account");
            }
            User u = store.userBySocial(platform, openid);
            if (u == null) {
                String nick = r.p("nickname").isEmpty() ? platform + " user" : r.p("nickname");
                u = store.addUser("", null, nick);
                u.social.put(platform, new String[]{openid, nick});
            }
            u.udid = r.p("udid");
            u.mode = r.p("mode");
            return Reply.ok(userBlob(store, u, store.newToken(u)));
        }
    }

    /** WeChat code login (raw GET): the code stands for the WeChat account "wx-" + code. */
    private Reply wechatCodeLogin(Req r) {
        String code = r.p("code");
        synchronized (store) {
            if (code.isEmpty()) return Reply.refuse("code is empty");
            User u = store.userBySocial("weixin", "wx-" + code);
            if (u == null) {
                u = store.addUser("", null, "WeChat user");
                u.social.put("weixin", new String[]{"wx-" + code, u.nickname});
            }
            u.udid = r.p("udid");
            return Reply.ok(userBlob(store, u, store.newToken(u)));
        }
    }

    private Reply userInfo(Req r) {
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            if (!r.p("udid").isEmpty()) u.udid = r.p("udid");
            return Reply.ok(userBlob(store, u, r.p("token")));
        }
    }

    private Reply avatar(Req r) {
        synchronized (store) {
            User u = store.users.get(r.i("uid", -1));
            if (u == null) return Reply.notFound();
            return avatarOf(u, "small".equals(r.p("size")) ? 48 : 120);
        }
    }

    /** /avatar/UID.png: the unsigned avatar path given in fans/follow lists. */
    private Reply avatarFile(Req r) {
        String name = r.path.substring("/avatar/".length()).replace(".png", "");
        synchronized (store) {
            User u;
            try {
                u = store.users.get(Integer.parseInt(name));
            } catch (NumberFormatException e) {
                u = null;
            }
            return u == null ? Reply.notFound() : avatarOf(u, 48);
        }
    }

    private static Reply avatarOf(User u, int size) {
        byte[] png = u.avatar != null ? u.avatar : Media.png(size, size, "avatar-" + u.uid);
        return new Reply(200, "image/png", png);
    }

    private Reply avatarUpload(Req r) {
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) return Reply.refuse("no image uploaded");
            u.avatar = file;
            return Reply.ok(Json.obj("avatarstatus", "1"));
        }
    }

    private Reply socialBind(Req r) {
        String platform = r.p("platform");
        String openid = r.p("openid");
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            if (!String.valueOf(u.uid).equals(r.p("uid"))) return Reply.refuse("uid does not match the login");
            if (openid.isEmpty() || !("weixin".equals(platform) || "facebook".equals(platform))) {
                return Reply.refuse("unknown platform account");
            }
            User other = store.userBySocial(platform, openid);
            if (other != null && other != u) return Reply.refuse("this account is bound to another user");
            u.social.put(platform, new String[]{openid, r.p("nickname")});
            return Reply.ok("");
        }
    }

    private Reply socialUnbind(Req r) {
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            if (!String.valueOf(u.uid).equals(r.p("uid"))) return Reply.refuse("uid does not match the login");
            if (u.social.remove(r.p("platform")) == null) return Reply.refuse("platform not bound");
            return Reply.ok("");
        }
    }

    private Reply bindPhone(Req r) {
        String phone = r.p("username").trim();
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            if (u == null) return Reply.relogin();
            if (!String.valueOf(u.uid).equals(r.p("uid"))) return Reply.refuse("uid does not match the login");
            if (!store.captchaMatches(phone, BIND, r.p("code").trim())) return Reply.refuse("wrong verification code");
            User other = store.userByName(phone);
            if (other != null && other != u) return Reply.refuse("phone already bound to an account");
            if (r.p("password").isEmpty()) return Reply.refuse("password is empty");
            store.captchas.remove(phone + "#" + BIND);
            u.username = phone;
            u.password = r.p("password");
            return Reply.ok("");
        }
    }

    private Reply checkToken(Req r) {
        synchronized (store) {
            User u = store.userByToken(r.p("token"));
            return u == null ? Reply.relogin() : Reply.ok(Json.obj("uid", String.valueOf(u.uid)));
        }
    }

    private Reply feedback(Req r) {
        String content = r.p("content").trim();
        synchronized (store) {
            if (content.isEmpty()) return Reply.refuse("feedback is empty");
            User u = store.userByToken(r.p("token"));
            store.feedback.add(new String[]{u == null ? "" : String.valueOf(u.uid), content,
                    Store.time(System.currentTimeMillis())});
            return Reply.ok("");
        }
    }
}
