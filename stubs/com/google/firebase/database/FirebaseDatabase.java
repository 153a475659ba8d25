// Stand-in for the Firebase Realtime Database client (not served here): a small working
// replacement of the server that keeps one JSON tree for the whole process.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** A reference to the "/"-separated path; "" is the root of the tree. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
