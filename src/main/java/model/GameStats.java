package model;

import java.util.ArrayList;

/** The slots of the selected game and how many are in each state. */
public final class GameStats {
    public ArrayList<app.model.Record> activeRecords = new ArrayList<>();
    public int pendingCount, openCount, closedCount, resultCount;
}
