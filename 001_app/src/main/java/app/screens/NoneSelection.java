package app.screens;

import java.util.List;

import w7.u_2;

public final class NoneSelection {
    /**
     * Built from -1, the value SelectionChecks reads as unselected when it is the sole element.
     */
    public static final List<Integer> noneSelection = u_2.e(-1);
    public static final List getNoneSelection() {
        return noneSelection;
    }
}
