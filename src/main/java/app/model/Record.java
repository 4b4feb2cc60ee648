/*
 * Holds one record's name, status, summary, result and close time as text, plus two long stamps.
 */
package app.model;

public final class Record {

    public String name;
    public String status;
    public String summary;
    public String result;
    public String closeTime;
    public long createdAt;
    public long updatedAt;

}
