/*
 * Holds three public, mutable text fields with no checks or enforced relationship.
 */
package app.model;

public final class Triple {

    public String first;
    public String second;
    public String third;

}
