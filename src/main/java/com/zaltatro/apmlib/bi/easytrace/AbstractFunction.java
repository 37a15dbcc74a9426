/*
 * Holds one traceable function entry as an id, a category, a name and a destination. The two
 * shorter constructors pass null for the missing category or destination into the four-argument
 * one, and after construction only category and destination can be changed.
 */
package com.zaltatro.apmlib.bi.easytrace;

public class AbstractFunction {

    private int id;
    private String category;
    private String name;
    private String dest;

    protected AbstractFunction(int id, String title) {
        this(id, null, title, null);
    }

    protected AbstractFunction(int id, String category, String title) {
        this(id, category, title, null);
    }

    protected AbstractFunction(int id, String category, String title,
                               String func) {

        // The short cast keeps only the low 16 bits, so an id of 40000 is stored as -25536.
        this.id = (short) id;
        this.name = title;
        this.category = category;
        this.dest = func;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getDest() {
        return dest;
    }

}
