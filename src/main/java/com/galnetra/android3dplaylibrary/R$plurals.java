/*
 * Single plural-string resource ID, for Resources.getQuantityString lookups.
 */
package com.galnetra.android3dplaylibrary;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    public R$plurals() {
    }
}
