package com.google.firebase.auth;

import identity.SignedInUser;

/** Stand-in for Firebase Auth: there is no sign-in provider, so there is never a current user. */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public SignedInUser getCurrentUser() {
        return null;
    }
}
