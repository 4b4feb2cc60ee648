package com.google.firebase.auth;

import identity.SignedInUser;

/** Stand-in for Firebase Auth: no sign-in provider, so f_3, the current user, stays null. */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    public SignedInUser f_3;

    public static FirebaseAuth getInstance() {
        return instance;
    }
}
