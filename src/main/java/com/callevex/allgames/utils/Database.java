/*
 * Keeps a history of played games in the SQLite table lastplayed, version 1. Each insert appends a
 * row with an auto-incremented id, so a larger id means a later play. readData returns all rows
 * newest first, getLastGid returns the gid of the newest row, checkData tells whether a gid was
 * stored and getCount counts rows. An upgrade drops the table and recreates it empty.
 */
package com.callevex.allgames.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callevex.allgames.Model.Game;

import java.util.ArrayList;
import java.util.List;

public class Database extends SQLiteOpenHelper  {

    public static final String DB_NAME= "skillgames.db";
    public  static  final  String TABLE_NAME = "lastplayed";



    public Database(Context context){
        // Raising this version number makes onUpgrade run, which deletes all stored history.
        super(context,DB_NAME,null,1);
    }

    public void onCreate(SQLiteDatabase db){
        // Column order id, gid, name, url, imgUrl, ori, needCon matches the indexes 0 to 6 that
        // readData reads by position.
        db.execSQL("CREATE TABLE lastplayed(id INTEGER PRIMARY KEY AUTOINCREMENT, gid VARCHAR(256), name VARCHAR(256), url VARCHAR(256), imgUrl VARCHAR(256), ori INTEGER, needCon INTEGER)");
    }
    public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion){
        db.execSQL("DROP TABLE IF EXISTS lastplayed");
        onCreate(db);
    }

    /**
     * Appends without checking for an existing gid, so the same game can be stored more than once;
     * checkData can be called first.
     */
    public void insertData(Game game) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        cv.put("gid",game.getGid());
        cv.put("name",game.getName());
        cv.put("url",game.getUrl());
        cv.put("imgUrl",game.getImgUrl());
        cv.put("ori",game.getOrientation());
        cv.put("needCon",game.getNeedConnection());

        db.insert(TABLE_NAME,null,cv);
        db.close();
    }

    public List<Game> readData() {
        List<Game> gameList = new ArrayList<Game>();

        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " ORDER BY id DESC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                // Columns are read by position, so this depends on the CREATE statement's order;
                // the name column, index 2, is passed in two argument positions, and the last two
                // arguments are always 0.
                gameList.add(new Game(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getInt(6), 0, 0));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return gameList;
    }

    /**
     * Deletes by the auto-incremented row id, not by gid.
     */
    public void deleteData(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + TABLE_NAME + " WHERE id = ?", new Object[]{id});
    }


    public String getLastGid(){

        // Descending order with LIMIT 1 picks the most recently inserted row.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " ORDER BY ID DESC LIMIT 1 ";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery( selectQuery, null );
        if (cursor.moveToFirst()) {
            @SuppressLint("Range") String gid = cursor.getString(cursor.getColumnIndex("gid"));
            cursor.close();
            return gid;
        } else {
            cursor.close();
            // An empty table yields the four-character string "null", not a Java null.
            return "null";
        }
    }

    public Boolean checkData(String gid){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor =db.rawQuery("SELECT * FROM "+ TABLE_NAME + " WHERE gid = ?",new String[]{String.valueOf(gid)});
        // True when at least one row has this gid, whatever the number of duplicates.
        if(cursor.moveToFirst()){
            cursor.close();
            return true;
        }
        else{
            cursor.close();
            return false;
        }
    }
    public int getCount(){
        String query="SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query,null);
        // Counts every stored row, duplicate gids included.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
