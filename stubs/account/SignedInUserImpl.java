package account;

import identity.SignedInUser;

/** Stand-in for Firebase Auth's user implementation: profile.uid is the user id. */
public class SignedInUserImpl extends SignedInUser {
    public final Profile profile = new Profile();

    public static final class Profile {
        public String uid;
    }
}
