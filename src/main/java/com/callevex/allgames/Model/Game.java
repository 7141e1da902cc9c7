/*
 * Carries one game's values, all set once by the constructor and then only read back through
 * getters, since the class offers no way to change them.
 */
package com.callevex.allgames.Model;

/**
 * One game of the "games" node or of the local history.
 */
public class Game {

    /**
     * Row id in the local history; OfflineTest removes one played game by passing this value to
     * Database.deleteData.
     */
    private int id;
    private String gid;
    private String name;
    private String nameEn;
    private String url;
    private String imgUrl;
    private int orientation;
    private int needConnection;
    private int playCount;
    private int gameCategory;

    /**
     * Arguments go straight into the fields in declaration order with no checks, so a null string
     * stays null and its getter returns null.
     */
    public Game(int id, String gid, String name, String nameEn, String url, String imgUrl,
                int orientation, int needConnection, int playCount, int gameCategory) {
        this.id = id;
        this.gid = gid;
        this.name = name;
        this.nameEn = nameEn;
        this.url = url;
        this.imgUrl = imgUrl;
        this.orientation = orientation;
        this.needConnection = needConnection;
        this.playCount = playCount;
        this.gameCategory = gameCategory;
    }

    public int getId() {
        return id;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getNeedConnection() {
        return needConnection;
    }
}
