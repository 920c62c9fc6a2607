package com.example.lenovo.weart.eventbean;

/**
 * An opened article leaves the recommend feed: Flag 1 or 2 hides that pinned slot, otherwise the
 * row at isPos is removed.
 */
public class ListArtiCleDelEvent {
    public int Flag;
    public int isPos;

    public ListArtiCleDelEvent(int flag, int isPos) {
        this.Flag = flag;
        this.isPos = isPos;
    }
}
