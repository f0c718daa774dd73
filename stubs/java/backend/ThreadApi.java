// Stand-in for the app's backend and CDN (see BackendServer): community posts, tags, likes,
// favourites, comments, history, follows and fans, and the post page.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Post;
import backend.Store.Tag;
import backend.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The /api/v1/thread/..., /api/v1/home/... and /api/v1/mixed/hot_tags endpoints. */
final class ThreadApi {

    static final int PAGE = 10;

    private final Store store;

    ThreadApi(BackendServer server) {
        store = server.store;
        server.route("/api/v1/mixed/hot_tags", true, this::hotTags);
        server.route("/api/v1/thread/index", true, r -> page(r, false, p -> true));
        server.route("/api/v1/thread/tags", true, r -> page(r, false, p -> p.tagIds.contains(r.i("tagid", -1))));
        server.route("/api/v1/thread/subscribe", true, r -> page(r, true, p -> viewer(r).follows.contains(p.authorUid)));
        server.route("/api/v1/thread/search", true, this::search);
        server.route("/api/v1/home/history", true, this::history);
        server.route("/api/v1/home/favorites", true, this::favorites);
        server.route("/api/v1/thread/like", true, this::like);
        server.route("/api/v1/thread/favorite", true, this::favorite);
        server.route("/api/v1/thread/comment/add", true, this::comment);
        server.route("/api/v1/thread/view", true, this::view);
        server.route("/api/v1/home/subscribe/add", true, r -> follow(r, true));
        server.route("/api/v1/home/subscribe/delete", true, r -> follow(r, false));
        server.route("/api/v1/home/subscribe/fans", true, r -> people(r, true));
        server.route("/api/v1/home/subscribe/list", true, r -> people(r, false));
    }

    interface Filter {
        boolean keep(Post p);
    }

    private User viewer(Req r) {
        return store.userByToken(r.p("token"));
    }

    /** One post as PostDataList.parse reads it; is_* are relative to the viewer (may be null). */
    private Map<String, Object> postJson(Post p, User viewer, String base) {
        User author = store.users.get(p.authorUid);
        List<Object> tagNames = new ArrayList<>();
        for (int id : p.tagIds) {
            Tag t = store.tag(id);
            if (t != null) tagNames.add(t.name);
        }
        String prefix = base + "/img/";
        Object gallery = Json.list();
        Object video = Json.list();
        if (p.video) {
            video = Json.obj("hd", base + "/media/post" + p.tid + "_hd_3d.mp4", "sd", base + "/media/post" + p.tid + "_sd_3d.mp4",
                    "length", p.length, "playCount", p.playCount);
        } else {
            List<Object> thumb = new ArrayList<>();
            List<Object> group = new ArrayList<>();
            for (int i = 0; i < p.images; i++) {
                thumb.add(prefix + "160x120/post" + p.tid + "-" + i + ".png");
                group.add(prefix + "640x360/post" + p.tid + "-" + i + ".png");
            }
            gallery = Json.obj("thumb", thumb, "group", group);
        }
        return Json.obj("tid", String.valueOf(p.tid), "author_id", String.valueOf(p.authorUid),
                "author", author == null ? "" : author.nickname, "skip_type", p.video ? "video" : "image",
                "title", p.title, "tag", tagNames.isEmpty() ? "null" : tagNames.get(0), "tags", tagNames,
                "cover", prefix + "320x180/post" + p.tid + "-cover.png",
                "is_subscribed", viewer != null && viewer.follows.contains(p.authorUid),
                "is_liked", viewer != null && p.likedBy.contains(viewer.uid), "likes", p.likedBy.size(),
                "is_favorite", viewer != null && viewer.favorites.contains(p.tid),
                "comments", p.comments.size(), "forwards", p.forwards, "uptime", p.uptime,
                "gallery", gallery, "video_info", video);
    }

    /** {total, next, items}: offset is the index to start from ("" or "0" = first page). */
    private Reply pageOf(Req r, List<Post> all, User viewer) {
        int from = Math.max(0, r.i("offset", 0));
        int to = Math.min(all.size(), from + PAGE);
        List<Object> items = new ArrayList<>();
        for (int i = from; i < to; i++) items.add(postJson(all.get(i), viewer, r.base));
        return Reply.ok(Json.obj("total", all.size(), "next", to < all.size() ? String.valueOf(to) : "", "items", items));
    }

    private Reply page(Req r, boolean needLogin, Filter filter) {
        synchronized (store) {
            User viewer = viewer(r);
            if (needLogin && viewer == null) return Reply.relogin();
            List<Post> found = new ArrayList<>();
            for (Post p : store.posts) {
                if (filter.keep(p)) found.add(p);
            }
            return pageOf(r, found, viewer);
        }
    }

    private Reply hotTags(Req r) {
        synchronized (store) {
            List<Object> list = new ArrayList<>();
            for (Tag t : store.tags) list.add(Json.obj("tagid", t.tagid, "tag", t.name));
            return Reply.ok(list);
        }
    }

    private Reply search(Req r) {
        String key = r.p("key").trim().toLowerCase(Locale.ROOT);
        return page(r, false, p -> {
            if (key.isEmpty()) return false;
            User author = store.users.get(p.authorUid);
            if (p.title.toLowerCase(Locale.ROOT).contains(key) || p.text.toLowerCase(Locale.ROOT).contains(key)) return true;
            if (author != null && author.nickname.toLowerCase(Locale.ROOT).contains(key)) return true;
            for (int id : p.tagIds) {
                Tag t = store.tag(id);
                if (t != null && t.name.toLowerCase(Locale.ROOT).contains(key)) return true;
            }
            return false;
        });
    }

