package app.model;

/**
 * Fields are public and unchecked; unset strings read null, timestamps zero.
 */
public final class Record {

    public String name;
    public String title;
    public String summary;
    public String owner;
    public String location;
    public long createdAt;
    public long updatedAt;

}
