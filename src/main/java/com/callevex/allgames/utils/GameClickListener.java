/*
 * Callback that receives each field of a tapped game as its own argument.
 */
package com.callevex.allgames.utils;

public interface GameClickListener {
    void onGameClick(int id, String url, String name, String nameEn, String imgUrl, int orientation, String gid, int needConnection);

}
