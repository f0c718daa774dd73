package app.ui.listener;

import c.j.a.h.g.c_2;

import com.galnetra.ddd.activity.PostDetailActivity;

/**
 * Holds the post detail activity and adds no methods of its own.
 */
public class PostDetailListener implements c_2.a.a_2 {
    public final PostDetailActivity activity;

    public PostDetailListener(PostDetailActivity activity) {
        this.activity = activity;
    }
}
