// Stand-in for the app's backend and CDN (see BackendServer): the raw CDN files (no envelope).
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Movie;

/**
 * version.js and the APK it names, browser.js and its site images, iosvideofind.js and the page
 * script it names, generated images (/img/WxH/name.png), media files (/media/name.mp4) and the help,
 * guide and media-site pages.
 */
final class CdnFiles {

    private final Store store;

    CdnFiles(BackendServer server) {
        store = server.store;
        server.route("/app/client/version.js", false, this::version);
        server.prefix("/app/client/", this::apk);
        server.route("/app/browser/browser.js", false, this::browser);
        server.prefix("/app/files/", r -> new Reply(200, "image/png", Media.png(96, 96, r.path)));
        server.route("/app/webjs/iosvideofind.js", false, this::webJsIndex);
        server.prefix("/app/webjs/", this::webJs);
        server.prefix("/img/", this::image);
        server.route("/app/install-guide.jpg", false, r -> new Reply(200, "image/png", Media.png(720, 300, r.path)));
        server.prefix("/media/", this::media);
        server.route("/app/usermanual/index.html", false, r -> page("User manual",
                "<p>Open a 3D photo or video, pick the display mode and tilt the phone to adjust the depth.</p>"));
        server.route("/app/usermanual/problem.html", false, r -> page("Common problems",
                "<p>No 3D effect? Check that the device is activated and the film is aligned.</p>"));
        server.route("/app/install-guide.html", false, r -> page("Install guide",
                "<p>Attach the 3D film to the screen, then run the alignment from the settings.</p>"));
        server.route("/app/service/index.html", false, r -> page("Customer service",
                "<p>Leave your question through Feedback in the Me tab.</p>"));
        server.route("/film/app", false, r -> mediaSite(r, "3D films"));
        server.route("/", false, r -> mediaSite(r, "3D media"));
    }

    private static Reply page(String title, String body) {
        return Reply.text("text/html", Media.page(title, body));
    }

    private Reply version(Req r) {
        synchronized (store) {
            return Reply.json(Json.write(Json.obj("appname", store.appName, "apkname", apkName(),
                    "verName", store.versionName, "verCode", String.valueOf(store.versionCode),
                    "service_url", r.base + "/app/service/index.html")));
        }
    }

    private String apkName() {
        return "fan3d_" + store.versionCode + ".apk";
    }

    private Reply apk(Req r) {
        synchronized (store) {
            if (!r.path.equals("/app/client/" + apkName())) return Reply.notFound();
            return new Reply(200, "application/vnd.android.package-archive",
                    Media.apk(store.appName, store.versionName, store.versionCode));
        }
    }

    /** A media file, made under the store lock like the other replies (a test holding it holds downloads mid-way). */
    private Reply media(Req r) {
        synchronized (store) {
            return r.path.endsWith(".mp4") ? new Reply(200, "video/mp4", Media.mp4(r.path)) : Reply.notFound();
        }
    }

    private Reply browser(Req r) {
        synchronized (store) {
            return Reply.json(Json.write(Json.obj("show", store.browserShow,
                    "regex3d", ".*_3d\\.mp4.*", "regexauto", ".*_auto\\.mp4.*", "version", store.browserVersion,
                    "data", Json.list(
                            Json.obj("res", "site-media.png", "url", r.base + "/", "name", "3D media"),
                            Json.obj("res", "site-films.png", "url", r.base + "/film/app", "name", "3D films")))));
        }
    }

    private Reply webJsIndex(Req r) {
        synchronized (store) {
            return Reply.json(Json.write(Json.obj("androidversion", store.webJsVersion,
                    "androidname", "videofind_android_" + store.webJsVersion + ".js")));
        }
    }

    /** The page script run in browsed pages: a tap on a video hands it to the app's player bridge. */
    private Reply webJs(Req r) {
        if (!r.path.endsWith(".js")) return Reply.notFound();
        return Reply.text("application/javascript",
                "(function(){var vs=document.getElementsByTagName('video');"
                        + "for(var i=0;i<vs.length;i++){(function(v){"
                        + "var s=v.querySelector('source');var src=v.currentSrc||v.src||(s?s.src:'');"
                        + "if(!src)return;v.addEventListener('play',function(){v.pause();"
                        + "android.playVideo(v.title||document.title,src);});})(vs[i]);}})();");
    }

    private Reply image(Req r) {
        String[] parts = r.path.split("/");
        int w = 160, h = 120;
        if (parts.length >= 4 && parts[2].matches("\\d{1,4}x\\d{1,4}")) {
            String[] wh = parts[2].split("x");
            w = Math.max(1, Math.min(1024, Integer.parseInt(wh[0])));
            h = Math.max(1, Math.min(1024, Integer.parseInt(wh[1])));
        }
        return new Reply(200, "image/png", Media.png(w, h, r.path));
    }

    /** A page of playable videos (the movies of the store) for the in-app browser. */
    private Reply mediaSite(Req r, String title) {
        StringBuilder b = new StringBuilder();
        synchronized (store) {
            for (Movie m : store.movies) {
                b.append("<p><video controls title=\"").append(Media.html(m.title)).append("\" poster=\"")
                        .append(Media.html(r.base + "/img/240x320/movie-" + m.id + ".png")).append("\"><source src=\"")
                        .append(Media.html(FilmApi.mediaUrl(r.base, m, 1))).append("\" type=\"video/mp4\"></video><br>")
                        .append(Media.html(m.title)).append("</p>");
            }
        }
        return page(title, b.toString());
    }
}
