package identity;

/** Stand-in for Firebase Auth's FirebaseUser. */
public abstract class SignedInUser {
}
