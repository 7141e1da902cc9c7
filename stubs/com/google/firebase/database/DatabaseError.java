/*
 * Stand-in for the Firebase Realtime Database client: the error a cancelled read reports. The
 * in-memory database never cancels a read.
 */
package com.google.firebase.database;

public class DatabaseError {
}
