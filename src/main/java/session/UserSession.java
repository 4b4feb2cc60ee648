package session;

/** The signed-in user; source tells how the session was made. */
public final class UserSession {
    public final int source;
    public String userId, name, balance = "0", mobile, withdrawMethod, withdrawDetails;

    public UserSession(int source) {
        this.source = source;
    }
}
