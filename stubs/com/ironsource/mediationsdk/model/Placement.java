// Stand-in for ironSource's Placement model: an id and a name.
package com.ironsource.mediationsdk.model;

public class Placement {
    public final int id;
    public final String name;

    public Placement(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A copy of a configured placement. */
    public Placement(Placement other) {
        this(other.id, other.name);
    }
}
