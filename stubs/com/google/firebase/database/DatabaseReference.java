/*
 * Stand-in for the Firebase Realtime Database client: a path into FirebaseDatabase's in-memory
 * tree.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** Delivers this node's data once, on the main thread, after the call returns. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    public Task<DataSnapshot> get() {
        // The task is complete at once. Firebase's completes later, when an immediate getResult
        // would throw.
        return Tasks.forResult(snapshot());
    }

    public Task<Void> setValue(Object value) {
        database.write(path, value);
        return Tasks.forResult(null);
    }

    private DataSnapshot snapshot() {
        List<String> keys = FirebaseDatabase.segments(path);
        return new DataSnapshot(keys.isEmpty() ? null : keys.get(keys.size() - 1), database.read(path));
    }
}
