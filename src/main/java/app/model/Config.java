package app.model;

public final class Config {

    public String account;
    /**
     * Amount is held as text, so any numeric use must parse it first.
     */
    public String amount;
    public String referenceId;
    public String type;
    public String time;
    public String status;

}
