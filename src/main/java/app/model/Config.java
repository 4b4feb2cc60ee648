package app.model;

public final class Config {

    public String host;
    /**
     * Port is held as text, so any numeric use must parse it first.
     */
    public String port;
    public String user;
    public String password;
    public String database;
    public String driver;

}