    private Reply history(Req r) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            List<Post> list = new ArrayList<>();
            for (int tid : u.history) {
                Post p = store.post(String.valueOf(tid));
                if (p != null) list.add(p);
            }
            return pageOf(r, list, u);
        }
    }

    private Reply favorites(Req r) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            List<Post> list = new ArrayList<>();
            for (Post p : store.posts) {
                if (u.favorites.contains(p.tid)) list.add(p);
            }
            return pageOf(r, list, u);
        }
    }

    private Reply like(Req r) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            Post p = store.post(r.p("tid"));
            if (p == null) return Reply.refuse("post not found");
            boolean liked = p.likedBy.remove(u.uid) ? false : p.likedBy.add(u.uid);
            return Reply.ok(Json.obj("status", liked ? 1 : 0, "likes", p.likedBy.size()));
        }
    }

    private Reply favorite(Req r) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            Post p = store.post(r.p("tid"));
            if (p == null) return Reply.refuse("post not found");
            boolean on = u.favorites.remove(p.tid) ? false : u.favorites.add(p.tid);
            return Reply.ok(Json.obj("status", on ? 1 : 0));
        }
    }

    private Reply comment(Req r) {
        String content = r.p("content").trim();
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            Post p = store.post(r.p("tid"));
            if (p == null) return Reply.refuse("post not found");
            if (content.length() < 3 || content.length() > 160) return Reply.refuse("comment must be 3 to 160 characters");
            store.addComment(p, u, content);
            return Reply.ok(Json.obj("total", p.comments.size()));
        }
    }

    /** The post page shown in the app's WebView; a known token records the view in its history. */
    private Reply view(Req r) {
        synchronized (store) {
            Post p = store.post(r.p("tid"));
            if (p == null) return new Reply(404, "text/html; charset=utf-8", Media.page("Not found", "").getBytes(StandardCharsets.UTF_8));
            User u = viewer(r);
            if (u != null) {
                u.history.remove((Integer) p.tid);
                u.history.addFirst(p.tid);
            }
            User author = store.users.get(p.authorUid);
            Map<String, Object> json = postJson(p, u, r.base);
            StringBuilder b = new StringBuilder();
            b.append("<p class=\"author\">").append(Media.html(author == null ? "" : author.nickname))
                    .append(" &middot; ").append(Media.html(p.uptime)).append("</p><p>").append(Media.html(p.text)).append("</p>");
            if (p.video) {
                Map<?, ?> v = (Map<?, ?>) json.get("video_info");
                b.append("<p><img src=\"").append(Media.html((String) json.get("cover"))).append("\" width=\"100%\" onclick=\"android.fan3dPlay(")
                        .append(Media.html(Json.write(p.title))).append(",").append(Media.html(Json.write(v.get("hd"))))
                        .append(")\"></p>");
            } else {
                List<?> group = (List<?>) ((Map<?, ?>) json.get("gallery")).get("group");
                for (int i = 0; i < group.size(); i++) {
                    b.append("<p><img src=\"").append(Media.html((String) group.get(i)))
                            .append("\" width=\"100%\" onclick=\"android.fan3dImage(").append(i).append(")\"></p>");
                }
            }
            b.append("<p>").append(p.likedBy.size()).append(" likes</p><div id=\"comment\"><h3>")
                    .append(p.comments.size()).append(" comments</h3>");
            for (Comment c : p.comments) {
                User cu = store.users.get(c.uid);
                b.append("<p><b>").append(Media.html(cu == null ? "" : cu.nickname)).append("</b> ")
                        .append(Media.html(c.time)).append("<br>").append(Media.html(c.content)).append("</p>");
            }
            b.append("</div>");
            return Reply.text("text/html", Media.page(p.title, b.toString()));
        }
    }

    private Reply follow(Req r, boolean add) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            User target = store.users.get(r.i("uid", -1));
            if (target == null) return Reply.refuse("user not found");
            if (target == u) return Reply.refuse("you cannot follow yourself");
            if (add) {
                u.follows.add(target.uid);
            } else {
                u.follows.remove(target.uid);
            }
            return Reply.ok(Json.obj("is_subscribed", add, "fans", store.fansOf(target.uid)));
        }
    }

    /** Fans (users following the caller) or follows (users the caller follows). */
    private Reply people(Req r, boolean fans) {
        synchronized (store) {
            User u = viewer(r);
            if (u == null) return Reply.relogin();
            List<User> list = new ArrayList<>();
            for (User other : store.users.values()) {
                if (fans ? other.follows.contains(u.uid) : u.follows.contains(other.uid)) list.add(other);
            }
            int from = Math.max(0, r.i("offset", 0));
            int to = Math.min(list.size(), from + PAGE);
            List<Object> items = new ArrayList<>();
            for (User o : list.subList(Math.min(from, to), to)) {
                items.add(Json.obj("uid", String.valueOf(o.uid), "nickname", o.nickname, "motto", o.motto,
                        "is_subscribed", u.follows.contains(o.uid), "avatar", "/avatar/" + o.uid + ".png"));
            }
            return Reply.ok(Json.obj("next", to < list.size() ? String.valueOf(to) : "", "total", list.size(), "items", items));
        }
    }
}
