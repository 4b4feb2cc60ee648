package model;

/** One baji bet: bajiType is 1 Single, 2 Jodi, 3 Patti, 4 CP. */
public final class Bet {
    public String summary, recordName, baji, number, amount, playerName, status, won, time, msg;
    public int bajiType;
}
