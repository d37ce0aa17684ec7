package store.pocketmall.user.models;

import n5.b;

/**
 * One option inside a FilterItem. Its id and name are read-only.
 */
public class FilterOptionItem {

    @b("id")
    private int id;
    @b("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
