/*
 * Lists IDs of raw resources, which are files packaged unprocessed and read as streams through
 * Resources.openRawResource; each value must match the same-named entry in the app's resource
 * table.
 */
package com.galnetra.android3dplaylibrary;

public final class R$raw {
    public static final int adjust00 = 2131755008;
    public static final int adjust01 = 2131755009;
    public static final int adjust02 = 2131755010;
    public static final int adjust03 = 2131755011;
    public static final int eye0 = 2131755012;
    public static final int eye1 = 2131755013;
    public static final int fragfbo = 2131755014;
    public static final int fragfbooes = 2131755015;
    public static final int fragfbooes_tm = 2131755016;
    public static final int frags3d = 2131755017;
    public static final int jpg00 = 2131755018;
    public static final int png00 = 2131755019;
    public static final int png01 = 2131755020;
    public static final int test4 = 2131755021;
    /**
     * vertex is 2131755025, four above test4, so these IDs cannot be walked by counting up from
     * one another.
     */
    public static final int vertex = 2131755025;

    public R$raw() {
    }
}
