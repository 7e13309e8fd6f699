/*
 * An immutable pair of a language id and its shown name; both are fixed by the constructor.
 */
package web.model;

public class Language {

    private int id;
    private String name;

    public Language(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
