/*
 * Stores login credentials in the userlogin table, passing username and password through
 * CredentialCoder before writing and back through it after reading. insertUserLogin first removes
 * the row for the same username, then writes the coded values with the password prefixed by "@".
 * getLastUser reads the last row the query returns, strips that prefix and decodes both fields.
 * Each method gets its own database handle from the shared DBHelper and closes it.
 */
package com.galrenex.leto.game.base.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrenex.leto.game.base.bean.UserInfo;
import com.galrenex.leto.game.base.db.DBHelper;
import com.galrenex.leto.game.base.utils.CredentialCoder;

/**
 * 保存上次登录的用户名密码
 */
public class UserLoginDao {

    private String key = "huoshu";
    private DBHelper dbHelper = null;
    private static UserLoginDao instance;

    private UserLoginDao(Context context) {
        dbHelper = new DBHelper(context, null);
    }

    /**
     * Lazily creates one shared instance; the first caller's context builds the DBHelper.
     */
    public static UserLoginDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserLoginDao(context);
        }
        return instance;
    }

    /**
     * 插入登录记录
     */
    public void insertUserLogin(String username, String password, String mobile) {
        // Called with the raw username because deleteUserLogin codes it itself; coding it before
        // this call would code it twice and miss the stored row.
        deleteUserLogin(username); // 删除已经存在的
        username = CredentialCoder.encode(username);
        password = CredentialCoder.encode(password);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            //密码前添加@标记为加密密码
            db.execSQL(
                    "insert into userlogin(username,password,mobile) values(?,?,?)",
                    new Object[]{username, "@" + password, mobile});
        }
        db.close();
    }

    /**
     * 删除登录记录
     */
    public void deleteUserLogin(String username) {
        // Stored usernames are coded, so the argument is coded the same way before matching.
        username = CredentialCoder.encode(username);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            db.execSQL("delete from userlogin where username=?",
                    new String[]{username});
        }
        db.close();
    }

    /**
     * 查询最近登录的一个用户名密码
     */
    public UserInfo getLastUser() {
        UserInfo ui = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from  userlogin", null);
            String username, pwd, moblie;
            // Takes the last row of an unordered select; with no rows the method returns null.
            if (cursor.moveToLast()) {
                username = cursor.getString(cursor.getColumnIndex("username"));
                pwd = cursor.getString(cursor.getColumnIndex("password"));
                moblie = cursor.getString(cursor.getColumnIndex("mobile"));
                ui = new UserInfo();
                ui.username = username;
                ui.mobile = moblie;
                ui.password = pwd;
                // substring(1) drops the first character, the "@" written by insertUserLogin, so a
                // stored "@abc" becomes "abc" before decoding.
                ui.password = pwd.substring(1, pwd.length()); //密码前添加@标记为加密密码
                ui.username = CredentialCoder.decode(ui.username);
                ui.password = CredentialCoder.decode(ui.password);
            }
            cursor.close();
        }
        db.close();
        return ui;
    }

}
