/**
 * Only reachable through its class methods: makeSoup gives a new Soup, access the one shared Soup.
 */
class Soup {
    /**
     * The constructor is private, so new Soups are only made inside this class.
     */
    private Soup() {}
    /**
     * Made when the class initializes; access always returns this one instance.
     */
    private static Soup ps1 = new Soup();
    static Soup makeSoup() { return new Soup(); }
    static Soup access() { return ps1; }
    void f() {}
}
