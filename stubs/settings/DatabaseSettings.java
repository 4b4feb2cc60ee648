package settings;

/** Stand-in for Firebase Database's config. */
public class DatabaseSettings {
    public boolean frozen;
    public boolean persistenceEnabled;
}
