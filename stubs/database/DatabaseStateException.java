package database;

/** Stand-in for Firebase Database's illegal-state exception. */
public class DatabaseStateException extends IllegalStateException {
    public DatabaseStateException(String message) {
        super(message);
    }
}
