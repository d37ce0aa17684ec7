/*
 * Holds one node of the location tree as Gson parses it. Because child_recursive nests further
 * LocationItem objects, one parse returns a whole tree. Nothing here sets the fields after
 * parsing.
 */
package store.pocketmall.user.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A place in the location tree: a state at the top level, with its cities in childRecursive.
 */
public class LocationItem {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("level")
    private int level;

    @SerializedName("parent_id")
    private int parent;

    @SerializedName("child_recursive")
    private ArrayList<LocationItem> childRecursive;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getParent() {
        return parent;
    }

    /**
     * Returns the list itself, not a copy, so a caller that changes it changes this node.
     */
    public ArrayList<LocationItem> getChildRecursive() {
        return childRecursive;
    }
}
