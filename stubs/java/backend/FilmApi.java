// Stand-in for the app's backend and CDN (see BackendServer): movie categories, lists, banners and
// details.
package backend;

import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Movie;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The /film/classify, /film/network and /film/detail endpoints (unsigned). */
final class FilmApi {

    static final int PAGE = 12;

    private final Store store;

    FilmApi(BackendServer server) {
        store = server.store;
        server.route("/film/classify", false, this::classify);
        server.route("/film/network", false, this::network);
        server.route("/film/detail", false, this::detail);
    }

    /** Media of a movie: "_3d" names match browser.js regex3d. */
    static String mediaUrl(String base, Movie m, int episode) {
        return base + "/media/movie" + m.id + "-" + episode + "_3d.mp4";
    }

    private Reply classify(Req r) {
        synchronized (store) {
            List<Object> list = new ArrayList<>();
            for (String[] c : store.classifies) list.add(Json.obj("classify", c[0], "caption", c[1]));
            return Reply.ok(list);
        }
    }

    private Map<String, Object> item(Movie m, String base) {
        Map<String, Object> item = Json.obj("id", m.id, "title", m.title,
                "cover", base + "/img/240x320/movie-" + m.id + ".png", "path", mediaUrl(base, m, 1),
                "aspect", m.aspect, "introduction", m.introduction);
        if (m.banner != null) item.put("banner", m.banner);
        return item;
    }

    /** Movies of a classify, paged by offset ("0" first); is_banner=1 gives the banner movies. */
    private Reply network(Req r) {
        synchronized (store) {
            boolean banner = "1".equals(r.p("is_banner"));
            List<Movie> list = new ArrayList<>();
            for (Movie m : store.movies) {
                if (m.classify.equals(r.p("classify")) && (!banner || m.banner != null)) list.add(m);
            }
            int from = banner ? 0 : Math.max(0, r.i("offset", 0));
            int to = banner ? list.size() : Math.min(list.size(), from + PAGE);
            List<Object> items = new ArrayList<>();
            for (int i = from; i < to; i++) items.add(item(list.get(i), r.base));
            return Reply.ok(Json.obj("next", to < list.size() ? String.valueOf(to) : "", "total", list.size(), "items", items));
        }
    }

    private Reply detail(Req r) {
        synchronized (store) {
            Movie m = store.movie(r.p("id"));
            if (m == null) return Reply.refuse("movie not found");
            List<Object> episodes = new ArrayList<>();
            for (int i = 1; i <= m.episodes; i++) {
                episodes.add(Json.obj("id", Integer.parseInt(m.id) * 100 + i, "fid", Integer.parseInt(m.id), "list", i,
                        "s3d", m.s3d, "title", m.episodes == 1 ? m.title : "Episode " + i, "path", mediaUrl(r.base, m, i)));
            }
            return Reply.ok(Json.obj("title", m.title, "score", m.score, "duration", m.duration,
                    "playback_volume", m.playbackVolume, "region", m.region, "release_time", m.releaseTime,
                    "language", m.language, "definition", m.definition, "director", m.director,
                    "performer", m.performer, "introduction", m.introduction, "s3d", m.s3d, "list", episodes));
        }
    }
}
