/*
 * Pairs a text label with a raw list of members, whose element type is unchecked.
 */
package app.model;

import java.util.ArrayList;

public final class Group {

    public String label;
    public ArrayList members;

}
